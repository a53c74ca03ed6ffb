/*
 * Lets the player browse eight players from each of nine source teams and buy one into an
 * eight-slot squad held in row 8 of the shared game-data arrays. mode selects the state: 0
 * browses, 1 picks which squad slot to replace, -1 reports too little budget, and 2 reports that
 * the player is already owned. update moves between modes on key presses. On purchase it copies
 * the player's stats, records the slot, deducts the price from GameController.score and saves.
 * draw renders the current mode under a common header.
 */
import javax.microedition.lcdui.Graphics;

public final class SquadScreen
{
	/**
	 * Index into teamRosterIds, not a team id itself; update wraps it over 0..8.
	 */
	private int teamIndex = 0;
	/**
	 * Player row 0..7 within the current team; it is reset to 0 whenever the team changes.
	 */
	private int rowIndex;
	/**
	 * Squad slot 0..7 to overwrite in mode 1; update clamps it rather than wrapping it.
	 */
	private int benchIndex;
	/**
	 * Counts update calls spent in mode 2; once it exceeds 20 the screen returns to mode 0.
	 */
	private int idleTimer;
	/**
	 * For each squad slot, the bought player encoded as team id * 8 + row, e.g. team 9 row 5 gives
	 * 77. Because rows stay below 8, each team and row pair gets its own code; -1 means empty.
	 */
	static int[] squad = new int[] {
		-1, -1, -1, -1, -1, -1, -1, -1
	};

	/**
	 * For each squad slot, set to 10 when a player is bought into it.
	 */
	static int[] matchesLeft = new int[] {
		-1, -1, -1, -1, -1, -1, -1, -1
	};
	private int mode = 0;
	/**
	 * Source team ids in browsing order; id 8 is skipped here because row 8 of the data arrays
	 * holds the squad itself.
	 */
	private int[] teamRosterIds = new int[] {
		0, 1, 2, 3, 4, 5, 6, 7, 9
	};

	public SquadScreen()
	{
	}

