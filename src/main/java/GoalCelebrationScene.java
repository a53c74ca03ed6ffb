/*
 * Draws and drives the scene in which the bench celebrates, then hands play back to the pitch.
 * render paints a tiled field, the crowd, spinning banners, two flags, the three reserves, and
 * every fighter in the static vector owned by GoalScorerScene. update fills that vector with four
 * fighters, advances them, and steps the static pose through a timed sequence. At tick 51 it moves
 * both teams to their formation-1 slots. After tick 55 it clears the vector and resets the shared
 * PitchScreen and GameScreen state.
 */
import javax.microedition.lcdui.Graphics;

public final class GoalCelebrationScene
{
    static int pose  = 3;
    private boolean edgeRowDrawn = false;
    private boolean belowEdge = false;
    private int[] startX  = {70,30,5,5};
    private int[] startY = new int[4];
    private int timer = 0;

    public final void render(final Graphics g)
    {
    	// sky on the upper half, the first ground row and the last column use edge tiles
    	for(int i=0;i<=GameScreen.screenHeight;i+=20)
        {
            // edgeRowDrawn is set while the first non-sky row is drawn, so belowEdge is true from
            // the next row on and only that one row gets edge tiles; with screenHeight 320 that is
            // the row at i=160.
            if ( edgeRowDrawn ) belowEdge = true;
            for(int j=0;j<=GameScreen.screenWidth;j+=20)
            {
                if (  i < GameScreen.screenHeight/2 )
                {
                    g.drawRegion(ImageBank.tileImage,0,180,20,20,0,j,i,0);
                }
                else if(!belowEdge)
                {
                    // The last column is where j/20+1 equals screenWidth/20: with a width of 240
                    // that is j=220, while the extra column at j=240, reached because of <=, uses
                    // the plain tile.
                    if(j/20+1==GameScreen.screenWidth/20) g.drawRegion(ImageBank.tileImage,0,120,20,20,0,j,i,0);
                    else g.drawRegion(ImageBank.tileImage,0,20,20,20,0,j,i,0);
                    edgeRowDrawn = true;
                }
                else
                {
                    if(j/20+1==GameScreen.screenWidth/20) g.drawRegion(ImageBank.tileImage,0,160,20,20,0,j,i,0);
                    else g.drawRegion(ImageBank.tileImage,0,0,20,20,0,j,i,0);
                }
            }
        }
        // Both flags are cleared so that the next frame draws its edge row again.
        edgeRowDrawn = false;
        belowEdge = false;
        int c = 30;
        for(int i=0;i<GameScreen.screenWidth;i+=109)
        {
        	g.drawImage(ImageBank.crowdImage,i,-c, 0);
        }
        for(int i=0;i<GameScreen.screenWidth;i+=240)
        {
        	g.drawImage(ImageBank.spinImage,i,53, 0);
        }
        // Each flag's vertical offset reads GameScreen.hud.offsets at an index from
        // TeamData.randomInt, picked anew on every render call; the second flag reads two entries
        // further on.
        g.drawImage(ImageBank.flag1Image,40,-c+GameScreen.hud.offsets[TeamData.randomInt(0, 30)]+15, 0);
        g.drawImage(ImageBank.flag2Image,140,-c+10+GameScreen.hud.offsets[TeamData.randomInt(0, 30)+2]+15, 0);

        g.drawImage(ImageBank.enterImage, GameScreen.screenWidth-150, GameScreen.screenHeight/2-60, 0);

        // The three reserves, lineup entries 5 to 7, are drawn mirrored on the bench; leftTeamId/2
        // turns the doubled id set in SelectScreen back into the team index that picks the sprite
        // rows.
        for(int i=0;i<3;i++)
        {
            g.drawRegion(ImageBank.sitImage,0,PitchScreen.leftTeamId/2*14,17,14,2,GameScreen.screenWidth-120+i*25,GameScreen.screenHeight/2-15, 0);
            g.drawRegion(ImageBank.headImage,0,GameScreen.gameData.playerIndexes[PitchScreen.leftTeamId/2][SelectScreen.lineup[i+5]]*23,22,23,2,GameScreen.screenWidth-121+i*25,GameScreen.screenHeight/2-37, 0);
            g.drawImage(ImageBank.laughImage,GameScreen.screenWidth-117+i*25,GameScreen.screenHeight/2-22, 0);
        }
        // These are the fighters that update places in GoalScorerScene's shared vector.
        for(int i=0;i<GoalScorerScene.sprites.size();i++)
        {
            ((Fighter)GoalScorerScene.sprites.elementAt(i)).paint(g);
        }
    }

