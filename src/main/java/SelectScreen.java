/*
 * Runs the lineup screen before a match. update lays out the five starter slots once and moves a
 * cursor over them; in swap mode it exchanges the selected starter with one of three reserves.
 * Confirming either builds the match entities, spends bonuses, saves and switches to screen 0, or,
 * when locked, switches to screen 2. draw reads the same lineup, purchase counts and game data to
 * show heads, bonus labels, the selected player's details and the reserve list. The static lineup
 * is also read by both goal scenes.
 */
import javax.microedition.lcdui.Graphics;

public final class SelectScreen
{
    /**
     * jx and jy hold the on-screen positions of the five starter slots; the first update
     * overwrites their initial values.
     */
    private int[]    jx          = {1, 2, 3, 4, 5};
    private int[]    jy          = {1, 2, 3, 4, 5};
    /**
     * These are the bonus amounts for tiers 0 to 2 of a purchased item.
     */
    private int[]    bonusValues = {3, 6, 12};
    /**
     * Gives the slot next to which each of the first four bonus kinds is labelled.
     */
    private int[]    bonusSlots  = {0,1,2,4};
    /**
     * lineup maps the eight positions to player numbers: entries 0 to 4 are the starters and 5 to
     * 7 are the three reserves.
     */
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
        g.drawImage(ImageBank.backgroundImage, 0, 0, 0);
        g.drawImage(ImageBank.formationImage, GameScreen.screenWidth / 2 - 80, 10, 0);
        // time cycles from 0 to 10, so the marker shows the first frame on 0, 3, 6 and 9 and the
        // second frame otherwise.
        final int frame1Y = (time%3 == 0)?0:23;
        g.drawRegion(ImageBank.checkImage,0,frame1Y,23,23,0,jx[cursor],jy[cursor]-4,0);
        for(int i=0;i<5;i++)
        {
        	g.drawRegion(ImageBank.headImage,0,GameScreen.gameData.playerIndexes[teamIndex][lineup[i]]*23,22,23,0,jx[i],jy[i]-5, 0);
        }
        // show the strongest remaining bonus of each kind next to its slot
        for(int i=0;i<4;i++)
        {
        	// j runs from the top tier down, and found stops after the first nonzero count, so
        	// only the highest tier owned is shown; kind 2 is labelled at both slot 2 and slot 3.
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

        // The info line is centred by taking its own width from the screen width and halving the
        // rest; the literal 1 is written directly before the stored height.
        Fonts.regular.drawString(g,GameScreen.gameData.positionNames[cursor]+"  "+GameScreen.gameData.playerNames[teamIndex][lineup[cursor]]+"  1"+GameScreen.gameData.heights[teamIndex][lineup[cursor]]+"cm  "+GameScreen.gameData.weights[teamIndex][lineup[cursor]]+"kg  "+GameScreen.gameData.ages[teamIndex][lineup[cursor]]+"t",
        		(GameScreen.screenWidth-Fonts.regular.stringWidth(GameScreen.gameData.positionNames[cursor]+"  "+GameScreen.gameData.playerNames[teamIndex][lineup[cursor]]+"  1"+GameScreen.gameData.heights[teamIndex][lineup[cursor]]+"cm  "+GameScreen.gameData.weights[teamIndex][lineup[cursor]]+"kg  "+GameScreen.gameData.ages[teamIndex][lineup[cursor]]+"t"))/2,100, 0);
        // Matches left are shown only for team 8, and only when the count is not -1, the same
        // value that update skips when decrementing.
        if(SquadScreen.matchesLeft[lineup[cursor]]!=-1&&teamIndex==8) Fonts.regular.drawString(g,"Số trận còn lại: "+SquadScreen.matchesLeft[lineup[cursor]], GameScreen.screenWidth/2-Fonts.regular.stringWidth("Số trận còn lại: "+SquadScreen.matchesLeft[lineup[cursor]])/2,115, 0);

        // Reserves are listed in rows 15 pixels apart starting at y 130, and the swap arrow at
        // 134+swapCursor*15 lines up with these rows.
        for(int i=5;i<8;i++)
        {
            Fonts.regular.drawString(g, GameScreen.gameData.positionNames[GameScreen.gameData.roleCodes[lineup[i]]], 20, 130+(i-5)*15, 0);
            Fonts.outlined.drawString(g, GameScreen.gameData.playerNames[teamIndex][lineup[i]]+"  1"+GameScreen.gameData.heights[teamIndex][lineup[i]]+"cm  "+GameScreen.gameData.weights[teamIndex][lineup[i]]+"kg  "+GameScreen.gameData.ages[teamIndex][lineup[i]]+"t", 40, 130+(i-5)*15, 0);
        }
        if ( swapping )
        {
            g.drawRegion(ImageBank.arrowImage, 0, 0, 8, 8, 6, 10, 134+swapCursor*15, 0);
            ScreenRenderer.drawSoftKey(g,2);
        }
        else ScreenRenderer.drawSoftKey(g,0);
        // Anchor 3 centres the guide image on the given point, and the image is drawn only on
        // screens wider than 230.
        if(GameScreen.screenWidth>230) g.drawImage(ImageBank.guideImage,GameScreen.screenWidth/2,(GameScreen.screenHeight/4)*3, 3);
        ScreenRenderer.drawSoftKey(g,3);

    }

