import javax.microedition.lcdui.Graphics;

public final class Enemy extends Sprite{
	int kind;
	int direction;
	private int[] stepX;
	private int[] stepY;
	private int centerX;
	int action;
	private int frame;
	private int thinkTimer;
	private int fireTimer;
	static int attackTimer;
	private static int chaseTimer;
	int index;
	private int[][] animTable;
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
		centerX=GameScreen2.level.pixelWidth/2;
		switch(kind)
		{
		case 0:
			posX=centerX+220*GameScreen2.direction;
			posY=155;
			break;
		case 1:
			posX=centerX+160*GameScreen2.direction;
			posY=150;
			break;
		case 2:
			posX=centerX+100*GameScreen2.direction;
			posY=90;
			break;
		case 3:
			posX=centerX+100*GameScreen2.direction;
			posY=210;
			break;
		case 4:
			posX=centerX+80*GameScreen2.direction;
			posY=150;
		}
	}
	
	public final void paint(Graphics g)
	{
		if(!GameScreen2.effectsActive||index!=GameScreen2.otherPlayer)
		{
			g.drawImage(ImageBank.ballImage,posX-10,posY-3,0);
			if(action==5)
			{
				if(direction==3||GameScreen2.direction==1)
				{
					g.drawRegion(ImageBank.headImage,0,GameScreen.gameData.playerIndexes[GameScreen2.rightTeamId/2][index]*23,22,23,0,posX-10,posY-27,0);
					g.drawRegion(ImageBank.playerOutImage,0,GameScreen2.rightTeamId/2*34+26,24,8,0,posX-10,posY-4,0);
				} else
				if(direction==2||GameScreen2.direction==-1)
				{
					g.drawRegion(ImageBank.headImage,0,GameScreen.gameData.playerIndexes[GameScreen2.rightTeamId/2][index]*23,22,23,2,posX-10,posY-27,0);
					g.drawRegion(ImageBank.playerOutImage,0,GameScreen2.rightTeamId/2*34+26,24,8,2,posX-10,posY-4,0);
				}
			} else
			if(action==3)
			{
				g.drawRegion(ImageBank.playerImage,0,29+(GameScreen2.rightTeamId+animTable[action][frame])*40,21,11,0,posX-10,posY-9,0);
				g.drawRegion(ImageBank.headImage,0,GameScreen.gameData.playerIndexes[GameScreen2.rightTeamId/2][index]*23,22,23,0,posX-10,(posY-32)+animTable[action][frame],0);
				if(index==0)
					g.drawImage(ImageBank.hatImage2,posX-10,(posY-30)+animTable[action][frame],0);
			} else
			if(action==2||GameScreen.screenId==13&&MatchScreen.playerTurn)
			{
				g.drawRegion(ImageBank.playerImage,0,29+(GameScreen2.rightTeamId+animTable[action][frame])*40,21,11,2,posX-10,posY-9,0);
				g.drawRegion(ImageBank.headImage,0,GameScreen.gameData.playerIndexes[GameScreen2.rightTeamId/2][index]*23,22,23,2,posX-10,(posY-32)+animTable[action][frame],0);
				if(index==0)
					g.drawRegion(ImageBank.hatImage2,0,0,26,15,2,posX-12,(posY-30)+animTable[action][frame],0);
			} else
			if(action==0||action==1||action==7||action==4)
			{
				if(GameScreen2.direction==-1)
				{
					g.drawRegion(ImageBank.playerImage,0,29+(GameScreen2.rightTeamId+animTable[action][frame])*40,21,11,0,posX-10,posY-9,0);
					g.drawRegion(ImageBank.headImage,0,GameScreen.gameData.playerIndexes[GameScreen2.rightTeamId/2][index]*23,22,23,0,posX-10,(posY-32)+animTable[action][frame],0);
					if(index==0)
						g.drawImage(ImageBank.hatImage2,posX-10,(posY-30)+animTable[action][frame],0);
				} else
				{
					g.drawRegion(ImageBank.playerImage,0,29+(GameScreen2.rightTeamId+animTable[action][frame])*40,21,11,2,posX-10,posY-9,0);
					g.drawRegion(ImageBank.headImage,0,GameScreen.gameData.playerIndexes[GameScreen2.rightTeamId/2][index]*23,22,23,2,posX-10,(posY-32)+animTable[action][frame],0);
					if(index==0)
						g.drawRegion(ImageBank.hatImage2,0,0,26,15,2,posX-12,(posY-30)+animTable[action][frame],0);
				}
			}
			if(GameScreen2.phase==-1&&action!=5)
			{
				int offset=0;
				if(action==2)
					offset=4;
				else
				if(action==3)
					offset=6;
				else
				if(action==0||action==1||action==7)
					if(GameScreen2.direction==1)
						offset=4;
					else
						offset=6;
				g.drawImage(ImageBank.laughImage,(posX-10)+offset,posY-17,0);
			} else
			if(GameScreen2.phase==1)
				if(GameScreen2.direction==1||GameScreen.screenId==13)
					g.drawImage(ImageBank.cryImage,posX-6,posY-18,0);
				else
					g.drawImage(ImageBank.cryImage,posX-4,posY-18,0);
		}
	}
	
	public final void update()
	{
		if(index==GameScreen2.otherPlayer)
		{
			if(GameScreen2.playerTurn&&GameScreen2.currentPlayer!=0&&!GameScreen2.turnEnded)
			{
				// Walk up to the cursor, then try a tackle
				if(TeamData.absolute(posY-GameScreen2.cursor.cursorY)>5)
				{
					if(posY>GameScreen2.cursor.cursorY)
						action=0;
					else
					if(posY<GameScreen2.cursor.cursorY)
						action=1;
				} else
				if(TeamData.absolute(posX-GameScreen2.cursor.cursorX)>5)
				{
					if(posX>GameScreen2.cursor.cursorX)
						action=2;
					else
					if(posX<GameScreen2.cursor.cursorX)
						action=3;
				} else
				if(action!=4&&GameScreen2.idleTicks>10&&!GameScreen2.shotFired&&fireTimer>8)
				{
					action=5;
					if(TeamData.randomInt(0,4)==2&&!GameScreen2.shotFired)
						GameScreen2.bursts.addElement(new Position(GameScreen2.cursor.cursorX,GameScreen2.cursor.cursorY));
					if(TeamData.randomInt(0,40)<GameScreen.gameData.powerRatings[GameScreen2.rightTeamId/2][index])
					{
						GameScreen2.playerTurn=false;
						GameScreen2.reverseTurn=true;
						attackTimer=70;
						frame=0;
					}
					fireTimer=0;
				}
			} else
			if(GameScreen2.reverseTurn&&attackTimer>TeamData.randomInt(150,200)&&!GameScreen2.effectsActive&&!GameScreen2.shotFired&&GameScreen2.shotState==0)
			{
				// Pass to the first team mate standing further back
				for(int j=1;j<GameScreen2.enemies.size();j++)
				{
					Enemy other;
					if((other=(Enemy)GameScreen2.enemies.elementAt(j)).index!=GameScreen2.otherPlayer&&other.posX*GameScreen2.direction<posX*GameScreen2.direction)
					{
						boolean flag=false;
						int k;
						if((GameScreen2.direction==-1||other.action==2)&&other.action!=3)
							k=10;
						else
							k=-10;
						int steps=TeamData.absolute(posX-(other.posX+6))/10;
						if(TeamData.absolute(posY-(other.posY+6))/10>steps)
							steps=TeamData.absolute(posY-(other.posY+6))/10;
						if(index==0||steps>=10)
							flag=true;
						if(steps<=8)
							steps=8;
						else
						if(steps<12)
							steps=12;
						GameScreen2.shotFired=true;
						GameScreen2.shots.addElement(new Projectile(posX,posY,(posX-(other.posX+6)+k)/steps,(posY-other.posY)/steps,flag ? 3 : 0,steps));
						GameScreen2.otherPlayer=other.index;
						targetIndex=other.index;
						attackTimer=0;
						break;
					}
				}
			}
			if(!GameScreen2.shotFired&&GameScreen2.reverseTurn&&posX*GameScreen2.direction<(centerX-130*GameScreen2.direction)*GameScreen2.direction&&attackTimer>80&&posY>80&&posY<220&&GameScreen2.shotState==0)
			{
				Projectile.pointerX=GameScreen2.swing.width;
				GameScreen2.shotFired=true;
				GameScreen2.shots.addElement(new Projectile(posX,posY,-((centerX-220*GameScreen2.direction)-posX)/8,-(GameScreen2.swing.width-posY)/8,2,8));
				action=4;
				GameScreen2.reverseTurn=false;
			}
		} else
		if(thinkTimer>5&&!GameScreen2.turnEnded)
		{
			if(GameScreen2.direction==1)
			{
				if(GameScreen2.reverseTurn)
					action=2;
				else
					action=3;
			} else
			if(GameScreen2.reverseTurn)
				action=3;
			else
				action=2;
			{
				if(GameScreen2.reverseTurn)
				{
					if(kind==1)
					{
						if(posX*GameScreen2.direction>(centerX+10*GameScreen2.direction)*GameScreen2.direction)
						{
							if(GameScreen2.direction==1)
							{
								if(posX<centerX+10*GameScreen2.direction-5)
									action=3;
							} else
							if(posX>centerX+10*GameScreen2.direction+5)
								action=2;
						} else
						{
							action=7;
							frame=0;
						}
					} else
					if(kind==2||kind==3)
					{
						if(posX*GameScreen2.direction>(centerX-100*GameScreen2.direction)*GameScreen2.direction)
						{
							if(GameScreen2.direction==1)
							{
								if(posX<centerX-100*GameScreen2.direction-5)
									action=3;
							} else
							if(posX>centerX-100*GameScreen2.direction+5)
								action=2;
						} else
						{
							action=7;
							frame=0;
						}
					} else
					if(kind==4)
					{
						if(posX*GameScreen2.direction<=(centerX-140*GameScreen2.direction)*GameScreen2.direction)
						{
							action=7;
							frame=0;
						}
					} else
					if(kind==0)
						if(posY<=160&&posY>=150)
						{
							if(GameScreen2.direction==1)
							{
								if(posX<centerX+220*GameScreen2.direction)
									action=3;
								else
								{
									action=7;
									frame=0;
								}
							} else
							if(posX>centerX+220*GameScreen2.direction)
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
					if(posX*GameScreen2.direction>=(centerX+160*GameScreen2.direction)*GameScreen2.direction)
					{
						action=7;
						frame=0;
					}
				} else
				if(kind==2||kind==3)
				{
					if(posX*GameScreen2.direction>=(centerX+130*GameScreen2.direction)*GameScreen2.direction)
					{
						action=7;
						frame=0;
					}
				} else
				if(kind==4)
				{
					if(posX*GameScreen2.direction>=(centerX+10*GameScreen2.direction)*GameScreen2.direction)
					{
						action=7;
						frame=0;
					}
				} else
				if(kind==0)
				{
					if(GameScreen2.cursor.cursorY>160&&posY<175)
						action=1;
					else
					if(GameScreen2.cursor.cursorY<150&&posY>140)
						action=0;
					else
					if(GameScreen2.direction==1)
					{
						if(posX<centerX+220*GameScreen2.direction)
							action=3;
						else
						{
							action=7;
							frame=0;
						}
					} else
					if(posX>centerX+220*GameScreen2.direction)
						action=2;
					else
					{
						action=7;
						frame=0;
					}
				}
			}
		}
		if(GameScreen2.shotState==0||GameScreen2.turnEnded)
		{
			if(GameScreen2.phase==-1&&!GameScreen2.turnEnded)
			{
				if(GameScreen2.direction==1)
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
		if(!GameScreen2.reverseTurn&&chaseTimer<40)
			chaseTimer++;
		if(GameScreen2.reverseTurn&&attackTimer<210)
			attackTimer++;
		if(thinkTimer<10)
			thinkTimer++;
		frame++;
		if(fireTimer<10)
			fireTimer++;
		if(GameScreen.screenId==13&&!MatchScreen.playerTurn)
			action=MatchScreen.timer;
		byte tile=TileMap.tiles[(posY/20)*TileMap.mapWidth+posX/20];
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
			if(index!=0&&thinkTimer>5&&!GameScreen2.turnEnded)
			{
				thinkTimer=0;
				action=TeamData.randomInt(0,4);
				if(index==GameScreen2.otherPlayer&&!GameScreen2.shotFired)
					if(GameScreen2.direction==1)
					{
						if(action==2||action==0||action==1)
							TeamData.addRightShotEffect(GameScreen2.direction,1,direction,GameScreen2.reverseTurn);
						else
						if(action==3)
							TeamData.addRightShotEffect(GameScreen2.direction,-1,direction,GameScreen2.reverseTurn);
					} else
					if(action==3||action==0||action==1)
						TeamData.addRightShotEffect(GameScreen2.direction,1,direction,GameScreen2.reverseTurn);
					else
					if(action==2)
						TeamData.addRightShotEffect(GameScreen2.direction,-1,direction,GameScreen2.reverseTurn);
			}
		} else
		if(action==5)
		{
			if(tile<2)
			{
				posX+=stepX[direction];
				posY+=stepY[direction];
			}
			if(GameScreen2.direction==1)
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
		if(frame>animTable[action].length-1)
			frame=0;
		if(action<4)
			direction=action;
		if(chaseTimer>30)
		{
			// Pick the team mate nearest to the cursor
			int bestDistance=1000000;
			for(int l=1;l<GameScreen2.enemies.size();l++)
			{
				Enemy enemy=(Enemy)GameScreen2.enemies.elementAt(l);
				int distance=(enemy.posX-GameScreen2.cursor.cursorX)*(enemy.posX-GameScreen2.cursor.cursorX)+(enemy.posY-GameScreen2.cursor.cursorY)*(enemy.posY-GameScreen2.cursor.cursorY);
				if(distance<bestDistance)
				{
					bestDistance=distance;
					targetIndex=enemy.index;
				}
			}
		}
		if(!GameScreen2.reverseTurn)
			GameScreen2.otherPlayer=targetIndex;
		if(GameScreen2.reverseTurn)
			if(GameScreen2.shotFired&&index==GameScreen2.otherPlayer&&!Fighter.locked)
				action=7;
	}
	
	private void move(int dir)
	{
		if(GameScreen2.reverseTurn&&index==GameScreen2.otherPlayer)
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
