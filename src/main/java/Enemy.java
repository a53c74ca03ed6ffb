/*
 * Drives and draws one opposing player on the pitch, and all opponents share the static turn state
 * in PitchScreen. Each tick, update first picks an action: the ball carrier
 * (PitchScreen.otherPlayer) chases the cursor and tackles, passes or shoots, while the others walk
 * to lines set by their kind. Later overrides replace that action when a shot is in flight or the
 * phase is -1. Tile checks then turn the action into movement or idling. paint mirrors the body,
 * head and hat sprites to match that action and overlays laugh or cry faces by phase.
 */
import javax.microedition.lcdui.Graphics;

public final class Enemy extends Sprite{
	int kind;
	int direction;
	/**
	 * Per-facing 6-pixel lunge offsets, indexed by direction 0 up, 1 down, 2 left, 3 right, which
	 * match the moves in move().
	 */
	private int[] stepX;
	private int[] stepY;
	private int centerX;
	int action;
	private int frame;
	private int thinkTimer;
	private int fireTimer;
	/**
	 * Static and shared by every opponent; counts up to 210 during reverseTurn and gates both
	 * passing and shooting.
	 */
	static int attackTimer;
	/**
	 * Static and shared, so every opponent's update advances it (up to 40); once it passes 30,
	 * each update retargets to the player nearest the cursor.
	 */
	private static int chaseTimer;
	int index;
	/**
	 * One row per action (0 to 7) and six frames each; the value is added to the sprite row and
	 * the head's y, giving a one-pixel bob.
	 */
	private int[][] animTable;
	/**
	 * Candidate carrier index; when reverseTurn is false it is written to PitchScreen.otherPlayer
	 * at the end of every update, so the last opponent updated wins.
	 */
	private int targetIndex;
	
	public Enemy(int index, int kind)
	{
		stepX=new int[]{0,0,-6,6};
		stepY=new int[]{-6,6,0,0};
		thinkTimer=0;
		kind=0;
		action=7;
		animTable=new int[][]{{0,0,0,1,1,1},{0,0,0,1,1,1},{0,0,0,1,1,1},{0,0,0,1,1,1},{0,0,0,1,1,1},{0,0,0,1,1,1},{0,0,0,1,1,1},{1,1,1,1,1,1}};
		targetIndex=1;
		this.index=index;
		this.kind=kind;
		// PitchScreen.level must already be loaded, because pixelWidth is set only by
		// TileMap.load; for the 26-tile map, centerX is 260.
		centerX=PitchScreen.level.pixelWidth/2;
		// Start spots are mirrored by PitchScreen.direction: with direction 1, kind 0 starts at x
		// 480, and with direction -1 at x 40.
		switch(kind)
		{
		case 0:
			posX=centerX+220*PitchScreen.direction;
			posY=155;
			break;
		case 1:
			posX=centerX+160*PitchScreen.direction;
			posY=150;
			break;
		case 2:
			posX=centerX+100*PitchScreen.direction;
			posY=90;
			break;
		case 3:
			posX=centerX+100*PitchScreen.direction;
			posY=210;
			break;
		case 4:
			posX=centerX+80*PitchScreen.direction;
			posY=150;
		}
	}
	
