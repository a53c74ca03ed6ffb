import javax.microedition.lcdui.Graphics;

public final class SelectScreen
{
    private int[]    jx          = {1, 2, 3, 4, 5};
    private int[]    jy          = {1, 2, 3, 4, 5};
    private int[]    bonusValues = {3, 6, 12};
    private int[]    bonusSlots  = {0,1,2,4};
    static int[]  lineup         = {0,1,2,3,4,5,6,7};
    private int      time;
    private int      cursor;
    private int      swapCursor;
    private boolean  needLayout;
    private boolean  swapping;
    static boolean   locked        = false;
    static int       teamIndex     = 0;
    static int       opponentIndex = 0;

    public SelectScreen()
    {
        needLayout = true;
        swapping   = false;
    }

    public final void draw(final Graphics g)
    {
        g.setColor(0x015601);
        g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        g.drawImage(ImageBank.selectBackground, 0, 0, 0);
        g.drawImage(ImageBank.formationBoard, GameScreen.screenWidth / 2 - 80, 10, 0);
        final int frame1Y = (time%3 == 0)?0:23;
        g.drawRegion(ImageBank.selectCursor,0,frame1Y,23,23,0,jx[cursor],jy[cursor]-4,0);
        for(int i=0;i<5;i++)
        {
        	g.drawRegion(ImageBank.player,0,GameScreen.teams.playerIndexes[teamIndex][lineup[i]]*23,22,23,0,jx[i],jy[i]-5, 0);
        }
        // show the strongest remaining bonus of each kind next to its slot
        for(int i=0;i<4;i++)
        {
        	boolean found=false;
            for(int j=2;j>=0;j--)
            {
                if(Inventory.items[i][j]!=0&&!found)
                {
                    DrawString.numberFont.draw(g, "+"+bonusValues[j], jx[bonusSlots[i]]+15, jy[bonusSlots[i]]-10, 0);
                    if(i==2) DrawString.numberFont.draw(g, "+"+bonusValues[j], jx[3]+15, jy[3]-10, 0);
                    found = true;
                }
            }
        }

        DrawString.mainFont.draw(g,GameScreen.teams.teamInitial[cursor]+"  "+GameScreen.teams.playerSurnames[teamIndex][lineup[cursor]]+"  1"+GameScreen.teams.heights[teamIndex][lineup[cursor]]+"cm  "+GameScreen.teams.weights[teamIndex][lineup[cursor]]+"kg  "+GameScreen.teams.ages[teamIndex][lineup[cursor]]+"t",
        		(GameScreen.screenWidth-DrawString.mainFont.getWidth(GameScreen.teams.teamInitial[cursor]+"  "+GameScreen.teams.playerSurnames[teamIndex][lineup[cursor]]+"  1"+GameScreen.teams.heights[teamIndex][lineup[cursor]]+"cm  "+GameScreen.teams.weights[teamIndex][lineup[cursor]]+"kg  "+GameScreen.teams.ages[teamIndex][lineup[cursor]]+"t"))/2,100, 0);
        if(League.matchesLeft[lineup[cursor]]!=-1&&teamIndex==8) DrawString.mainFont.draw(g,"Số trận còn lại: "+League.matchesLeft[lineup[cursor]], GameScreen.screenWidth/2-DrawString.mainFont.getWidth("Số trận còn lại: "+League.matchesLeft[lineup[cursor]])/2,115, 0);

        for(int i=5;i<8;i++)
        {
            DrawString.mainFont.draw(g, GameScreen.teams.teamInitial[GameScreen.teams.idClub[lineup[i]]], 20, 130+(i-5)*15, 0);
            DrawString.borderFont.draw(g, GameScreen.teams.playerSurnames[teamIndex][lineup[i]]+"  1"+GameScreen.teams.heights[teamIndex][lineup[i]]+"cm  "+GameScreen.teams.weights[teamIndex][lineup[i]]+"kg  "+GameScreen.teams.ages[teamIndex][lineup[i]]+"t", 40, 130+(i-5)*15, 0);
        }
        if ( swapping )
        {
            g.drawRegion(ImageBank.arrow, 0, 0, 8, 8, 6, 10, 134+swapCursor*15, 0);
            Hud.drawImageSS(g,2);
        }
        else Hud.drawImageSS(g,0);
        if(GameScreen.screenWidth>230) g.drawImage(ImageBank.guideImage,GameScreen.screenWidth/2,(GameScreen.screenHeight/4)*3, 3);
        Hud.drawImageSS(g,3);

    }

