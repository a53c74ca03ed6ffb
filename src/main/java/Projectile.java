import javax.microedition.lcdui.Graphics;

public final class Projectile extends Sprite
{

	private int velocityX;
	private int velocityY;
	private int ticks = 0;
	private int kind;
	private int lifetime;
	private int bobSteps;
	private int bobOffset = 0;
	private int animFrame;
	static int pointerX = 0;

	public Projectile(int posX, int posY, int velocityX, int velocityY, int kind, int lifetime)
	{
		this.posX = posX;
		this.posY = posY;
		this.velocityX = velocityX;
		this.velocityY = velocityY;
		this.kind = kind;
		this.lifetime = lifetime;
	}

	public final void paint(Graphics graphics)
	{
		if(kind >= 3 && kind != 4)
		{
			if(kind == 3)
			{
				graphics.drawRegion(ImageBank.cakeBallImage, 0, 0, 11, 11, 0, posX - 5, posY - 6, 0);
				graphics.drawRegion(ImageBank.cakeImage, 0, GameScreen2.roundScores[4] * 33, 11, 11, 0, posX - 6, (posY - 8) + bobOffset, 0);
			}
		} else
		{
			graphics.drawRegion(ImageBank.cakeBallImage, 0, 0, 11, 11, 0, posX - 5, posY - 6, 0);
			graphics.drawRegion(ImageBank.cakeImage, 0, GameScreen2.roundScores[4] * 33 + (animFrame / 2) * 11, 15, 11, 0, posX - 6, posY - 8, 0);
		}
	}

	public final void update()
	{
		ticks++;
		if(bobSteps < lifetime / 2)
		{
			bobOffset -= 4;
			bobSteps++;
		} else
		{
			bobOffset += 4;
		}
		GameScreen2.shotFired = true;
		if(kind == 1 || kind == 2)
		{
			GameScreen2.swingPaused = true;
		}
		if(kind == 2)
		{
			GameScreen2.reverseTurn = false;
			GameScreen2.playerTurn = true;
		}
		posX -= velocityX;
		if(kind == 4 && animFrame >= 2)
		{
			posY += velocityY;
		} else
		{
			posY -= velocityY;
		}
		animFrame++;
		if(animFrame > 5)
		{
			animFrame = 0;
		}
		if(ticks > lifetime)
		{
			if(kind > 0 && kind < 3)
			{
				int spread = 0;
				int hitZone = 0;
				int aimZone = 0;
				Fighter fighter = (Fighter)GameScreen2.players.elementAt(0);
				Fighter fighter1 = (Fighter)GameScreen2.players.elementAt(GameScreen2.currentPlayer);
				Enemy enemy = (Enemy)GameScreen2.enemies.elementAt(0);
				Enemy enemy1 = (Enemy)GameScreen2.enemies.elementAt(GameScreen2.currentPlayer);
				if(kind == 1)
				{
					int playerY = 0;
					if(fighter1.kind == 4)
					{
						playerY = GameScreen2.roundScores[3];
					} else
					if(fighter1.kind == 2 || fighter1.kind == 3)
					{
						playerY = GameScreen2.roundScores[3] * 2 / 3;
					}
					int idx = GameScreen2.leftTeamId / 2;
					int slot = SelectScreen.slotIndices[fighter1.kind];
					int zone = GameScreen.gameData.pitchSlots[idx][slot] + playerY;
					int effY = GameScreen.gameData.foulRatings[GameScreen2.rightTeamId / 2][0];
					zone = effY - zone;
					GameScreen2.playerTurn = false;
					GameScreen2.reverseTurn = true;
					Enemy.attackTimer = 0;
					GameScreen2.otherPlayer = 0;
					// the shot scores when it lands outside the enemy's reach while the cursor is still on the field
					if((enemy.posY + 30 + zone <= pointerX || enemy.posY - 30 + zone >= pointerX) && GameScreen2.cursor.cursorX >= 55 && GameScreen2.cursor.cursorX <= 470)
					{
						GameScreen2.cursor.cursorY = pointerX;
						if(GameScreen2.cursor.cursorY > 180)
						{
							GameScreen2.cursor.cursorY = 180;
						} else
						if(GameScreen2.cursor.cursorY < 135)
						{
							GameScreen2.cursor.cursorY = 135;
						}
						GameScreen2.cursor.cursorX = Fighter.screenCenterX + 245 * GameScreen2.direction;
						GameScreen2.phase = 1;
						ResultScreen.homeScore++;
						GameScreen2.otherPlayer = 4;
						IntroScene.formation = 1;
						IntroScene.shownPlayer = GameScreen2.currentPlayer;
					}
				} else
				if(kind == 2)
				{
					int playerY = 0;
					playerY = GameScreen2.roundScores[0];
					int idx = GameScreen2.rightTeamId / 2;
					int zone = GameScreen.gameData.pitchSlots[idx][enemy1.index];
					int ovrY = GameScreen.gameData.foulRatings[GameScreen2.leftTeamId / 2][SelectScreen.slotIndices[0]];
					ovrY += playerY;
					zone = ovrY - zone;
					GameScreen2.playerTurn = true;
					GameScreen2.reverseTurn = false;
					Fighter.cooldown = 0;
					GameScreen2.currentPlayer = 0;
					if((fighter.posY + 25 + zone <= pointerX || fighter.posY - 25 - zone >= pointerX) && GameScreen2.cursor.cursorX >= 55 && GameScreen2.cursor.cursorX <= 470)
					{
						GameScreen2.cursor.cursorY = pointerX;
						if(GameScreen2.cursor.cursorY > 180)
						{
							GameScreen2.cursor.cursorY = 180;
						} else
						if(GameScreen2.cursor.cursorY < 135)
						{
							GameScreen2.cursor.cursorY = 135;
						}
						GameScreen2.cursor.cursorX = Fighter.screenCenterX - 245 * GameScreen2.direction;
						GameScreen2.phase = -1;
						ResultScreen.awayScore++;
						GameScreen2.currentPlayer = 4;
						ResultScreen.pendingRolls = 0;
						ResultScreen.selectedPlayer = fighter1.kind;
					}
				}
				if(pointerX > 180)
				{
					pointerX = 180;
				} else
				if(pointerX < 135)
				{
					pointerX = 135;
				}
				fighter.posY = pointerX;
				enemy.posY = pointerX;
				enemy.action = 7;
				fighter.state = 7;
			}
			Fighter.cooldown = 0;
			GameScreen2.shotFired = false;
			GameScreen2.swingPaused = false;
			GameScreen2.shots.removeAllElements();
			Fighter.locked = false;
			GameScreen2.idleTicks = 0;
			ticks = 0;
		}
	}
}
