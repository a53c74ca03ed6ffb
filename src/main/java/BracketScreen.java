/*
 * Draws and runs an eight-team knockout bracket whose slots hold indexes into the shared
 * country-code table, with pairs feeding round2Slots, round3Slots and winnerSlot. draw shows one
 * more tier for each step of round and outlines the entry equal to SelectScreen.teamIndex. update
 * advances round with random picks while complete is set. On confirm it either sets the player's
 * paired opponent and opens screen 1, or resets the bracket and opens screen 3.
 */
import javax.microedition.lcdui.Graphics;

public final class BracketScreen
{
	/**
	 * Adjacent entries form first-round pairs (0,1), (2,3), (4,5), (6,7); -1 marks an unfilled
	 * slot and is what update writes back on reset.
	 */
	static int[] round1Slots = new int[] {
		-1, -1, -1, -1, -1, -1, -1, -1
	};

	static int[] round2Slots = new int[] {
		1, 3, 6, 7
	};

	static int[] round3Slots = new int[] {
		1, 3
	};

	/**
	 * 0 shows only first-round codes, 1 adds round2Slots, 2 adds round3Slots, and 3 or more adds
	 * winnerSlot.
	 */
	static int round = 0;
	static int winnerSlot = 1;
	static int scrollOffset = 0;
	static boolean complete = false;

	public static void draw(Graphics g)
	{
		g.setColor(87553);
		g.fillRect(GameScreen.cameraX, 0, GameScreen.screenWidth, GameScreen.screenHeight);

		if (GameScreen.screenWidth > 230)
		{
			g.drawImage(ImageBank.ballOpenImage, 96, 175, 0);
		}

		for (int i = 0; i < 8; i++)
		{
			Fonts.regular.drawString(g, GameScreen.gameData.countryCodes[round1Slots[i]], 10 + i * 40, 10, 0);

			if (round1Slots[i] == SelectScreen.teamIndex)
			{
				Fonts.outlined.drawString(g, GameScreen.gameData.countryCodes[round1Slots[i]], 10 + i * 40, 10, 0);
			}

			g.setColor(0xFFFFFF);

			// Even j draws the bar joining columns j and j+1 with a drop at its middle, e.g. j = 2
			// spans x 100 to 140 and drops at 120. Multiples of 4 join two such drops, and j = 0
			// adds the final bar from 80 to 240, dropping at 160.
			for (int j = 0; j < 8; j++)
			{
				g.drawLine(20 + i * 40, 30, 20 + i * 40, 60);

				if (j % 2 == 0)
				{
					g.drawLine(20 + j * 40, 60, 60 + j * 40, 60);
					g.drawLine(40 + j * 40, 60, 40 + j * 40, 90);

					if (round > 0)
					{
						Fonts.regular.drawString(g, GameScreen.gameData.countryCodes[round2Slots[j / 2]], 25 + j * 40, 40, 0);

						if (round2Slots[j / 2] == SelectScreen.teamIndex)
						{
							Fonts.outlined.drawString(g, GameScreen.gameData.countryCodes[round2Slots[j / 2]], 25 + j * 40, 40, 0);
						}
					}
				}

				if (j % 4 == 0)
				{
					g.drawLine(40 + j * 40, 90, 120 + j * 40, 90);
					g.drawLine(80 + j * 40, 90, 80 + j * 40, 120);

					if (round > 1)
					{
						Fonts.regular.drawString(g, GameScreen.gameData.countryCodes[round3Slots[j / 4]], 65 + j * 40, 70, 0);

						if (round3Slots[j / 4] == SelectScreen.teamIndex)
						{
							Fonts.outlined.drawString(g, GameScreen.gameData.countryCodes[round3Slots[j / 4]], 65 + j * 40, 70, 0);
						}
					}
				}

				if (j == 0)
				{
					g.drawLine(80, 120, 240, 120);
					g.drawLine(160, 120, 160, 150);

					if (round > 2)
					{
						Fonts.regular.drawString(g, GameScreen.gameData.countryCodes[winnerSlot], 145, 100, 0);

						if (winnerSlot == SelectScreen.teamIndex)
						{
							Fonts.outlined.drawString(g, GameScreen.gameData.countryCodes[winnerSlot], 145, 100, 0);
						}

						if (!complete)
						{
							int offset = 0;

							if (GameScreen.screenWidth < 230)
							{
								offset = 90;
							}

							Fonts.regular.drawString(g, "B\u1EA0N L\u00C0 NH\u00C0 V\u00D4 \u0110\u1ECACH", 160 - Fonts.regular.stringWidth("BAN LA NHA VO DICH") / 2, 220 - offset, 0);
						}
					}
				}
			}
		}

		if (complete)
		{
			int offset = 0;

			if (GameScreen.screenWidth < 230)
			{
				offset = 90;
			}

			Fonts.regular.drawString(g, "H\u00C3Y C\u1ED0 G\u1EAEN H\u01A0N", 160 - Fonts.regular.stringWidth("HAY CO GAN HON") / 2, 220 - offset, 0);
			ScreenRenderer.drawSoftKey(g, 8);
		}
		else
		{
			ScreenRenderer.drawSoftKey(g, 6);
		}

		g.drawImage(ImageBank.goldCupImage, 140, 130, 0);
	}