    public final void update()
    {
    	// Slot positions depend on screenWidth, so they are computed on the first update and then
    	// kept.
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
        // Outside swap mode, keys 4 and 6 move the cursor, 5 enters swap mode and 12 confirms;
        // each handled key is cleared so that one press acts once.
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
            	// When not locked, confirming rebuilds the match: entities are cleared, five
            	// Fighters and five Enemies are added both to their own lists and to actors, and a
            	// referee is added only if none exists.
            	if(!locked)
            	{
	            	TeamData.clearEntities();
	            	PitchScreen.direction = 1;
	                for(int i=0;i<5;i++)
	                {
	                	PitchScreen.players.addElement(new Fighter(i,i));
	                	PitchScreen.actors.addElement(PitchScreen.players.elementAt(PitchScreen.players.size()-1));
	                }
	                for(int i=0;i<5;i++)
	                {
	                	PitchScreen.enemies.addElement(new Enemy(i,i));
	                	PitchScreen.actors.addElement(PitchScreen.enemies.elementAt(PitchScreen.enemies.size()-1));
	                }
	                if(PitchScreen.referees.size()==0)
	                {
	                	PitchScreen.referees.addElement(new Referee(Fighter.screenCenterX,10));
	                	PitchScreen.actors.addElement(PitchScreen.referees.elementAt(0));
	                }
	                // For team 8, every player whose count is not -1 loses one remaining match.
	                if(teamIndex==8)
	                {
		            	for(int i=0;i<8;i++){if(SquadScreen.matchesLeft[i]!=-1) SquadScreen.matchesLeft[i]--;}

	                }
	                // use up the strongest bonus of each kind
	                for(int i=0;i<6;i++)
	                {
	                	boolean found=false;
	                    for(int j=2;j>=0;j--)
	                    {
	                        // For each of six kinds the highest owned tier is spent: kinds 0-3 set
	                        // their bonus to 3, 6 or 12, kind 4 stores the tier plus one, and kind
	                        // 5 is only decremented.
	                        if(ShopScreen.purchaseCounts[i][j]!=0&&!found)
	                        {
	                            ShopScreen.purchaseCounts[i][j]--;
	                            if(i<4) PitchScreen.itemBonuses[i] = bonusValues[j];
	                            else if(i==4) PitchScreen.itemBonuses[4] = j+1;
	                            found = true;
	                        }
	                    }
	                }
	                // Saving after the counts are spent keeps the stored counts in step with the
	                // bonuses just applied.
	                Storage.save();
            		// Team ids are stored doubled, and the goal scenes divide by 2 to get the team
            		// index back.
            		PitchScreen.leftTeamId = teamIndex*2;
	                PitchScreen.rightTeamId = opponentIndex*2;
	                ResultScreen.homeScore = 0;
	                ResultScreen.awayScore = 0;
	            	PitchScreen.otherPlayer = 4;
	            	PitchScreen.reverseTurn = true;
	            	PitchScreen.playerTurn = false;
	            	PitchScreen.elapsedMinutes = 0;
	            	PitchScreen.elapsedSeconds = 1;
	            	PitchScreen.shotState = 0;
	            	PitchScreen.swingPaused = false;
	            	PitchScreen.shotFired = false;
	            	PitchScreen.effectsActive = false;
	            	PitchScreen.turnEnded = false;
	            	GameScreen.screenId = 0;
	            }
            	else GameScreen.screenId = 2;
                // Both branches reset the cursors, stop the music and clear the keys.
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
            	// TeamData.swapPair receives the two player numbers, and its result is written
            	// back, the first entry to the selected starter and the second to the selected
            	// reserve.
            	int[] b = TeamData.swapPair(lineup[cursor],lineup[5+swapCursor]);
                lineup[cursor] = b[0];
                lineup[5+swapCursor] = b[1];
                swapping = false;
                GameScreen.clearKeys();
            }
            else if ( GameScreen.keyState[13])
            {
                // Key 13 leaves swap mode without changing the lineup.
                swapping = false;
                GameScreen.clearKeys();
            }
        }
        // cursor is clamped to the five starter slots, while swapCursor wraps over the three
        // reserves, so stepping below 0 lands on 2.
        if(cursor<0) cursor=0;
        else if(cursor>4) cursor=4;
        if(swapCursor<0) swapCursor=2;
        else if(swapCursor>2) swapCursor=0;
    }

}