	public final void paint(Graphics g)
	{
		// The carrier is hidden while PitchScreen effects play.
		if(!PitchScreen.effectsActive||index!=PitchScreen.otherPlayer)
		{
			g.drawImage(ImageBank.shadowImage,posX-10,posY-3,0);
			// Transform 2 in drawRegion mirrors the region horizontally; the mirrored hat is drawn
			// two pixels further left to stay aligned.
			if(action==5)
			{
				if(direction==3||PitchScreen.direction==1)
				{
					g.drawRegion(ImageBank.headImage,0,GameScreen.gameData.playerIndexes[PitchScreen.rightTeamId/2][index]*23,22,23,0,posX-10,posY-27,0);
					g.drawRegion(ImageBank.playerOutImage,0,PitchScreen.rightTeamId/2*34+26,24,8,0,posX-10,posY-4,0);
				} else
				if(direction==2||PitchScreen.direction==-1)
				{
					g.drawRegion(ImageBank.headImage,0,GameScreen.gameData.playerIndexes[PitchScreen.rightTeamId/2][index]*23,22,23,2,posX-10,posY-27,0);
					g.drawRegion(ImageBank.playerOutImage,0,PitchScreen.rightTeamId/2*34+26,24,8,2,posX-10,posY-4,0);
				}
			} else
			if(action==3)
			{
				g.drawRegion(ImageBank.playerImage,0,29+(PitchScreen.rightTeamId+animTable[action][frame])*40,21,11,0,posX-10,posY-9,0);
				g.drawRegion(ImageBank.headImage,0,GameScreen.gameData.playerIndexes[PitchScreen.rightTeamId/2][index]*23,22,23,0,posX-10,(posY-32)+animTable[action][frame],0);
				if(index==0)
					g.drawImage(ImageBank.hatImage2,posX-10,(posY-30)+animTable[action][frame],0);
			} else
			if(action==2||GameScreen.screenId==13&&ShootoutScreen.playerTurn)
			{
				g.drawRegion(ImageBank.playerImage,0,29+(PitchScreen.rightTeamId+animTable[action][frame])*40,21,11,2,posX-10,posY-9,0);
				g.drawRegion(ImageBank.headImage,0,GameScreen.gameData.playerIndexes[PitchScreen.rightTeamId/2][index]*23,22,23,2,posX-10,(posY-32)+animTable[action][frame],0);
				if(index==0)
					g.drawRegion(ImageBank.hatImage2,0,0,26,15,2,posX-12,(posY-30)+animTable[action][frame],0);
			} else
			if(action==0||action==1||action==7||action==4)
			{
				if(PitchScreen.direction==-1)
				{
					g.drawRegion(ImageBank.playerImage,0,29+(PitchScreen.rightTeamId+animTable[action][frame])*40,21,11,0,posX-10,posY-9,0);
					g.drawRegion(ImageBank.headImage,0,GameScreen.gameData.playerIndexes[PitchScreen.rightTeamId/2][index]*23,22,23,0,posX-10,(posY-32)+animTable[action][frame],0);
					if(index==0)
						g.drawImage(ImageBank.hatImage2,posX-10,(posY-30)+animTable[action][frame],0);
				} else
				{
					g.drawRegion(ImageBank.playerImage,0,29+(PitchScreen.rightTeamId+animTable[action][frame])*40,21,11,2,posX-10,posY-9,0);
					g.drawRegion(ImageBank.headImage,0,GameScreen.gameData.playerIndexes[PitchScreen.rightTeamId/2][index]*23,22,23,2,posX-10,(posY-32)+animTable[action][frame],0);
					if(index==0)
						g.drawRegion(ImageBank.hatImage2,0,0,26,15,2,posX-12,(posY-30)+animTable[action][frame],0);
				}
			}
			// The laugh overlay's x offset follows which way the sprite faces; action 4 keeps
			// offset 0.
			if(PitchScreen.phase==-1&&action!=5)
			{
				int offset=0;
				if(action==2)
					offset=4;
				else
				if(action==3)
					offset=6;
				else
				if(action==0||action==1||action==7)
					if(PitchScreen.direction==1)
						offset=4;
					else
						offset=6;
				g.drawImage(ImageBank.laughImage,(posX-10)+offset,posY-17,0);
			} else
			if(PitchScreen.phase==1)
				if(PitchScreen.direction==1||GameScreen.screenId==13)
					g.drawImage(ImageBank.cryImage,posX-6,posY-18,0);
				else
					g.drawImage(ImageBank.cryImage,posX-4,posY-18,0);
		}
	}
	