	public final void draw(Graphics g)
	{
		g.setColor(87553);
		g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
		g.drawImage(ImageBank.backgroundImage, 0, 0, 0);
		g.setColor(87553);
		// The header box grows with the team name: 100 pixels plus the name's width.
		g.fillRoundRect(10, 5, 100 + Fonts.regular.stringWidth(GameScreen.gameData.countryNames[this.teamRosterIds[this.teamIndex]]), 34, 34, 34);
		// Flags are stacked 34 pixels apart in one image, so team id 9 is cut from y 306.
		g.drawRegion(ImageBank.nationFlag2, 0, 34 * this.teamRosterIds[this.teamIndex], 34, 34, 0, 10, 5, 0);
		Fonts.regular.drawString(g, new StringBuffer("C\u1EA7u th\u1EE7 ").append(GameScreen.gameData.countryNames[this.teamRosterIds[this.teamIndex]]).toString(), 50, 14, 0);
		// Centred by subtracting half the measured text width from the screen middle.
		Fonts.outlined.drawString(g, new StringBuffer("Ng\u00E2n s\u00E1ch: ").append(GameController.score).append(" %").toString(), GameScreen.screenWidth / 2 - Fonts.regular.stringWidth(new StringBuffer("Ng\u00E2n s\u00E1ch: ").append(GameController.score).append(" %").toString()) / 2, 40, 0);
		int offset;

		if (GameScreen.screenWidth > 280)
		{
			g.setColor(87553);

			// On screens wider than 280, sixteen steps 5 pixels apart draw vertical lines that
			// alternate between the top and bottom edges, plus horizontal bars that widen around x
			// 245.
			for (offset = 0; offset < 16; offset++)
			{
				if (offset % 2 == 0)
				{
					g.drawLine(245 + offset * 5, 0, 245 + offset * 5, GameScreen.screenHeight / 4 + offset * 5);
				}
				else
				{
					g.drawLine(245 + offset * 5, GameScreen.screenHeight / 4 * 3 - offset * 5, 245 + offset * 5, GameScreen.screenHeight);
				}

				g.drawLine(245 - offset * 5, GameScreen.screenHeight / 4 * 3 - offset * 5, 245 + offset * 5, GameScreen.screenHeight / 4 * 3 - offset * 5);
				g.drawLine(245 - offset * 5, GameScreen.screenHeight / 4 + offset * 5, 245 + offset * 5, GameScreen.screenHeight / 4 + offset * 5);
			}
		}

		if (GameScreen.screenWidth > 230)
		{
			g.drawImage(ImageBank.statusImage, GameScreen.screenWidth / 2 - 83, 205, 0);
			g.drawImage(ImageBank.transferImage, GameScreen.screenWidth / 2 - 25, 260, 0);
		}

		if (this.mode == 0)
		{
			for (offset = 0; offset < 8; ++offset)
			{
				Fonts.regular.drawString(g, GameScreen.gameData.playerNames[this.teamRosterIds[this.teamIndex]][offset], 20, 60 + offset * 15, 0);
			}

			g.setColor(96001);
			// Two rounded boxes mark the chosen row: a 160-wide bar across it and a 30-high block
			// behind the price line drawn just below.
			g.fillRoundRect(75, 60 + this.rowIndex * 15, 95, 30, 10, 10);
			g.fillRoundRect(10, 60 + this.rowIndex * 15, 160, 15, 10, 10);
			Fonts.outlined.drawString(g, new StringBuffer(String.valueOf(GameScreen.gameData.playerNames[this.teamRosterIds[this.teamIndex]][this.rowIndex])).append(" ").append(GameScreen.gameData.prices[this.teamRosterIds[this.teamIndex]][this.rowIndex]).append(" %").toString(), 80,
					74 + this.rowIndex * 15, 0);
			// The position name depends only on the row. The literal 1 is printed before the
			// stored height, so a stored 78 shows as 178cm, and the last figure is the sum of the
			// three ratings.
			Fonts.regular.drawString(g, new StringBuffer(String.valueOf(GameScreen.gameData.positionNames[GameScreen.gameData.positionCodes[this.rowIndex]])).append(" 1").append(GameScreen.gameData.heights[this.teamRosterIds[this.teamIndex]][this.rowIndex]).append("cm ").append(GameScreen.gameData.weights[this.teamRosterIds[this.teamIndex]][this.rowIndex]).append("kg ").append(GameScreen.gameData.ages[this.teamRosterIds[this.teamIndex]][this.rowIndex]).append("t ").append(GameScreen.gameData.keepingRatings[this.teamRosterIds[this.teamIndex]][this.rowIndex] + GameScreen.gameData.shootingRatings[this.teamRosterIds[this.teamIndex]][this.rowIndex] + GameScreen.gameData.tacklingRatings[this.teamRosterIds[this.teamIndex]][this.rowIndex]).append("kn").toString(), 25, 59 + this.rowIndex * 15, 0);
			ScreenRenderer.drawSoftKey(g, 3);
			ScreenRenderer.drawSoftKey(g, 1);
		}
		else if (this.mode == 1)
		{
			g.setColor(87553);
			g.fillRoundRect(GameScreen.screenWidth / 2 - 50, GameScreen.screenHeight / 2 - 15, 100, 45, 10, 10);

			// Each arrow is hidden at its end, slot 0 or slot 7, which are the limits where update
			// clamps benchIndex.
			if (this.benchIndex != 0)
			{
				g.drawRegion(ImageBank.arrowImage, 0, 0, 8, 8, 5, GameScreen.screenWidth / 2 - Fonts.regular.stringWidth(GameScreen.gameData.playerNames[8][this.benchIndex]) / 2 - 20, GameScreen.screenHeight / 2 + 19, 0);
			}

			if (this.benchIndex != 7)
			{
				g.drawRegion(ImageBank.arrowImage, 0, 0, 8, 8, 4, GameScreen.screenWidth / 2 + Fonts.regular.stringWidth(GameScreen.gameData.playerNames[8][this.benchIndex]) / 2 + 13, GameScreen.screenHeight / 2 + 19, 0);
			}

			ScreenRenderer.drawSoftKey(g, 7);
			ScreenRenderer.drawSoftKey(g, 1);

			Fonts.regular.drawString(g, GameScreen.gameData.playerNames[this.teamRosterIds[this.teamIndex]][this.rowIndex], GameScreen.screenWidth / 2 - Fonts.regular.stringWidth(GameScreen.gameData.playerNames[this.teamRosterIds[this.teamIndex]][this.rowIndex]) / 2, GameScreen.screenHeight / 2 - 15, 0);
			Fonts.outlined.drawString(g, "Thay cho", GameScreen.screenWidth / 2 - 24, GameScreen.screenHeight / 2, 0);
			// Shows the slot's current occupant from row 8, with the role stored for that slot.
			Fonts.regular.drawString(g, new StringBuffer(String.valueOf(GameScreen.gameData.positionNames[GameScreen.gameData.roleCodes[this.benchIndex]])).append(" ").append(GameScreen.gameData.playerNames[8][this.benchIndex]).toString(), GameScreen.screenWidth / 2 - Fonts.regular.stringWidth(new StringBuffer(String.valueOf(GameScreen.gameData.positionNames[GameScreen.gameData.roleCodes[this.benchIndex]])).append(" ").append(GameScreen.gameData.playerNames[8][this.benchIndex]).toString()) / 2, GameScreen.screenHeight / 2 + 15, 0);
		}
		else if (this.mode == -1)
		{
			g.setColor(87553);
			g.fillRoundRect(GameScreen.screenWidth / 2 - 65, GameScreen.screenHeight / 2 - 15, 130, 45, 10, 10);
			g.setColor(96001);
			g.fillRoundRect(GameScreen.screenWidth / 2 - 60, GameScreen.screenHeight / 2 + 10, 40, 15, 10, 10);
			g.fillRoundRect(GameScreen.screenWidth / 2 + 20, GameScreen.screenHeight / 2 + 10, 40, 15, 10, 10);
			Fonts.regular.drawString(g, "N\u1EA1p", GameScreen.screenWidth / 2 - 51, GameScreen.screenHeight / 2 + 9, 0);
			Fonts.regular.drawString(g, "Tho\u00E1t", GameScreen.screenWidth / 2 + 25, GameScreen.screenHeight / 2 + 9, 0);
			Fonts.regular.drawString(g, "Ng\u00E2n s\u00E1ch kh\u00F4ng \u0111\u1EE7 !", GameScreen.screenWidth / 2 - Fonts.regular.stringWidth("Ng\u00E2n s\u00E1ch kh\u00F4ng \u0111\u1EE7 !") / 2, GameScreen.screenHeight / 2 - 15, 0);
			ScreenRenderer.drawSoftKey(g, 7);
			ScreenRenderer.drawSoftKey(g, 1);
		}
		else if (this.mode == 2)
		{
			g.setColor(87553);
			g.fillRoundRect(GameScreen.screenWidth / 2 - 70, GameScreen.screenHeight / 2 - 15, 140, 15, 10, 10);
			Fonts.regular.drawString(g, "\u0110\u00E3 thu\u1ED9c bi\u00EAn ch\u1EBF \u0111\u1ED9i", GameScreen.screenWidth / 2 - Fonts.regular.stringWidth("\u0110\u00E3 thu\u1ED9c bi\u00EAn ch\u1EBF \u0111\u1ED9i") / 2, GameScreen.screenHeight / 2 - 15, 0);
		}
	}

