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
				graphics.drawRegion(ImageBank.ballShadowImage, 0, 0, 11, 11, 0, posX - 5, posY - 6, 0);
				graphics.drawRegion(ImageBank.ballImage, 0, PitchScreen.itemBonuses[4] * 33, 11, 11, 0, posX - 6, (posY - 8) + bobOffset, 0);
			}
		} else
		{
			graphics.drawRegion(ImageBank.ballShadowImage, 0, 0, 11, 11, 0, posX - 5, posY - 6, 0);
			graphics.drawRegion(ImageBank.ballImage, 0, PitchScreen.itemBonuses[4] * 33 + (animFrame / 2) * 11, 15, 11, 0, posX - 6, posY - 8, 0);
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
		PitchScreen.shotFired = true;
		if(kind == 1 || kind == 2)
		{
			PitchScreen.swingPaused = true;
		}
		if(kind == 2)
		{
			PitchScreen.reverseTurn = false;
			PitchScreen.playerTurn = true;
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
				Fighter fighter = (Fighter)PitchScreen.players.elementAt(0);
				Fighter fighter1 = (Fighter)PitchScreen.players.elementAt(PitchScreen.currentPlayer);
				Enemy enemy = (Enemy)PitchScreen.enemies.elementAt(0);
				Enemy enemy1 = (Enemy)PitchScreen.enemies.elementAt(PitchScreen.currentPlayer);
				if(kind == 1)
				{
					int playerY = 0;
					if(fighter1.kind == 4)
					{
						playerY = PitchScreen.itemBonuses[3];
					} else
					if(fighter1.kind == 2 || fighter1.kind == 3)
					{
						playerY = PitchScreen.itemBonuses[3] * 2 / 3;
					}
					int idx = PitchScreen.leftTeamId / 2;
					int slot = SelectScreen.lineup[fighter1.kind];
					int zone = GameScreen.gameData.pitchSlots[idx][slot] + playerY;
					int effY = GameScreen.gameData.foulRatings[PitchScreen.rightTeamId / 2][0];
					zone = effY - zone;
					PitchScreen.playerTurn = false;
					PitchScreen.reverseTurn = true;
					Enemy.attackTimer = 0;
					PitchScreen.otherPlayer = 0;
					// the shot scores when it lands outside the enemy's reach while the cursor is still on the field
					if((enemy.posY + 30 + zone <= pointerX || enemy.posY - 30 + zone >= pointerX) && PitchScreen.cursor.cursorX >= 55 && PitchScreen.cursor.cursorX <= 470)
					{
						PitchScreen.cursor.cursorY = pointerX;
						if(PitchScreen.cursor.cursorY > 180)
						{
							PitchScreen.cursor.cursorY = 180;
						} else
						if(PitchScreen.cursor.cursorY < 135)
						{
							PitchScreen.cursor.cursorY = 135;
						}
						PitchScreen.cursor.cursorX = Fighter.screenCenterX + 245 * PitchScreen.direction;
						PitchScreen.phase = 1;
						ResultScreen.homeScore++;
						PitchScreen.otherPlayer = 4;
						GoalScorerScene.formation = 1;
						GoalScorerScene.shownPlayer = PitchScreen.currentPlayer;
					}
				} else
				if(kind == 2)
				{
					int playerY = 0;
					playerY = PitchScreen.itemBonuses[0];
					int idx = PitchScreen.rightTeamId / 2;
					int zone = GameScreen.gameData.pitchSlots[idx][enemy1.index];
					int ovrY = GameScreen.gameData.foulRatings[PitchScreen.leftTeamId / 2][SelectScreen.lineup[0]];
					ovrY += playerY;
					zone = ovrY - zone;
					PitchScreen.playerTurn = true;
					PitchScreen.reverseTurn = false;
					Fighter.cooldown = 0;
					PitchScreen.currentPlayer = 0;
					if((fighter.posY + 25 + zone <= pointerX || fighter.posY - 25 - zone >= pointerX) && PitchScreen.cursor.cursorX >= 55 && PitchScreen.cursor.cursorX <= 470)
					{
						PitchScreen.cursor.cursorY = pointerX;
						if(PitchScreen.cursor.cursorY > 180)
						{
							PitchScreen.cursor.cursorY = 180;
						} else
						if(PitchScreen.cursor.cursorY < 135)
						{
							PitchScreen.cursor.cursorY = 135;
						}
						PitchScreen.cursor.cursorX = Fighter.screenCenterX - 245 * PitchScreen.direction;
						PitchScreen.phase = -1;
						ResultScreen.awayScore++;
						PitchScreen.currentPlayer = 4;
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
			PitchScreen.shotFired = false;
			PitchScreen.swingPaused = false;
			PitchScreen.shots.removeAllElements();
			Fighter.locked = false;
			PitchScreen.idleTicks = 0;
			ticks = 0;
		}
	}
}