	public final void update()
	{
		// The carrier's decisions, reached only when this opponent is the current
		// PitchScreen.otherPlayer.
		if(index==PitchScreen.otherPlayer)
		{
			if(PitchScreen.playerTurn&&PitchScreen.currentPlayer!=0&&!PitchScreen.turnEnded)
			{
				// Walk up to the cursor, then try a tackle
				if(TeamData.absolute(posY-PitchScreen.cursor.cursorY)>5)
				{
					if(posY>PitchScreen.cursor.cursorY)
						action=0;
					else
					if(posY<PitchScreen.cursor.cursorY)
						action=1;
				} else
				if(TeamData.absolute(posX-PitchScreen.cursor.cursorX)>5)
				{
					if(posX>PitchScreen.cursor.cursorX)
						action=2;
					else
					if(posX<PitchScreen.cursor.cursorX)
						action=3;
				} else
				if(action!=4&&PitchScreen.idleTicks>10&&!PitchScreen.shotFired&&fireTimer>8)
				{
					action=5;
					if(TeamData.randomInt(0,4)==2&&!PitchScreen.shotFired)
						PitchScreen.bursts.addElement(new Position(PitchScreen.cursor.cursorX,PitchScreen.cursor.cursorY));
					// Higher tackling ratings win more often against a random roll up to 40; a win
					// hands the ball over (reverseTurn) and starts attackTimer at 70.
					if(TeamData.randomInt(0,40)<GameScreen.gameData.tacklingRatings[PitchScreen.rightTeamId/2][index])
					{
						PitchScreen.playerTurn=false;
						PitchScreen.reverseTurn=true;
						attackTimer=70;
						frame=0;
					}
					fireTimer=0;
				}
			} else
			if(PitchScreen.reverseTurn&&attackTimer>TeamData.randomInt(150,200)&&!PitchScreen.effectsActive&&!PitchScreen.shotFired&&PitchScreen.shotState==0)
			{
				// Pass to the first team mate standing further back
				for(int j=1;j<PitchScreen.enemies.size();j++)
				{
					Enemy other=(Enemy)PitchScreen.enemies.elementAt(j);
					// "Further back" is tested by multiplying by direction, so one comparison
					// works for both halves; with direction -1 it means other.posX > posX.
					if(other.index!=PitchScreen.otherPlayer&&other.posX*PitchScreen.direction<posX*PitchScreen.direction)
					{
						boolean lofted=false;
						int k;
						if((PitchScreen.direction==-1||other.action==2)&&other.action!=3)
							k=10;
						else
							k=-10;
						// steps is the larger of the x and y gaps in tens of pixels; it then
						// becomes 8 when at most 8, 12 when between 9 and 11, and stays as is from
						// 12 up. For example, a 95 by 30 gap gives 9 and then 12 steps, and the
						// pass is lofted only from index 0 or at 10 or more steps.
						int steps=TeamData.absolute(posX-(other.posX+6))/10;
						if(TeamData.absolute(posY-(other.posY+6))/10>steps)
							steps=TeamData.absolute(posY-(other.posY+6))/10;
						if(index==0||steps>=10)
							lofted=true;
						if(steps<=8)
							steps=8;
						else
						if(steps<12)
							steps=12;
						PitchScreen.shotFired=true;
						PitchScreen.shots.addElement(new Projectile(posX,posY,(posX-(other.posX+6)+k)/steps,(posY-other.posY)/steps,lofted ? 3 : 0,steps));
						PitchScreen.otherPlayer=other.index;
						targetIndex=other.index;
						attackTimer=0;
						break;
					}
				}
			}
			// With direction 1 and centerX 260, the carrier shoots once posX is below 130,
			// attackTimer is above 80 and posY is inside 80 to 220. The ball then travels toward x
			// 40 and swing.y over 8 steps.
			if(!PitchScreen.shotFired&&PitchScreen.reverseTurn&&posX*PitchScreen.direction<(centerX-130*PitchScreen.direction)*PitchScreen.direction&&attackTimer>80&&posY>80&&posY<220&&PitchScreen.shotState==0)
			{
				Projectile.aimY=PitchScreen.swing.y;
				PitchScreen.shotFired=true;
				PitchScreen.shots.addElement(new Projectile(posX,posY,-((centerX-220*PitchScreen.direction)-posX)/8,-(PitchScreen.swing.y-posY)/8,2,8));
				action=4;
				PitchScreen.reverseTurn=false;
			}
		} else
		if(thinkTimer>5&&!PitchScreen.turnEnded)
		{
			if(PitchScreen.direction==1)
			{
				if(PitchScreen.reverseTurn)
					action=2;
				else
					action=3;
			} else
			if(PitchScreen.reverseTurn)
				action=3;
			else
				action=2;
			{
				// This block runs for both directions: each kind stops (action 7) at its own line,
				// for example kind 1 at centerX+10*direction during reverseTurn and at
				// centerX+160*direction otherwise.
				if(PitchScreen.reverseTurn)
				{
					if(kind==1)
					{
						if(posX*PitchScreen.direction>(centerX+10*PitchScreen.direction)*PitchScreen.direction)
						{
							if(PitchScreen.direction==1)
							{
								if(posX<centerX+10*PitchScreen.direction-5)
									action=3;
							} else
							if(posX>centerX+10*PitchScreen.direction+5)
								action=2;
						} else
						{
							action=7;
							frame=0;
						}
					} else
					if(kind==2||kind==3)
					{
						if(posX*PitchScreen.direction>(centerX-100*PitchScreen.direction)*PitchScreen.direction)
						{
							if(PitchScreen.direction==1)
							{
								if(posX<centerX-100*PitchScreen.direction-5)
									action=3;
							} else
							if(posX>centerX-100*PitchScreen.direction+5)
								action=2;
						} else
						{
							action=7;
							frame=0;
						}
					} else
					if(kind==4)
					{
						if(posX*PitchScreen.direction<=(centerX-140*PitchScreen.direction)*PitchScreen.direction)
						{
							action=7;
							frame=0;
						}
					} else
					if(kind==0)
						if(posY<=160&&posY>=150)
						{
							if(PitchScreen.direction==1)
							{
								if(posX<centerX+220*PitchScreen.direction)
									action=3;
								else
								{
									action=7;
									frame=0;
								}
							} else
							if(posX>centerX+220*PitchScreen.direction)
								action=2;
							else
							{
								action=7;
								frame=0;
							}
						} else
						if(posY>155)
							action=0;
						else
						if(posY<155)
							action=1;
				} else
				if(kind==1)
				{
					if(posX*PitchScreen.direction>=(centerX+160*PitchScreen.direction)*PitchScreen.direction)
					{
						action=7;
						frame=0;
					}
				} else
				if(kind==2||kind==3)
				{
					if(posX*PitchScreen.direction>=(centerX+130*PitchScreen.direction)*PitchScreen.direction)
					{
						action=7;
						frame=0;
					}
				} else
				if(kind==4)
				{
					if(posX*PitchScreen.direction>=(centerX+10*PitchScreen.direction)*PitchScreen.direction)
					{
						action=7;
						frame=0;
					}
				} else
				if(kind==0)
				{
					// Outside reverseTurn, kind 0 follows the cursor vertically within the 140 to
					// 175 band before holding its x line.
					if(PitchScreen.cursor.cursorY>160&&posY<175)
						action=1;
					else
					if(PitchScreen.cursor.cursorY<150&&posY>140)
						action=0;
					else
					if(PitchScreen.direction==1)
					{
						if(posX<centerX+220*PitchScreen.direction)
							action=3;
						else
						{
							action=7;
							frame=0;
						}
					} else
					if(posX>centerX+220*PitchScreen.direction)
						action=2;
					else
					{
						action=7;
						frame=0;
					}
				}
			}
		}
		// These overrides come after all earlier choices and replace them. In phase -1, everyone
		// walks toward a side edge (x 50 or 470) and then off vertically; while a shot is live,
		// everyone gathers within 20 pixels of centerX and then moves down.
		if(PitchScreen.shotState==0||PitchScreen.turnEnded)
		{
			if(PitchScreen.phase==-1&&!PitchScreen.turnEnded)
			{
				if(PitchScreen.direction==1)
				{
					if(posX>50)
						action=2;
					else
						action=0;
				} else
				if(posX<470)
					action=3;
				else
					action=1;
			}
		} else
		{
			if(posX<centerX-20)
				action=3;
			else
			if(posX>centerX+20)
				action=2;
			else
				action=1;
		}
		if(!PitchScreen.reverseTurn&&chaseTimer<40)
			chaseTimer++;
		if(PitchScreen.reverseTurn&&attackTimer<210)
			attackTimer++;
		if(thinkTimer<10)
			thinkTimer++;
		frame++;
		if(fireTimer<10)
			fireTimer++;
		// In a shootout on the opponent's turn, ShootoutScreen.timer sets the action directly.
		if(GameScreen.screenId==13&&!ShootoutScreen.playerTurn)
			action=ShootoutScreen.timer;
		// The map uses 20-pixel tiles in row-major order; posX or posY outside the map would index
		// past the array.
		byte tile=TileMap.tiles[(posY/20)*TileMap.mapWidth+posX/20];
		// Each move has its own set of tile codes that block it; a blocked move turns into idle
		// (7) with the animation restarted.
		if(action==0)
		{
			if(tile==2||tile==4||tile==7)
			{
				action=7;
				frame=0;
			} else
				move(0);
		} else
		if(action==1)
		{
			if(tile==5||tile==3||tile==6)
			{
				action=7;
				frame=0;
			} else
				move(1);
		} else
		if(action==2)
		{
			if(tile==8||tile==4||tile==5)
			{
				action=7;
				frame=0;
			} else
				move(2);
		} else
		if(action==3)
		{
			if(tile==9||tile==6||tile==7)
			{
				action=7;
				frame=0;
			} else
				move(3);
		} else
		if(action==7)
		{
			// Index 0 never leaves idle on its own; the others choose a random action every few
			// ticks.
			if(index!=0&&thinkTimer>5&&!PitchScreen.turnEnded)
			{
				thinkTimer=0;
				action=TeamData.randomInt(0,4);
				// If the carrier picks a move and no shot is in flight, a shot effect is added: +1
				// for up, down or the direction-side move, -1 for the opposite move, and none for
				// action 4.
				if(index==PitchScreen.otherPlayer&&!PitchScreen.shotFired)
					if(PitchScreen.direction==1)
					{
						if(action==2||action==0||action==1)
							TeamData.addRightShotEffect(PitchScreen.direction,1,direction,PitchScreen.reverseTurn);
						else
						if(action==3)
							TeamData.addRightShotEffect(PitchScreen.direction,-1,direction,PitchScreen.reverseTurn);
					} else
					if(action==3||action==0||action==1)
						TeamData.addRightShotEffect(PitchScreen.direction,1,direction,PitchScreen.reverseTurn);
					else
					if(action==2)
						TeamData.addRightShotEffect(PitchScreen.direction,-1,direction,PitchScreen.reverseTurn);
			}
		} else
		if(action==5)
		{
			// The lunge moves 6 pixels per tick only over tile codes 0 and 1, then after three
			// frames switches to walking.
			if(tile<2)
			{
				posX+=stepX[direction];
				posY+=stepY[direction];
			}
			if(PitchScreen.direction==1)
			{
				if(frame>2)
				{
					action=3;
					frame=0;
				}
			} else
			if(frame>2)
			{
				action=2;
				frame=0;
			}
		}
		// Rows hold six frames, so frame cycles through 0 to 5.
		if(frame>animTable[action].length-1)
			frame=0;
		// Only actions 0 to 3 set the facing, which keeps direction a valid index into stepX and
		// stepY.
		if(action<4)
			direction=action;
		if(chaseTimer>30)
		{
			// Pick the team mate nearest to the cursor
			int bestDistance=1000000;
			// Squared distance avoids a square root; element 0 of the list is skipped, and the
			// 1000000 start covers gaps up to 1000 pixels.
			for(int l=1;l<PitchScreen.enemies.size();l++)
			{
				Enemy enemy=(Enemy)PitchScreen.enemies.elementAt(l);
				int distance=(enemy.posX-PitchScreen.cursor.cursorX)*(enemy.posX-PitchScreen.cursor.cursorX)+(enemy.posY-PitchScreen.cursor.cursorY)*(enemy.posY-PitchScreen.cursor.cursorY);
				if(distance<bestDistance)
				{
					bestDistance=distance;
					targetIndex=enemy.index;
				}
			}
		}
		if(!PitchScreen.reverseTurn)
			PitchScreen.otherPlayer=targetIndex;
		// While the other side has the ball and a shot is in flight, the carrier stays idle unless
		// Fighter.locked is set.
		if(PitchScreen.reverseTurn)
			if(PitchScreen.shotFired&&index==PitchScreen.otherPlayer&&!Fighter.locked)
				action=7;
	}
	
	private void move(int dir)
	{
		// The carrier moves 2 pixels per tick during reverseTurn; everyone else moves 3.
		if(PitchScreen.reverseTurn&&index==PitchScreen.otherPlayer)
			switch(dir)
			{
			case 0:
				posY-=2;
				break;

			case 1:
				posY+=2;
				break;

			case 2:
				posX-=2;
				break;

			case 3:
				posX+=2;
				break;
			}
		else
			switch(dir)
			{
			case 0:
				posY-=3;
				break;

			case 1:
				posY+=3;
				break;

			case 2:
				posX-=3;
				break;

			case 3:
				posX+=3;
				break;
			}
	}
}
