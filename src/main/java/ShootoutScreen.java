/*
 * Runs a penalty shootout in which the player and the computer alternate, the player kicking first
 * in each pair. update() advances a per-frame state machine through phase (0 waiting for a
 * direction key, 1 wind-up, -1 ball in flight, 2 outcome shown) timed by phaseTimer, fills the
 * shared sprite and shot vectors and records goals; paint() draws that state. Once a result is
 * decided it copies the score to ResultScreen, sets GameScreen.screenId to 2 and resets its fields
 * for the next shootout.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ShootoutScreen {

	/**
	 * Set once the regulation kicks end level; from then each pair of kicks is sudden death, and
	 * the tally shows only the kicks taken so far.
	 */
	private boolean roundOver = false;

	/**
	 * Hides the 4/5/6 key hints once a direction is chosen; reopened only after the player's first
	 * kick of a fresh shootout.
	 */
	private boolean inputLocked = false;

	static boolean playerTurn = true;

	static int timer = 7;

	private static int homeGoals = 0;

	private static int awayGoals = 0;

	/**
	 * -1, 0 or 1 from keys 4, 5 and 6; it aims the player's shot on their turn and places the
	 * player's keeper on the computer's turn.
	 */
	private int selectedDir = 0;

	private int phase = 0;

	private int phaseTimer = 0;

	private int randomDir = 0;

	/**
	 * Counts down from 4 to 0 per pair of kicks; 4 - kicksLeft is the kick's index into the result
	 * arrays.
	 */
	private int kicksLeft = 4;

	private int roundCount = 0;

	/**
	 * Per-kick marks used as penImage cell indexes: 0 not taken, 1 scored, 2 saved.
	 */
	private int[] homeResults = new int[5];

	private int[] awayResults = new int[5];

	static Vector goalkeepers = new Vector();

	public final void paint(final Graphics g) {
		// Tiles the screen in 20-pixel cells. With width 240, width/20 is 12: column x=220 gives
		// 11+1 == 12 and takes the y 180 tile, x=200 gives 10+2 >= 12 and takes y 160, and earlier
		// columns take y 0.
		for (int y = 0; y <= GameScreen.screenHeight; y += 20) {
			for (int x = 0; x <= GameScreen.screenWidth; x += 20) {
				if (x / 20 + 2 >= GameScreen.screenWidth / 20) {
					if (x / 20 + 1 == GameScreen.screenWidth / 20) {
						g.drawRegion(ImageBank.tileImage, 0, 180, 20, 20, 0, x,
								y, 0);
					} else {
						g.drawRegion(ImageBank.tileImage, 0, 160, 20, 20, 0, x,
								y, 0);
					}
				} else {
					g.drawRegion(ImageBank.tileImage, 0, 0, 20, 20, 0, x, y, 0);
				}
			}
		}
		g.setColor(16777215);
		g.drawLine(GameScreen.screenWidth - 110, GameScreen.screenHeight / 2
				- 59, GameScreen.screenWidth - 30, GameScreen.screenHeight / 2
				- 59);
		g.drawLine(GameScreen.screenWidth - 110, GameScreen.screenHeight / 2
				- 59, GameScreen.screenWidth - 110, GameScreen.screenHeight / 2
				+ 69);
		g.drawLine(GameScreen.screenWidth - 110, GameScreen.screenHeight / 2
				+ 69, GameScreen.screenWidth - 30, GameScreen.screenHeight / 2
				+ 69);
		g.fillArc(GameScreen.screenWidth - 114,
				GameScreen.screenHeight / 2 - 1, 7, 7, 360, 360);
		// Shows keys 4, 5 and 6 as numbered discs at y offsets (i - 5) * 30, that is -30, 0 and
		// +30 from the centre line.
		if (kicksLeft == 4 && !inputLocked) {
			g.setColor(87553);
			for (int i = 4; i < 7; ++i) {
				g.fillArc(GameScreen.screenWidth - 60,
						GameScreen.screenHeight / 2 + (i - 5) * 30, 17, 15,
						360, 360);
				Fonts.regular.drawString(g,
						new StringBuffer().append(i).toString(),
						GameScreen.screenWidth - 55,
						GameScreen.screenHeight / 2 + (i - 5) * 30, 0);
			}
		}
		if (GoalScorerScene.sprites.size() > 0) {
			((Fighter) GoalScorerScene.sprites.elementAt(0)).paint(g);
		}
		if (goalkeepers.size() > 0) {
			((Enemy) goalkeepers.elementAt(0)).paint(g);
		}
		if (phase >= 0) {
			PitchScreen.cursor.draw(g);
		}
		if (PitchScreen.shots.size() > 0) {
			((Projectile) PitchScreen.shots.elementAt(0)).paint(g);
		}
		g.drawRegion(ImageBank.goalFrame, 0, 0, 34, 97, 0, GameScreen.screenWidth - 30,
				GameScreen.screenHeight / 2 - 49, 0);
		// Narrow screens show text scores and a kick number, 5 - kicksLeft + roundCount * 5: the
		// first kick shows 1, and kicksLeft 2 in the second round shows 8.
		if (GameScreen.screenWidth < 230) {
			g.drawRoundRect(5, 5, 45, 15, 5, 5);
			g.drawRoundRect(5, 22, 45, 15, 5, 5);
			g.fillRoundRect(52, 12, 15, 15, 5, 5);
			Fonts.regular.drawString(g, new StringBuffer(String.valueOf(GameScreen.gameData.countryCodes[PitchScreen.leftTeamId / 2])).append(" : ").append(homeGoals).toString(), 7, 5, 0);
			Fonts.regular.drawString(g, new StringBuffer(String.valueOf(GameScreen.gameData.countryCodes[PitchScreen.rightTeamId / 2])).append(" : ").append(awayGoals).toString(), 7, 22, 0);
            Fonts.outlined.drawString(g, new StringBuffer().append(5 - kicksLeft + roundCount * 5).toString(), 56, 11, 0);
		} else {
			g.drawImage(ImageBank.formationSmall, 0, GameScreen.screenHeight - 35, 0);
			g.drawImage(ImageBank.formationSmall, 0, GameScreen.screenHeight - 70, 0);
			g.drawRegion(ImageBank.nationFlag2, 0, 34 * (PitchScreen.leftTeamId / 2), 34, 34, 0, 0, GameScreen.screenHeight - 70, 0);
			g.drawRegion(ImageBank.nationFlag2, 0, 34 * (PitchScreen.rightTeamId / 2), 34, 34, 0, 0, GameScreen.screenHeight - 35, 0);
			if (PitchScreen.leftTeamId / 2 == 8) {
				ScreenRenderer.drawMyTeamSmallFlag(g, 0, GameScreen.screenHeight - 70);
			}
			// All five cells are drawn normally, unused ones as cell 0; in sudden death only the 5
			// - kicksLeft kicks of this round.
			int numPlayed = 5;
			if (roundOver) {
				numPlayed = 5 - kicksLeft;
			}
			for (int i = 0; i < numPlayed; ++i) {
				g.drawRegion(ImageBank.penImage, 20 * homeResults[i], 0, 20, 18, 0, 37 + i * 21, GameScreen.screenHeight - 63, 0);
				g.drawRegion(ImageBank.penImage, 20 * awayResults[i], 0, 20, 18, 0, 37 + i * 21, GameScreen.screenHeight - 28, 0);
			}
		}
	}

	public final void update() {
		PitchScreen.turnEnded = true;
		// Sprites are rebuilt whenever a turn end clears the vectors; on the player's turn the
		// Fighter kicks from screenWidth - 150 and the Enemy keeps goal, on the computer's turn
		// they swap.
		if (GoalScorerScene.sprites.size() == 0) {
			Fighter fighter = new Fighter(0, 0);
			if (ShootoutScreen.playerTurn) {
				fighter.posX = GameScreen.screenWidth - 150;
				fighter.posY = GameScreen.screenHeight / 2;
				fighter.slot = kicksLeft;
			} else {
				fighter.posX = GameScreen.screenWidth - 35;
				fighter.posY = GameScreen.screenHeight / 2 + 10;
				fighter.slot = 0;
			}
			fighter.state = 7;
			GoalScorerScene.sprites.addElement(fighter);
		}
		if (ShootoutScreen.goalkeepers.size() == 0) {
			Enemy enemy = new Enemy(0, 0);
			if (ShootoutScreen.playerTurn) {
				enemy.posX = GameScreen.screenWidth - 35;
				enemy.posY = GameScreen.screenHeight / 2 + 10;
				enemy.index = 0;
			} else {
				enemy.posX = GameScreen.screenWidth - 150;
				enemy.posY = GameScreen.screenHeight / 2;
				enemy.index = kicksLeft;
			}
			enemy.action = 7;
			ShootoutScreen.goalkeepers.addElement(enemy);
		}
		if (GoalScorerScene.sprites.size() > 0) {
			((Fighter) GoalScorerScene.sprites.elementAt(0)).update();
		}
		if (ShootoutScreen.goalkeepers.size() > 0) {
			((Enemy) ShootoutScreen.goalkeepers.elementAt(0)).update();
		}
		if (PitchScreen.shots.size() > 0) {
			((Projectile) PitchScreen.shots.elementAt(0)).update();
		}
		if (phase == 0) {
			PitchScreen.cursor.cursorX = GameScreen.screenWidth - 110;
			PitchScreen.cursor.cursorY = GameScreen.screenHeight / 2;
		}
		// Keys 4, 5 and 6 pick the shot direction: left, centre, right
		if (phase == 0) {
			if (GameScreen.keyState[4]) {
				inputLocked = true;
				selectedDir = -1;
				ShootoutScreen.timer = 3;
				phase = 1;
				GameScreen.clearKeys();
			} else if (GameScreen.keyState[5]) {
				inputLocked = true;
				selectedDir = 0;
				ShootoutScreen.timer = 3;
				phase = 1;
				GameScreen.clearKeys();
			} else if (GameScreen.keyState[6]) {
				inputLocked = true;
				selectedDir = 1;
				ShootoutScreen.timer = 3;
				phase = 1;
				GameScreen.clearKeys();
			}
		}
		// Phases 1 and 2 count up, phase -1 counts down. Traced: the shot fires when the count
		// reaches 11, the outcome is decided seven frames later at -7, then counting resumes from
		// 16, so the turn ends at 41.
		if (phase == 1 || phase == 2) {
			++phaseTimer;
		} else if (phase == -1) {
			--phaseTimer;
		}
		// End of a turn: after the player's kick the computer's turn starts; after the computer's
		// kick the pair is complete and kicksLeft drops.
		if (phaseTimer > 40) {
			MusicPlayer.stopMusic();
			if (ShootoutScreen.playerTurn) {
				ShootoutScreen.playerTurn = false;
				GoalScorerScene.sprites.removeAllElements();
				ShootoutScreen.goalkeepers.removeAllElements();
				PitchScreen.phase = 0;
				ShootoutScreen.timer = 7;
				phase = 0;
				phaseTimer = 0;
				if (kicksLeft == 4 && !roundOver) {
					inputLocked = false;
				}
			} else {
				--kicksLeft;
				// kicksLeft below 0 means five pairs are done; in sudden death every completed
				// pair is checked.
				if (kicksLeft < 0 || roundOver) {
					if (ShootoutScreen.homeGoals != ShootoutScreen.awayGoals) {
						ResultScreen.homeScore = ShootoutScreen.homeGoals;
						ResultScreen.awayScore = ShootoutScreen.awayGoals;
						for (int i = 0; i < 5; ++i) {
							homeResults[i] = 0;
							awayResults[i] = 0;
						}
						
						GameScreen.screenId = 2;
						
						inputLocked = false;
						ShootoutScreen.homeGoals = 0;
						ShootoutScreen.awayGoals = 0;
						phase = 0;
						phaseTimer = 0;
						kicksLeft = 4;
						roundCount = 0;
						ShootoutScreen.playerTurn = true;
						roundOver = false;
						HalfTimeScreen.halfTime = false;
					} else {
						// Tied after the round: continue with sudden death
						roundOver = true;
						// The round counter and, on wide screens, the tally restart every five
						// pairs; narrow screens don't draw the tally.
						if (kicksLeft < 0) {
							kicksLeft = 4;
							++roundCount;
							if (GameScreen.screenWidth > 230) {
								for (int j = 0; j < 5; ++j) {
									homeResults[j] = 0;
									awayResults[j] = 0;
								}
							}
						}
					}
				}
				ShootoutScreen.playerTurn = true;
				GoalScorerScene.sprites.removeAllElements();
				ShootoutScreen.goalkeepers.removeAllElements();
				PitchScreen.phase = 0;
				ShootoutScreen.timer = 7;
				phase = 0;
				phaseTimer = 0;
			}
			// End early once one side can no longer be caught
			if (ShootoutScreen.homeGoals > ShootoutScreen.awayGoals + kicksLeft + 1 || ShootoutScreen.awayGoals > ShootoutScreen.homeGoals + kicksLeft + 1 || (kicksLeft == 0 && ShootoutScreen.awayGoals > ShootoutScreen.homeGoals && !ShootoutScreen.playerTurn)) {
				ResultScreen.homeScore = ShootoutScreen.homeGoals;
				ResultScreen.awayScore = ShootoutScreen.awayGoals;
				for (int i = 0; i < 5; ++i) {
					homeResults[i] = 0;
					awayResults[i] = 0;
				}
				GameScreen.screenId = 2;
				inputLocked = false;
				ShootoutScreen.homeGoals = 0;
				ShootoutScreen.awayGoals = 0;
				phase = 0;
				phaseTimer = 0;
				roundCount = 0;
				kicksLeft = 4;
				ShootoutScreen.playerTurn = true;
				roundOver = false;
				HalfTimeScreen.halfTime = false;
			}
		}
		if (ShootoutScreen.playerTurn) {
			// On the player's turn the shot fires in phase 1, then when the flight ends the keeper
			// dives to randomDir; a match with selectedDir is a save, otherwise the player scores.
			if (phaseTimer > 10 && phaseTimer < 15 && phase == 1) {
				phase = -1;
				ShootoutScreen.timer = 7;
				// dy is -(30 * dir) / 6, so directions -1, 0 and 1 give 5, 0 and -5.
				PitchScreen.shots.addElement(new Projectile(GameScreen.screenWidth - 110, GameScreen.screenHeight / 2, -13, -(30 * selectedDir) / 6, 3, 6));
				phaseTimer = 0;
			} else if (phaseTimer < -6) {
				phase = 2;
				randomDir = TeamData.randomInt(-1, 2);
				Enemy enemy = (Enemy) ShootoutScreen.goalkeepers.elementAt(0);
				enemy.posY = GameScreen.screenHeight / 2 + 10 + randomDir * 20;
				if (randomDir == selectedDir) {
					PitchScreen.cursor.cursorX = enemy.posX - 2;
					PitchScreen.cursor.cursorY = enemy.posY - 2;
					
					PitchScreen.phase = -1;
					homeResults[4 - kicksLeft] = 2;
					if (GameScreen.sfxOn) {
						MusicPlayer.stopMusic();
						MusicPlayer.setVolume(2);
						MusicPlayer.playMusic("/soundwin2.mid");
					}
				} else {
					PitchScreen.cursor.cursorX = GameScreen.screenWidth - 10;
					PitchScreen.cursor.cursorY = GameScreen.screenHeight / 2 + 10 + 20 * selectedDir;
					PitchScreen.phase = 1;
					++ShootoutScreen.homeGoals;
					homeResults[4 - kicksLeft] = 1;
					ShootoutScreen.timer = TeamData.randomInt(0, 3);
					if (GameScreen.sfxOn) {
						MusicPlayer.stopMusic();
						MusicPlayer.setVolume(2);
						MusicPlayer.playMusic("/soundwin1.mid");
					}
				}
				phaseTimer = 16;
			}
		} else if (phaseTimer > 10 && phaseTimer < 15 && phase == 1) {
			phase = -1;
			ShootoutScreen.timer = 7;
			randomDir = TeamData.randomInt(-1, 2);
			PitchScreen.shots.addElement(new Projectile(GameScreen.screenWidth - 110, GameScreen.screenHeight / 2, -13, -(30 * randomDir) / 6, 3, 6));
			phaseTimer = 0;
		} else if (phaseTimer < -6) {
			phase = 2;
			Fighter fighter = (Fighter) GoalScorerScene.sprites.elementAt(0);
			fighter.posY = GameScreen.screenHeight / 2 + 10 + selectedDir * 20;
			if (randomDir == selectedDir) {
				PitchScreen.cursor.cursorX = fighter.posX - 2;
				PitchScreen.cursor.cursorY = fighter.posY - 2;
				PitchScreen.phase = 1;
				awayResults[4 - kicksLeft] = 2;
				if (GameScreen.sfxOn) {
					MusicPlayer.stopMusic();
					MusicPlayer.setVolume(2);
					MusicPlayer.playMusic("/soundwin1.mid");
					MusicPlayer.currentTrack = 3;
				}
			} else {
				PitchScreen.cursor.cursorX = GameScreen.screenWidth - 10;
				PitchScreen.cursor.cursorY = GameScreen.screenHeight / 2 + 10 + 20 * randomDir;
				++ShootoutScreen.awayGoals;
				awayResults[4 - kicksLeft] = 1;
				PitchScreen.phase = -1;
				ShootoutScreen.timer = TeamData.randomInt(0, 3);
				if (GameScreen.sfxOn) {
					MusicPlayer.stopMusic();
					MusicPlayer.setVolume(2);
					MusicPlayer.playMusic("/soundwin2.mid");
				}
			}
			phaseTimer = 16;
		}
	}
}