	public final void update()
	{
		// While complete is set, each call moves round up by one until it reaches 4. Reaching 2
		// fills the finalists and reaching 3 picks the champion.
		if (complete && round <= 3)
		{
			round++;
			int entry;

			if (round == 2)
			{
				for (int i = 0; i < 2; i++)
				{
					// A result of 0 advances the even slot of the pair and any other result the
					// odd one; for i = 1 the pair is round2Slots[2] and round2Slots[3].
					entry = TeamData.randomInt(0, 2);

					if (entry == 0)
					{
						round3Slots[i] = round2Slots[i << 1];
					}
					else
					{
						round3Slots[i] = round2Slots[(i << 1) + 1];
					}
				}
			}
			else if (round == 3)
			{
				entry = TeamData.randomInt(0, 2);

				if (entry == 0)
				{
					winnerSlot = round3Slots[0];
				}
				else
				{
					winnerSlot = round3Slots[1];
				}
			}
		}

		if (GameScreen.keyState[4])
		{
			scrollOffset--;
			GameScreen.clearKeys();
		}
		else if (GameScreen.keyState[6])
		{
			scrollOffset++;
			GameScreen.clearKeys();
		}

		if (scrollOffset < 0)
		{
			scrollOffset = 0;
		}
		else if (scrollOffset * 20 + GameScreen.screenWidth >= 340)
		{
			scrollOffset = (340 - GameScreen.screenWidth) / 20;
		}

		if (GameScreen.keyState[5] || GameScreen.keyState[12])
		{
			GameScreen.clearKeys();

			// Unless the bracket is complete or at round 3, confirm sets up the player's next
			// match; otherwise it empties the bracket and leaves.
			if (!complete && round != 3)
			{
				GameScreen.screenId = 1;
				SelectScreen.locked = false;

				for (int i = 0; i < 5; i++)
				{
					PitchScreen.itemBonuses[i] = 0;
				}

				if (round == 0)
				{
					for (int i = 0; i < 8; i++)
					{
						// The opponent is the other member of the player's pair, e.g. a team at
						// index 5 faces index 4. If the team is absent, opponentIndex keeps its
						// old value.
						if (round1Slots[i] == SelectScreen.teamIndex)
						{
							if (i % 2 == 0)
							{
								SelectScreen.opponentIndex = round1Slots[i + 1];
							}
							else
							{
								SelectScreen.opponentIndex = round1Slots[i - 1];
							}

							break;
						}
					}
				}
				else if (round == 1)
				{
					for (int i = 0; i < 4; i++)
					{
						if (round2Slots[i] == SelectScreen.teamIndex)
						{
							if (i % 2 == 0)
							{
								SelectScreen.opponentIndex = round2Slots[i + 1];
							}
							else
							{
								SelectScreen.opponentIndex = round2Slots[i - 1];
							}

							break;
						}
					}
				}
				else if (round == 2)
				{
					for (int i = 0; i < 2; i++)
					{
						if (round3Slots[i] == SelectScreen.teamIndex)
						{
							if (i % 2 == 0)
							{
								SelectScreen.opponentIndex = round3Slots[1];
							}
							else
							{
								SelectScreen.opponentIndex = round3Slots[0];
							}

							break;
						}
					}
				}
			}
			else
			{
				GameScreen.screenId = 3;
				round = 0;
				complete = false;

				for (int i = 0; i < 8; i++)
				{
					round1Slots[i] = -1;
				}
			}
		}
	}
}