	public final void update()
	{
		if (this.mode == 0)
		{

			if (GameScreen.keyState[4])
			{
				this.teamIndex--;
				this.rowIndex = 0;
				GameScreen.clearKeys();
			}
			else if (GameScreen.keyState[6])
			{
				this.teamIndex++;
				this.rowIndex = 0;
				GameScreen.clearKeys();
			}
			else if (GameScreen.keyState[2])
			{
				this.rowIndex--;
				GameScreen.clearKeys();
			}
			else if (GameScreen.keyState[8])
			{
				this.rowIndex++;
				GameScreen.clearKeys();
			}

			// Both indexes wrap: up from row 0 lands on 7, and left from team 0 lands on 8, the
			// last of the nine teamRosterIds.
			if (this.rowIndex < 0)
			{
				this.rowIndex = 7;
			}
			else if (this.rowIndex > 7)
			{
				this.rowIndex = 0;
			}

			if (this.teamIndex < 0)
			{
				this.teamIndex = 8;
			}
			else if (this.teamIndex > 8)
			{
				this.teamIndex = 0;
			}

			if (GameScreen.keyState[5])
			{
				// A player whose price equals the current score can still be bought.
				if (GameController.score >= GameScreen.gameData.prices[this.teamRosterIds[this.teamIndex]][this.rowIndex])
				{
					boolean inSquad = false;

					// Every slot is scanned against the same team * 8 + row code that a purchase
					// stores.
					for (int i = 0; i < 8; i++)
					{
						if (squad[i] == (this.teamRosterIds[this.teamIndex] << 3) + this.rowIndex)
						{
							inSquad = true;
						}
					}

					if (inSquad)
					{
						this.mode = 2;
					}
					else
					{
						this.mode = 1;
					}
				}
				else
				{
					this.mode = -1;
				}

				GameScreen.clearKeys();
			}
			else if (GameScreen.keyState[13])
			{
				// Leaving resets the indexes so the next visit starts at the first team and row.
				GameScreen.screenId = 14;
				this.teamIndex = 0;
				this.rowIndex = 0;
				this.benchIndex = 0;
				GameScreen.clearKeys();
			}
		}
		else if (this.mode == 1)
		{

			if (GameScreen.keyState[4])
			{
				this.benchIndex--;
				GameScreen.clearKeys();
			}
			else if (GameScreen.keyState[6])
			{
				this.benchIndex++;
				GameScreen.clearKeys();
			}

			if (this.benchIndex < 0)
			{
				this.benchIndex = 0;
			}
			else if (this.benchIndex > 7)
			{
				this.benchIndex = 7;
			}

			if (GameScreen.keyState[12])
			{
				// The chosen player's fields overwrite squad slot benchIndex in row 8 of each data
				// array, and roleCodes takes the position tied to the source row.
				GameScreen.gameData.playerNames[8][this.benchIndex] = GameScreen.gameData.playerNames[this.teamRosterIds[this.teamIndex]][this.rowIndex];
				GameScreen.gameData.heights[8][this.benchIndex] = GameScreen.gameData.heights[this.teamRosterIds[this.teamIndex]][this.rowIndex];
				GameScreen.gameData.weights[8][this.benchIndex] = GameScreen.gameData.weights[this.teamRosterIds[this.teamIndex]][this.rowIndex];
				GameScreen.gameData.ages[8][this.benchIndex] = GameScreen.gameData.ages[this.teamRosterIds[this.teamIndex]][this.rowIndex];
				GameScreen.gameData.keepingRatings[8][this.benchIndex] = GameScreen.gameData.keepingRatings[this.teamRosterIds[this.teamIndex]][this.rowIndex];
				GameScreen.gameData.shootingRatings[8][this.benchIndex] = GameScreen.gameData.shootingRatings[this.teamRosterIds[this.teamIndex]][this.rowIndex];
				GameScreen.gameData.tacklingRatings[8][this.benchIndex] = GameScreen.gameData.tacklingRatings[this.teamRosterIds[this.teamIndex]][this.rowIndex];
				GameScreen.gameData.playerIndexes[8][this.benchIndex] = GameScreen.gameData.playerIndexes[this.teamRosterIds[this.teamIndex]][this.rowIndex];
				GameScreen.gameData.roleCodes[this.benchIndex] = GameScreen.gameData.positionCodes[this.rowIndex];
				squad[this.benchIndex] = (this.teamRosterIds[this.teamIndex] << 3) + this.rowIndex;
				matchesLeft[this.benchIndex] = 10;
				this.mode = 0;
				GameController.score -= GameScreen.gameData.prices[this.teamRosterIds[this.teamIndex]][this.rowIndex];
				this.benchIndex = 0;
				// Storage.save is called after the squad, slot data and score have all changed.
				Storage.save();
				GameScreen.clearKeys();
			}
			else if (GameScreen.keyState[13])
			{
				this.mode = 0;
				GameScreen.clearKeys();
			}
		}
		else if (this.mode == -1)
		{

			if (GameScreen.keyState[12])
			{
				// Confirming the budget notice opens screen 14 with GameController.page set to 1
				// and clears all selections.
				GameScreen.screenId = 14;
				GameController.page = 1;
				this.mode = 0;
				this.teamIndex = 0;
				this.rowIndex = 0;
				this.benchIndex = 0;
				GameScreen.clearKeys();
			}
			else if (GameScreen.keyState[13])
			{
				this.mode = 0;
				GameScreen.clearKeys();
			}
		}
		else if (this.mode == 2)
		{
			// Mode 2 takes no keys, so the notice stays until the timer below ends it.
			this.idleTimer++;
		}

		// This check runs in every mode, but only mode 2 raises idleTimer, so the notice lasts 21
		// calls.
		if (this.idleTimer > 20)
		{
			this.idleTimer = 0;
			this.mode = 0;
		}
	}
}
