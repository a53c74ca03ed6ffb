import javax.microedition.lcdui.Graphics;

public final class SquadScreen
{
	private int teamIndex = 0;
	private int rowIndex;
	private int benchIndex;
	private int idleTimer;
	static int[] squad = new int[] {
		-1, -1, -1, -1, -1, -1, -1, -1
	};

	static int[] squadLevels = new int[] {
		-1, -1, -1, -1, -1, -1, -1, -1
	};
	private int mode = 0;
	private int[] teamRosterIds = new int[] {
		0, 1, 2, 3, 4, 5, 6, 7, 9
	};

	public SquadScreen()
	{
		String[] tabLabels = new String[] {
			"Vi\u1EC7t Nam", "\u0110\u1ED9i tuy\u1EC3n "
		};
	}

	public final void draw(Graphics g)
	{
		g.setColor(87553);
		g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
		g.drawImage(ImageBank.backgroundImage, 0, 0, 0);
		g.setColor(87553);
		g.fillRoundRect(10, 5, 100 + Fonts.textFont.stringWidth(Game.gameData.countryNames[this.teamRosterIds[this.teamIndex]]), 34, 34, 34);
		g.drawRegion(ImageBank.nationFlag2, 0, 34 * this.teamRosterIds[this.teamIndex], 34, 34, 0, 10, 5, 0);
		Fonts.textFont.drawString(g, new StringBuffer("C\u1EA7u th\u1EE7 ").append(Game.gameData.countryNames[this.teamRosterIds[this.teamIndex]]).toString(), 50, 14, 0);
		Fonts.valueFont.drawString(g, new StringBuffer("Ng\u00E2n s\u00E1ch: ").append(Shop.budget).append(" %").toString(), Game.screenWidth / 2 - Fonts.textFont.stringWidth(new StringBuffer("Ng\u00E2n s\u00E1ch: ").append(Shop.budget).append(" %").toString()) / 2, 40, 0);
		int offset;

		if (Game.screenWidth > 280)
		{
			g.setColor(87553);

			for (offset = 0; offset < 16; offset++)
			{
				if (offset % 2 == 0)
				{
					g.drawLine(245 + offset * 5, 0, 245 + offset * 5, Game.screenHeight / 4 + offset * 5);
				}
				else
				{
					g.drawLine(245 + offset * 5, Game.screenHeight / 4 * 3 - offset * 5, 245 + offset * 5, Game.screenHeight);
				}

				g.drawLine(245 - offset * 5, Game.screenHeight / 4 * 3 - offset * 5, 245 + offset * 5, Game.screenHeight / 4 * 3 - offset * 5);
				g.drawLine(245 - offset * 5, Game.screenHeight / 4 + offset * 5, 245 + offset * 5, Game.screenHeight / 4 + offset * 5);
			}
		}

		if (Game.screenWidth > 230)
		{
			g.drawImage(ImageBank.statusImage, Game.screenWidth / 2 - 83, 205, 0);
			g.drawImage(ImageBank.transferImage, Game.screenWidth / 2 - 25, 260, 0);
		}

		if (this.mode == 0)
		{
			for (offset = 0; offset < 8; ++offset)
			{
				Fonts.textFont.drawString(g, Game.gameData.playerNames[this.teamRosterIds[this.teamIndex]][offset], 20, 60 + offset * 15, 0);
			}

			g.setColor(96001);
			g.fillRoundRect(75, 60 + this.rowIndex * 15, 95, 30, 10, 10);
			g.fillRoundRect(10, 60 + this.rowIndex * 15, 160, 15, 10, 10);
			Fonts.valueFont.drawString(g, new StringBuffer(String.valueOf(Game.gameData.playerNames[this.teamRosterIds[this.teamIndex]][this.rowIndex])).append(" ").append(Game.gameData.prices[this.teamRosterIds[this.teamIndex]][this.rowIndex]).append(" %").toString(), 80,
					74 + this.rowIndex * 15, 0);
			Fonts.textFont.drawString(g, new StringBuffer(String.valueOf(Game.gameData.teamCodes[Game.gameData.positionCodes[this.rowIndex]])).append(" 1").append(Game.gameData.skillRatings[this.teamRosterIds[this.teamIndex]][this.rowIndex]).append("cm ").append(Game.gameData.passRatings[this.teamRosterIds[this.teamIndex]][this.rowIndex]).append("kg ").append(Game.gameData.staminaRatings[this.teamRosterIds[this.teamIndex]][this.rowIndex]).append("t ").append(Game.gameData.foulRatings[this.teamRosterIds[this.teamIndex]][this.rowIndex] + Game.gameData.pitchSlots[this.teamRosterIds[this.teamIndex]][this.rowIndex] + Game.gameData.powerRatings[this.teamRosterIds[this.teamIndex]][this.rowIndex]).append("kn").toString(), 25, 59 + this.rowIndex * 15, 0);
			HudIcons.drawStatusIcon(g, 3);
			HudIcons.drawStatusIcon(g, 1);
		}
		else if (this.mode == 1)
		{
			g.setColor(87553);
			g.fillRoundRect(Game.screenWidth / 2 - 50, Game.screenHeight / 2 - 15, 100, 45, 10, 10);

			if (this.benchIndex != 0)
			{
				g.drawRegion(ImageBank.fieldImage, 0, 0, 8, 8, 5, Game.screenWidth / 2 - Fonts.textFont.stringWidth(Game.gameData.playerNames[8][this.benchIndex]) / 2 - 20, Game.screenHeight / 2 + 19, 0);
			}

			if (this.benchIndex != 7)
			{
				g.drawRegion(ImageBank.fieldImage, 0, 0, 8, 8, 4, Game.screenWidth / 2 + Fonts.textFont.stringWidth(Game.gameData.playerNames[8][this.benchIndex]) / 2 + 13, Game.screenHeight / 2 + 19, 0);
				HudIcons.drawStatusIcon(g, 7);
				HudIcons.drawStatusIcon(g, 1);
			}

			Fonts.textFont.drawString(g, Game.gameData.playerNames[this.teamRosterIds[this.teamIndex]][this.rowIndex], Game.screenWidth / 2 - Fonts.textFont.stringWidth(Game.gameData.playerNames[this.teamRosterIds[this.teamIndex]][this.rowIndex]) / 2, Game.screenHeight / 2 - 15, 0);
			Fonts.valueFont.drawString(g, "Thay cho", Game.screenWidth / 2 - 24, Game.screenHeight / 2, 0);
			Fonts.textFont.drawString(g, new StringBuffer(String.valueOf(Game.gameData.teamCodes[Game.gameData.roleCodes[this.benchIndex]])).append(" ").append(Game.gameData.playerNames[8][this.benchIndex]).toString(), Game.screenWidth / 2 - Fonts.textFont.stringWidth(new StringBuffer(String.valueOf(Game.gameData.teamCodes[Game.gameData.roleCodes[this.benchIndex]])).append(" ").append(Game.gameData.playerNames[8][this.benchIndex]).toString()) / 2, Game.screenHeight / 2 + 15, 0);
		}
		else if (this.mode == -1)
		{
			g.setColor(87553);
			g.fillRoundRect(Game.screenWidth / 2 - 65, Game.screenHeight / 2 - 15, 130, 45, 10, 10);
			g.setColor(96001);
			g.fillRoundRect(Game.screenWidth / 2 - 60, Game.screenHeight / 2 + 10, 40, 15, 10, 10);
			g.fillRoundRect(Game.screenWidth / 2 + 20, Game.screenHeight / 2 + 10, 40, 15, 10, 10);
			Fonts.textFont.drawString(g, "N\u1EA1p", Game.screenWidth / 2 - 51, Game.screenHeight / 2 + 9, 0);
			Fonts.textFont.drawString(g, "Tho\u00E1t", Game.screenWidth / 2 + 25, Game.screenHeight / 2 + 9, 0);
			Fonts.textFont.drawString(g, "Ng\u00E2n s\u00E1ch kh\u00F4ng \u0111\u1EE7 !", Game.screenWidth / 2 - Fonts.textFont.stringWidth("Ng\u00E2n s\u00E1ch kh\u00F4ng \u0111\u1EE7 !") / 2, Game.screenHeight / 2 - 15, 0);
			HudIcons.drawStatusIcon(g, 7);
			HudIcons.drawStatusIcon(g, 1);
		}
		else if (this.mode == 2)
		{
			g.setColor(87553);
			g.fillRoundRect(Game.screenWidth / 2 - 70, Game.screenHeight / 2 - 15, 140, 15, 10, 10);
			Fonts.textFont.drawString(g, "\u0110\u00E3 thu\u1ED9c bi\u00EAn ch\u1EBF \u0111\u1ED9i", Game.screenWidth / 2 - Fonts.textFont.stringWidth("\u0110a thuoc bien che doi") / 2, Game.screenHeight / 2 - 15, 0);
		}
	}

