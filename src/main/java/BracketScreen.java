import javax.microedition.lcdui.Graphics;

public final class BracketScreen
{
	static int[] slotIndices = new int[] {
		-1, -1, -1, -1, -1, -1, -1, -1
	};

	static int[] round2Slots = new int[] {
		1, 3, 6, 7
	};

	static int[] round3Slots = new int[] {
		1, 3
	};

	static int round = 0;
	static int winnerSlot = 1;
	static int scrollOffset = 0;
	static boolean complete = false;

	public static void draw(Graphics g)
	{
		g.setColor(87553);
		g.fillRect(Game.cameraX, 0, Game.screenWidth, Game.screenHeight);

		if (Game.screenWidth > 230)
		{
			g.drawImage(ImageBank.ballOpenImage, 96, 175, 0);
		}

		for (int i = 0; i < 8; i++)
		{
			Fonts.teamFont.drawString(g, Game.gameData.countryCodes[slotIndices[i]], 10 + i * 40, 10, 0);

			if (slotIndices[i] == Match.playerTeam)
			{
				Fonts.highlightFont.drawString(g, Game.gameData.countryCodes[slotIndices[i]], 10 + i * 40, 10, 0);
			}

			g.setColor(0xFFFFFF);

			for (int j = 0; j < 8; j++)
			{
				g.drawLine(20 + i * 40, 30, 20 + i * 40, 60);

				if (j % 2 == 0)
				{
					g.drawLine(20 + j * 40, 60, 60 + j * 40, 60);
					g.drawLine(40 + j * 40, 60, 40 + j * 40, 90);

					if (round > 0)
					{
						Fonts.teamFont.drawString(g, Game.gameData.countryCodes[round2Slots[j / 2]], 25 + j * 40, 40, 0);

						if (round2Slots[j / 2] == Match.playerTeam)
						{
							Fonts.highlightFont.drawString(g, Game.gameData.countryCodes[round2Slots[j / 2]], 25 + j * 40, 40, 0);
						}
					}
				}

				if (j % 4 == 0)
				{
					g.drawLine(40 + j * 40, 90, 120 + j * 40, 90);
					g.drawLine(80 + j * 40, 90, 80 + j * 40, 120);

					if (round > 1)
					{
						Fonts.teamFont.drawString(g, Game.gameData.countryCodes[round3Slots[j / 4]], 65 + j * 40, 70, 0);

						if (round3Slots[j / 4] == Match.playerTeam)
						{
							Fonts.highlightFont.drawString(g, Game.gameData.countryCodes[round3Slots[j / 4]], 65 + j * 40, 70, 0);
						}
					}
				}

				if (j == 0)
				{
					g.drawLine(80, 120, 240, 120);
					g.drawLine(160, 120, 160, 150);

					if (round > 2)
					{
						Fonts.teamFont.drawString(g, Game.gameData.countryCodes[winnerSlot], 145, 100, 0);

						if (winnerSlot == Match.playerTeam)
						{
							Fonts.highlightFont.drawString(g, Game.gameData.countryCodes[winnerSlot], 145, 100, 0);
						}

						if (!complete)
						{
							int offset = 0;

							if (Game.screenWidth < 230)
							{
								offset = 90;
							}

							Fonts.teamFont.drawString(g, "B\u1EA0N L\u00C0 NH\u00C0 V\u00D4 \u0110\u1ECACH", 160 - Fonts.teamFont.stringWidth("BAN LA NHA VO DICH") / 2, 220 - offset, 0);
						}
					}
				}
			}
		}

		if (complete)
		{
			int offset = 0;

			if (Game.screenWidth < 230)
			{
				offset = 90;
			}

			Fonts.teamFont.drawString(g, "H\u00C3Y C\u1ED0 G\u1EAEN H\u01A0N", 160 - Fonts.teamFont.stringWidth("HAY CO GAN HON") / 2, 220 - offset, 0);
			HudIcons.drawStatusIcon(g, 8);
		}
		else
		{
			HudIcons.drawStatusIcon(g, 6);
		}

		g.drawImage(ImageBank.goldCupImage, 140, 130, 0);
	}

	public final void update()
	{
		if (complete && round <= 3)
		{
			round++;
			int entry;

			if (round == 2)
			{
				for (int i = 0; i < 2; i++)
				{
					entry = RandomUtil.randomInt(0, 2);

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
				entry = RandomUtil.randomInt(0, 2);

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

		if (Game.keyState[4])
		{
			scrollOffset--;
			Game.clearKeys();
		}
		else if (Game.keyState[6])
		{
			scrollOffset++;
			Game.clearKeys();
		}

		if (scrollOffset < 0)
		{
			scrollOffset = 0;
		}
		else if (scrollOffset * 20 + Game.screenWidth >= 340)
		{
			scrollOffset = (340 - Game.screenWidth) / 20;
		}

		if (Game.keyState[5] || Game.keyState[12])
		{
			Game.clearKeys();

			if (!complete && round != 3)
			{
				Game.screenId = 1;
				Match.finished = false;

				for (int i = 0; i < 5; i++)
				{
					Scoreboard.roundScores[i] = 0;
				}

				if (round == 0)
				{
					for (int i = 0; i < 8; i++)
					{
						if (slotIndices[i] == Match.playerTeam)
						{
							if (i % 2 == 0)
							{
								Match.opponentTeam = slotIndices[i + 1];
							}
							else
							{
								Match.opponentTeam = slotIndices[i - 1];
							}

							break;
						}
					}
				}
				else if (round == 1)
				{
					for (int i = 0; i < 4; i++)
					{
						if (round2Slots[i] == Match.playerTeam)
						{
							if (i % 2 == 0)
							{
								Match.opponentTeam = round2Slots[i + 1];
							}
							else
							{
								Match.opponentTeam = round2Slots[i - 1];
							}

							break;
						}
					}
				}
				else if (round == 2)
				{
					for (int i = 0; i < 2; i++)
					{
						if (round3Slots[i] == Match.playerTeam)
						{
							if (i % 2 == 0)
							{
								Match.opponentTeam = round3Slots[1];
							}
							else
							{
								Match.opponentTeam = round3Slots[0];
							}

							break;
						}
					}
				}
			}
			else
			{
				Game.screenId = 3;
				round = 0;
				complete = false;

				for (int i = 0; i < 8; i++)
				{
					slotIndices[i] = -1;
				}
			}
		}
	}
}
