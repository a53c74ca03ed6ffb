/*
 * Moves and draws a ball for a shooting duel. Each update steps the ball by its velocity, bobs its
 * height over its lifetime and sets shared PitchScreen flags. Once ticks passes lifetime, kinds 1
 * and 2 settle the shot: shooting and keeping ratings are compared against the keeper position and
 * the static aimY, which can add a goal and move the cursor. Every kind then clears the shot list
 * and resets the shared flags for the next turn.
 */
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
	/**
	 * Shared by every projectile and read only at expiry, where it is clamped to 135..180.
	 */
	static int aimY = 0;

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
		// Kinds 0, 1, 2 and 4 draw a 15-wide frame chosen by animFrame/2 (0..2, 11 px apart). Kind
		// 3 draws with the bob offset, and kinds above 4 draw nothing.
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
		// The ball climbs 4 px a tick for lifetime/2 ticks, then drops 4 px a tick. With lifetime
		// 10 it reaches -20 after five ticks. bobSteps is never reset.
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
		// animFrame cycles 0..5, so kind 4 moves up on frames 0-1 and down on frames 2-5.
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
				Fighter keeper = (Fighter)PitchScreen.players.elementAt(0);
				Fighter shooter = (Fighter)PitchScreen.players.elementAt(PitchScreen.currentPlayer);
				Enemy enemyKeeper = (Enemy)PitchScreen.enemies.elementAt(0);
				Enemy enemyShooter = (Enemy)PitchScreen.enemies.elementAt(PitchScreen.currentPlayer);
				if(kind == 1)
				{
					int bonus = 0;
					// A shooter of kind 4 gets the full itemBonuses[3], and kinds 2 and 3 get two
					// thirds of it (9 gives 6).
					if(shooter.kind == 4)
					{
						bonus = PitchScreen.itemBonuses[3];
					} else
					if(shooter.kind == 2 || shooter.kind == 3)
					{
						bonus = PitchScreen.itemBonuses[3] * 2 / 3;
					}
					int idx = PitchScreen.leftTeamId / 2;
					int slot = SelectScreen.lineup[shooter.kind];
					int zone = GameScreen.gameData.shootingRatings[idx][slot] + bonus;
					int keeping = GameScreen.gameData.keepingRatings[PitchScreen.rightTeamId / 2][0];
					// A negative zone shifts the keeper's reach window toward smaller y.
					zone = keeping - zone;
					PitchScreen.playerTurn = false;
					PitchScreen.reverseTurn = true;
					Enemy.attackTimer = 0;
					PitchScreen.otherPlayer = 0;
					// the shot scores when it lands outside the keeper's reach while the cursor is still on the field
					if((enemyKeeper.posY + 30 + zone <= aimY || enemyKeeper.posY - 30 + zone >= aimY) && PitchScreen.cursor.cursorX >= 55 && PitchScreen.cursor.cursorX <= 470)
					{
						PitchScreen.cursor.cursorY = aimY;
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
					int bonus = PitchScreen.itemBonuses[0];
					int idx = PitchScreen.rightTeamId / 2;
					int zone = GameScreen.gameData.shootingRatings[idx][enemyShooter.index];
					int keeping = GameScreen.gameData.keepingRatings[PitchScreen.leftTeamId / 2][SelectScreen.lineup[0]];
					keeping += bonus;
					zone = keeping - zone;
					PitchScreen.playerTurn = true;
					PitchScreen.reverseTurn = false;
					Fighter.cooldown = 0;
					PitchScreen.currentPlayer = 0;
					// Here zone widens the window on both sides. With posY 150 and zone 5, a goal
					// needs aimY of at least 180 or at most 120.
					if((keeper.posY + 25 + zone <= aimY || keeper.posY - 25 - zone >= aimY) && PitchScreen.cursor.cursorX >= 55 && PitchScreen.cursor.cursorX <= 470)
					{
						PitchScreen.cursor.cursorY = aimY;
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
						ResultScreen.scorer = shooter.kind;
					}
				}
				// Both keepers end up on the clamped shot row, whether or not a goal was scored.
				if(aimY > 180)
				{
					aimY = 180;
				} else
				if(aimY < 135)
				{
					aimY = 135;
				}
				keeper.posY = aimY;
				enemyKeeper.posY = aimY;
				enemyKeeper.action = 7;
				keeper.state = 7;
			}
			// Runs for every kind on expiry, so the next shot can be fired.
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