	public final void update()
	{
		if (this.mode == 0)
		{
			SquadScreen self = this;

			if (Game.keyState[4])
			{
				self.teamIndex--;
				self.rowIndex = 0;
				Game.clearKeys();
			}
			else if (Game.keyState[6])
			{
				self.teamIndex++;
				self.rowIndex = 0;
				Game.clearKeys();
			}
			else if (Game.keyState[2])
			{
				self.rowIndex--;
				Game.clearKeys();
			}
			else if (Game.keyState[8])
			{
				self.rowIndex++;
				Game.clearKeys();
			}

			if (self.rowIndex < 0)
			{
				self.rowIndex = 7;
			}
			else if (self.rowIndex > 7)
			{
				self.rowIndex = 0;
			}

			if (self.teamIndex < 0)
			{
				self.teamIndex = 8;
			}
			else if (self.teamIndex > 8)
			{
				self.teamIndex = 0;
			}

			if (Game.keyState[5])
			{
				if (Shop.budget >= Game.gameData.prices[self.teamRosterIds[self.teamIndex]][self.rowIndex])
				{
					boolean inSquad = false;

					for (int i = 0; i < 8; i++)
					{
						if (squad[i] == (self.teamRosterIds[self.teamIndex] << 3) + self.rowIndex)
						{
							inSquad = true;
						}
					}

					if (inSquad)
					{
						self.mode = 2;
					}
					else
					{
						self.mode = 1;
					}
				}
				else
				{
					self.mode = -1;
				}

				Game.clearKeys();
			}
			else if (Game.keyState[13])
			{
				Game.screenId = 14;
				self.teamIndex = 0;
				self.rowIndex = 0;
				self.benchIndex = 0;
				Game.clearKeys();
			}
		}
		else if (this.mode == 1)
		{
			SquadScreen self = this;

			if (Game.keyState[4])
			{
				self.benchIndex--;
				Game.clearKeys();
			}
			else if (Game.keyState[6])
			{
				self.benchIndex++;
				Game.clearKeys();
			}

			if (self.benchIndex < 0)
			{
				self.benchIndex = 0;
			}
			else if (self.benchIndex > 7)
			{
				self.benchIndex = 7;
			}

			if (Game.keyState[12])
			{
				Game.gameData.playerNames[8][self.benchIndex] = Game.gameData.playerNames[self.teamRosterIds[self.teamIndex]][self.rowIndex];
				Game.gameData.skillRatings[8][self.benchIndex] = Game.gameData.skillRatings[self.teamRosterIds[self.teamIndex]][self.rowIndex];
				Game.gameData.passRatings[8][self.benchIndex] = Game.gameData.passRatings[self.teamRosterIds[self.teamIndex]][self.rowIndex];
				Game.gameData.staminaRatings[8][self.benchIndex] = Game.gameData.staminaRatings[self.teamRosterIds[self.teamIndex]][self.rowIndex];
				Game.gameData.foulRatings[8][self.benchIndex] = Game.gameData.foulRatings[self.teamRosterIds[self.teamIndex]][self.rowIndex];
				Game.gameData.pitchSlots[8][self.benchIndex] = Game.gameData.pitchSlots[self.teamRosterIds[self.teamIndex]][self.rowIndex];
				Game.gameData.powerRatings[8][self.benchIndex] = Game.gameData.powerRatings[self.teamRosterIds[self.teamIndex]][self.rowIndex];
				Game.gameData.playerIndexes[8][self.benchIndex] = Game.gameData.playerIndexes[self.teamRosterIds[self.teamIndex]][self.rowIndex];
				Game.gameData.roleCodes[self.benchIndex] = Game.gameData.positionCodes[self.rowIndex];
				squad[self.benchIndex] = (self.teamRosterIds[self.teamIndex] << 3) + self.rowIndex;
				squadLevels[self.benchIndex] = 10;
				self.mode = 0;
				Shop.budget -= Game.gameData.prices[self.teamRosterIds[self.teamIndex]][self.rowIndex];
				self.benchIndex = 0;
				SaveData.save();
				Game.clearKeys();
			}
			else if (Game.keyState[13])
			{
				self.mode = 0;
				Game.clearKeys();
			}
		}
		else if (this.mode == -1)
		{
			SquadScreen self = this;

			if (Game.keyState[12])
			{
				Game.screenId = 14;
				Shop.page = 1;
				self.mode = 0;
				self.teamIndex = 0;
				self.rowIndex = 0;
				self.benchIndex = 0;
				Game.clearKeys();
			}
			else if (Game.keyState[13])
			{
				self.mode = 0;
				Game.clearKeys();
			}
		}
		else if (this.mode == 2)
		{
			this.idleTimer++;
		}

		if (this.idleTimer > 20)
		{
			this.idleTimer = 0;
			this.mode = 0;
		}
	}
}
