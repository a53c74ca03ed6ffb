import javax.microedition.lcdui.Graphics;

public final class SelectScreen
{
    private int[]    jx          = {1, 2, 3, 4, 5};
    private int[]    jy          = {1, 2, 3, 4, 5};
    private int[]    bonusValues = {3, 6, 12};
    private int[]    bonusSlots  = {0,1,2,4};
    static int[]  slotIndices         = {0,1,2,3,4,5,6,7};
    private int      time;
    private int      cursor;
    private int      swapCursor;
    private boolean  needLayout;
    private boolean  swapping;
    static boolean   locked        = false;
    static int       stageIndex     = 0;
    static int       scrollOffset = 0;

    public SelectScreen()
    {
        needLayout = true;
        swapping   = false;
    }

    public final void draw(final Graphics g)
    {
        g.setColor(0x015601);
        g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        g.drawImage(ImageBank.backgroundImage, 0, 0, 0);
        g.drawImage(ImageBank.formationImage, GameScreen.screenWidth / 2 - 80, 10, 0);
        final int frame1Y = (time%3 == 0)?0:23;
        g.drawRegion(ImageBank.checkImage,0,frame1Y,23,23,0,jx[cursor],jy[cursor]-4,0);
        for(int i=0;i<5;i++)
        {
        	g.drawRegion(ImageBank.headImage,0,GameScreen.gameData.playerIndexes[stageIndex][slotIndices[i]]*23,22,23,0,jx[i],jy[i]-5, 0);
        }
        // show the strongest remaining bonus of each kind next to its slot
        for(int i=0;i<4;i++)
        {
        	boolean found=false;
            for(int j=2;j>=0;j--)
            {
                if(ShopScreen.purchaseCounts[i][j]!=0&&!found)
                {
                    Fonts.small.drawString(g, "+"+bonusValues[j], jx[bonusSlots[i]]+15, jy[bonusSlots[i]]-10, 0);
                    if(i==2) Fonts.small.drawString(g, "+"+bonusValues[j], jx[3]+15, jy[3]-10, 0);
                    found = true;
                }
            }
        }

        Fonts.regular.drawString(g,GameScreen.gameData.teamCodes[cursor]+"  "+GameScreen.gameData.playerNames[stageIndex][slotIndices[cursor]]+"  1"+GameScreen.gameData.skillRatings[stageIndex][slotIndices[cursor]]+"cm  "+GameScreen.gameData.passRatings[stageIndex][slotIndices[cursor]]+"kg  "+GameScreen.gameData.staminaRatings[stageIndex][slotIndices[cursor]]+"t",
        		(GameScreen.screenWidth-Fonts.regular.stringWidth(GameScreen.gameData.teamCodes[cursor]+"  "+GameScreen.gameData.playerNames[stageIndex][slotIndices[cursor]]+"  1"+GameScreen.gameData.skillRatings[stageIndex][slotIndices[cursor]]+"cm  "+GameScreen.gameData.passRatings[stageIndex][slotIndices[cursor]]+"kg  "+GameScreen.gameData.staminaRatings[stageIndex][slotIndices[cursor]]+"t"))/2,100, 0);
        if(SquadScreen.squadLevels[slotIndices[cursor]]!=-1&&stageIndex==8) Fonts.regular.drawString(g,"Số trận còn lại: "+SquadScreen.squadLevels[slotIndices[cursor]], GameScreen.screenWidth/2-Fonts.regular.stringWidth("Số trận còn lại: "+SquadScreen.squadLevels[slotIndices[cursor]])/2,115, 0);

        for(int i=5;i<8;i++)
        {
            Fonts.regular.drawString(g, GameScreen.gameData.teamCodes[GameScreen.gameData.roleCodes[slotIndices[i]]], 20, 130+(i-5)*15, 0);
            Fonts.outlined.drawString(g, GameScreen.gameData.playerNames[stageIndex][slotIndices[i]]+"  1"+GameScreen.gameData.skillRatings[stageIndex][slotIndices[i]]+"cm  "+GameScreen.gameData.passRatings[stageIndex][slotIndices[i]]+"kg  "+GameScreen.gameData.staminaRatings[stageIndex][slotIndices[i]]+"t", 40, 130+(i-5)*15, 0);
        }
        if ( swapping )
        {
            g.drawRegion(ImageBank.fieldImage, 0, 0, 8, 8, 6, 10, 134+swapCursor*15, 0);
            ScreenRenderer.drawStatusIcon(g,2);
        }
        else ScreenRenderer.drawStatusIcon(g,0);
        if(GameScreen.screenWidth>230) g.drawImage(ImageBank.guideImage,GameScreen.screenWidth/2,(GameScreen.screenHeight/4)*3, 3);
        ScreenRenderer.drawStatusIcon(g,3);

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
	            	TeamData.clearEntities();
	            	GameScreen2.direction = 1;
	                for(int i=0;i<5;i++)
	                {
	                	GameScreen2.players.addElement(new Fighter(i,i));
	                	GameScreen2.actors.addElement(GameScreen2.players.elementAt(GameScreen2.players.size()-1));
	                }
	                for(int i=0;i<5;i++)
	                {
	                	GameScreen2.enemies.addElement(new Enemy(i,i));
	                	GameScreen2.actors.addElement(GameScreen2.enemies.elementAt(GameScreen2.enemies.size()-1));
	                }
	                if(GameScreen2.anchors.size()==0)
	                {
	                	GameScreen2.anchors.addElement(new PlayerSprite(Fighter.screenCenterX,10));
	                	GameScreen2.actors.addElement(GameScreen2.anchors.elementAt(0));
	                }
	                if(stageIndex==8)
	                {
		            	for(int i=0;i<8;i++){if(SquadScreen.squadLevels[i]!=-1) SquadScreen.squadLevels[i]--;}

	                }
	                // use up the strongest bonus of each kind
	                for(int i=0;i<6;i++)
	                {
	                	boolean found=false;
	                    for(int j=2;j>=0;j--)
	                    {
	                        if(ShopScreen.purchaseCounts[i][j]!=0&&!found)
	                        {
	                            ShopScreen.purchaseCounts[i][j]--;
	                            if(i<4) GameScreen2.roundScores[i] = bonusValues[j];
	                            else if(i==4) GameScreen2.roundScores[4] = j+1;
	                            found = true;
	                        }
	                    }
	                }
	                Storage.save();
            		GameScreen2.leftTeamId = stageIndex*2;
	                GameScreen2.rightTeamId = scrollOffset*2;
	                ResultScreen.homeScore = 0;
	                ResultScreen.awayScore = 0;
	            	GameScreen2.otherPlayer = 4;
	            	GameScreen2.reverseTurn = true;
	            	GameScreen2.playerTurn = false;
	            	GameScreen2.elapsedMinutes = 0;
	            	GameScreen2.elapsedSeconds = 1;
	            	GameScreen2.shotState = 0;
	            	GameScreen2.swingPaused = false;
	            	GameScreen2.shotFired = false;
	            	GameScreen2.effectsActive = false;
	            	GameScreen2.turnEnded = false;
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
            	b = TeamData.swapPair(slotIndices[cursor],slotIndices[5+swapCursor]);
                slotIndices[cursor] = b[0];
                slotIndices[5+swapCursor] = b[1];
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