    public final void update()
    {
    	// startY depends on screen height, so it is filled on the first update; a zero first entry
    	// marks it as not yet filled.
    	if(startY[0]==0)
        {
            startY[0] = GameScreen.screenHeight/2+40;
            startY[1] = GameScreen.screenHeight/2+10;
            startY[2] = GameScreen.screenHeight/2+60;
            startY[3] = GameScreen.screenHeight/2+80;
        }

        // Four fighters with slots 1 to 4 are built only when the shared vector is empty, so they
        // persist across frames until the final step clears it.
        if(GoalScorerScene.sprites.size()==0)
        {
            for(int i=1;i<5;i++)
            {
                Fighter fighter = new Fighter(0,0);
                fighter.posX = startX[i-1];
                fighter.posY = startY[i-1];
                fighter.slot = i;
                GoalScorerScene.sprites.addElement(fighter);
            }
        }
        for(int i=0;i<GoalScorerScene.sprites.size();i++)
        {
            ((Fighter)GoalScorerScene.sprites.elementAt(i)).update();
        }


        // step through the poses, then place the teams and start the match
        timer++;
        // Timeline: ticks 1-14 give pose 3, 16-25 pose 5, 26-35 pose 1, 36-45 pose 3 and 46-50
        // pose 5; tick 15 leaves the pose unchanged, and ticks 52-55 keep pose 7.
        if(timer<15) pose = 3;
        if(timer>15&&timer<=25) pose = 5;
        if(timer>25&&timer<=35) pose = 1;
        if(timer>35&&timer<=45) pose = 3;
        if(timer>45&&timer<=50) pose = 5;
        else if(timer==51)
        {
            pose = 7;
            // At tick 51 both sides move to their formation-1 positions, looked up by fighter slot
            // or by enemy index.
            for(int i=0;i<PitchScreen.players.size();i++)
            {
            	Fighter fighter = (Fighter)PitchScreen.players.elementAt(i);
                int[] slotPos = TeamData.getLeftSlot(fighter.slot,1);
            	fighter.posX = slotPos[0];
                fighter.posY = slotPos[1];
            }
            for(int i=0;i<PitchScreen.enemies.size();i++)
            {
            	Enemy enemy = (Enemy)PitchScreen.enemies.elementAt(i);
                int[] slotPos = TeamData.getRightSlot(enemy.index,1);
            	enemy.posX = slotPos[0];
                enemy.posY = slotPos[1];
            }

        }
        else if(timer>55)
        {
        	// After tick 55 control goes back to the pitch: the vector is emptied, the turn flags
        	// give the player the move, screenId 0 is selected, the referee is recentred, and
        	// timer returns to 0 so that a later run starts again from pose 3.
        	GoalScorerScene.sprites.removeAllElements();
            GameScreen.cameraX = Fighter.screenCenterX/2;
            PitchScreen.reverseTurn = false;
            PitchScreen.playerTurn = true;
            GameScreen.screenId = 0;
            Referee referee = (Referee)PitchScreen.referees.elementAt(0);
            referee.posX = Fighter.screenCenterX;
            timer=0;
            PitchScreen.phase = 0;
            PitchScreen.turnEnded = false;
        }
    }
}