    public final void update()
    {
    	if(needLayout)
        {
        	jx[0] = GameScreen.screenWidth/2-80;
	        jx[1] = GameScreen.screenWidth/2-52;
	        jx[2] = GameScreen.screenWidth/2-17;
	        jx[3] = GameScreen.screenWidth/2-17;
	        jx[4] = GameScreen.screenWidth/2+12;

	        jy[0] = 44;
	        jy[1] = 44;
	        jy[2] = 20;
	        jy[3] = 69;
	        jy[4] = 43;

	        needLayout = false;
        }
    	if ( time < 10 ) time++;
        else time  = 0;
        if ( !swapping )
        {
            if ( GameScreen.keyState[4])
            {
                cursor--;
                GameScreen.clearKeys();
            }
            else if ( GameScreen.keyState[6] )
            {
                cursor++;
                GameScreen.clearKeys();
            }
            else if ( GameScreen.keyState[5])
            {
                swapping = true;
                GameScreen.clearKeys();
            }
            else if ( GameScreen.keyState[12])
            {
            	if(!locked)
            	{
	            	TeamData.clearFighters();
	            	Layer.direction = 1;
	                for(int i=0;i<5;i++)
	                {
	                	Layer.players.addElement(new Fighter(i,i));
	                	Layer.allSprites.addElement(Layer.players.elementAt(Layer.players.size()-1));
	                }
	                for(int i=0;i<5;i++)
	                {
	                	Layer.enemies.addElement(new Enemy(i,i));
	                	Layer.allSprites.addElement(Layer.enemies.elementAt(Layer.enemies.size()-1));
	                }
	                if(Layer.playerSprites.size()==0)
	                {
	                	Layer.playerSprites.addElement(new PlayerSprite(Fighter.centerX,10));
	                	Layer.allSprites.addElement(Layer.playerSprites.elementAt(0));
	                }
	                if(teamIndex==8)
	                {
		            	for(int i=0;i<8;i++){if(League.matchesLeft[i]!=-1) League.matchesLeft[i]--;}

	                }
	                // use up the strongest bonus of each kind
	                for(int i=0;i<6;i++)
	                {
	                	boolean found=false;
	                    for(int j=2;j>=0;j--)
	                    {
	                        if(Inventory.items[i][j]!=0&&!found)
	                        {
	                            Inventory.items[i][j]--;
	                            if(i<4) Layer.bonuses[i] = bonusValues[j];
	                            else if(i==4) Layer.bonuses[4] = j+1;
	                            found = true;
	                        }
	                    }
	                }
	                Drawer.save();
            		Layer.team1Index = teamIndex*2;
	                Layer.team2Index = opponentIndex*2;
	                ScoreBoard.homeScore = 0;
	                ScoreBoard.awayScore = 0;
	            	Layer.playerIndex = 4;
	            	Layer.inIntro = true;
	            	Layer.playing = false;
	            	Layer.tick = 0;
	            	Layer.half = 1;
	            	Layer.frameCount = 0;
	            	Layer.isPaused = false;
	            	Layer.isGoal = false;
	            	Layer.isOver = false;
	            	Layer.isTransition = false;
	            	GameScreen.screenId = 0;
	            }
            	else GameScreen.screenId = 2;
                cursor=0;
                swapCursor=0;
                MusicPlayer.stopMusic();
                GameScreen.clearKeys();
            }
        }
        else
        {
            if ( GameScreen.keyState[2])
            {
                swapCursor--;
                GameScreen.clearKeys();
            }
            else if ( GameScreen.keyState[8] )
            {
                swapCursor++;
                GameScreen.clearKeys();
            }
            else if ( GameScreen.keyState[5])
            {
            	int[] b = {0,1};
            	b = TeamData.swapPair(lineup[cursor],lineup[5+swapCursor]);
                lineup[cursor] = b[0];
                lineup[5+swapCursor] = b[1];
                swapping = false;
                GameScreen.clearKeys();
            }
            else if ( GameScreen.keyState[13])
            {
                swapping = false;
                GameScreen.clearKeys();
            }
        }
        if(cursor<0) cursor=0;
        else if(cursor>4) cursor=4;
        if(swapCursor<0) swapCursor=2;
        else if(swapCursor>2) swapCursor=0;
    }

}
