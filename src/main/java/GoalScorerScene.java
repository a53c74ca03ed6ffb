/*
 * Plays the goal scene: the scorer walks left toward the middle while three teammates held in the
 * static sprite vector animate. update advances a timer and forces PitchScreen.phase to 1. At tick
 * 60 it places both teams using the static formation, and after tick 65 it tears the scene down
 * and returns to screen 0. render draws the field, the scorer built from body, head and laugh
 * images chosen by the static shownPlayer, and then the sprites.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GoalScorerScene
{
    private boolean edgeRowDrawn = false;
    private boolean belowEdge = false;
    static int formation = 0;
    static int shownPlayer = 0;
    private int[] legFrames = {0,0,1,1};
    private int legFrame;
    private int tick        = 0;
    private int scorerX      = 200;
    private int scorerY      = 200;
    private int timer      = 0;
    static Vector sprites    = new Vector();
    public final void render(final Graphics g)
    {
    	// sky on the upper half, the first ground row uses the edge tile
    	for(int i=0;i<=GameScreen.screenHeight;i+=20)
        {
            // This is the same edge-row logic as in GoalCelebrationScene, but without a special
            // last column.
            if ( edgeRowDrawn ) belowEdge = true;
            for(int j=0;j<=GameScreen.screenWidth;j+=20)
            {
                if (  i < GameScreen.screenHeight/2 )
                {
                    g.drawRegion(ImageBank.tileImage,0,180,20,20,0,j,i,0);
                }
                else if(!belowEdge)
                {
                    g.drawRegion(ImageBank.tileImage,0,20,20,20,0,j,i,0);
                    edgeRowDrawn = true;
                }
                else g.drawRegion(ImageBank.tileImage,0,0,20,20,0,j,i,0);
            }
        }
        edgeRowDrawn = false;
        belowEdge = false;
        ScreenRenderer.drawBackground(g, 0);
        g.drawImage(ImageBank.enterImage, GameScreen.screenWidth/2-57, GameScreen.screenHeight/4, 0);
        // The body row is (leftTeamId + legFrames[legFrame])*40+29; with legFrames {0,0,1,1}, each
        // of the two leg images stays up for two updates while walking.
        g.drawRegion(ImageBank.playerImage,0,(PitchScreen.leftTeamId+legFrames[legFrame])*40+29,21,11,2,scorerX-10,scorerY-8,0);
        g.drawRegion(ImageBank.headImage,0,GameScreen.gameData.playerIndexes[PitchScreen.leftTeamId/2][SelectScreen.lineup[shownPlayer]]*23,22,23,2,scorerX-11,scorerY-31, 0);
        g.drawImage(ImageBank.laughImage,scorerX-7,scorerY-16, 0);
        for(int i=0;i<sprites.size();i++)
        {
            ((Fighter)sprites.elementAt(i)).paint(g);
        }
    }

    public final void update()
    {
    	timer++;
        // The scorer moves 2 pixels left per update until x reaches screenWidth/2-40; with a width
        // of 240 it goes from 200 to 80 in 60 updates, which is the tick at which the teams are
        // repositioned.
        if(scorerX>GameScreen.screenWidth/2-40)
        {
            scorerX-=2;
            if(legFrame<3) legFrame++;
            else legFrame = 0;
        }
        tick++;
        // The scorer rises one pixel per update until y is screenHeight/2+30, so with height 320
        // it stops at 190 after 10 updates.
        if(scorerY>GameScreen.screenHeight/2+30) scorerY--;
        // Three fighters with slots 5 to 7 are created once into the static vector.
        // GoalCelebrationScene also fills and clears this vector, so clearing it at the end lets
        // the next scene build its own set.
        if(sprites.size()==0)
        {
            for(int i=0;i<3;i++)
            {
                Fighter fighter = new Fighter(0,0);
                fighter.posX = GameScreen.screenWidth/2+i*30;
                fighter.posY = GameScreen.screenHeight/2-10+i*50;
                fighter.state = 1;
                fighter.slot = i+5;
                sprites.addElement(fighter);
            }
        }
        for(int i=0;i<sprites.size();i++)
        {
            ((Fighter)sprites.elementAt(i)).update();
        }
        // phase is forced to 1 on every update; when direction is -1, the turn flags also pass the
        // move to the other side.
        PitchScreen.phase = 1;
        if(PitchScreen.direction==-1)
        {
        	PitchScreen.playerTurn = false;
        	PitchScreen.reverseTurn = true;
        }
        if(timer==60)
        {
            for(int i=0;i<PitchScreen.players.size();i++)
            {
            	Fighter fighter = (Fighter)PitchScreen.players.elementAt(i);
                int[] slotPos = TeamData.getLeftSlot(fighter.slot,formation);
            	fighter.posX = slotPos[0];
                fighter.posY = slotPos[1];
            }
            for(int i=0;i<PitchScreen.enemies.size();i++)
            {
            	Enemy enemy = (Enemy)PitchScreen.enemies.elementAt(i);
                int[] slotPos = TeamData.getRightSlot(enemy.index,formation);
            	enemy.posX = slotPos[0];
                enemy.posY = slotPos[1];
            }

        }
        else if(timer>65)
        {
        	// Teardown matches GoalCelebrationScene's, and it also resets the scorer to 200,200
        	// for the next goal.
        	sprites.removeAllElements();
            GameScreen.cameraX = Fighter.screenCenterX/2;
            PitchScreen.reverseTurn = false;
            PitchScreen.playerTurn = true;
            GameScreen.screenId = 0;
            Referee referee = (Referee)PitchScreen.referees.elementAt(0);
            referee.posX = Fighter.screenCenterX;
            timer=0;
            PitchScreen.phase = 0;
            PitchScreen.turnEnded = false;
            scorerX = 200;
        	scorerY = 200;
        }
    }
}
