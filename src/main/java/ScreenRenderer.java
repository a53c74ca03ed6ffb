/*
 * Static drawing helpers shared across screens. They draw soft-key icons cut from iconImage, a
 * tiled background with two bobbing flags, and the player's flag chosen from shop purchases. The
 * bobbing reads jitter values through GameScreen.hud.offsets.
 */
import javax.microedition.lcdui.Graphics;

public final class ScreenRenderer {
	int[] colors = { 16764006, 34816, 0x88, 0x88, 8912896 };
	/**
	 * Jitter table of 35 entries in the range -2..2. drawBackground indexes it from 0 up to 31.
	 */
	int[] offsets = new int[] { 0, 2, 0, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, -1,
			0, 0, 0, -1, 0, 0, 2, 0, 0, 0, 0, 0, 0, -2, 0, 0, 0, 0, 0, 0,
			-2 };

	public ScreenRenderer() {
	}

	/**
	 * The state picks a 13-pixel cell from iconImage (source y 0, 13 or 26) and a corner of the
	 * screen. Transform 3 is a 180-degree rotation. Any state outside 0..8 draws nothing.
	 */
	public static void drawSoftKey(Graphics g, int state) {
		switch (state) {
		case 0:
			g.drawRegion(ImageBank.iconImage, 0, 13, 13, 13, 0, 4, GameScreen.screenHeight - 17, 0);
			break;

		case 1:
			g.drawRegion(ImageBank.iconImage, 0, 13, 13, 13, 3, GameScreen.screenWidth - 17, GameScreen.screenHeight - 17, 0);
			break;

		case 2:
			g.drawRegion(ImageBank.iconImage, 0, 26, 13, 13, 0, GameScreen.screenWidth - 17, GameScreen.screenHeight - 17, 0);
			break;

		case 3:
			g.drawRegion(ImageBank.iconImage, 0, 0, 13, 13, 0, GameScreen.screenWidth / 2 - 7, GameScreen.screenHeight - 17,
					0);
			break;

		case 4:
			// States 4, 5, 6 and 8 add cameraX/cameraY so the icon stays fixed on screen under a
			// translated view. State 4 uses a 9-pixel-high cell drawn 17 pixels higher.
			g.drawRegion(ImageBank.iconImage, 0, 13, 13, 9, 0, 4
					+ GameScreen.cameraX, GameScreen.screenHeight - 34 + GameScreen.cameraY, 0);
			break;

		case 5:
			g.drawRegion(ImageBank.iconImage, 0, 13, 13, 13, 3, GameScreen.screenWidth - 17
					+ GameScreen.cameraX, GameScreen.screenHeight - 17 + GameScreen.cameraY, 0);
			break;

		case 6:
			g.drawRegion(ImageBank.iconImage, 0, 13, 13, 13, 0, 4
					+ GameScreen.cameraX, GameScreen.screenHeight - 17 + GameScreen.cameraY, 0);
			break;

		case 7:
			g.drawRegion(ImageBank.iconImage, 0, 0, 13, 13, 0, 4, GameScreen.screenHeight - 17, 0);
			break;

		case 8:
			g.drawRegion(ImageBank.iconImage, 0, 13, 13, 13, 3, 4
					+ GameScreen.cameraX, GameScreen.screenHeight - 17 + GameScreen.cameraY, 0);
			break;
		}

	}

	public static void drawBackground(Graphics g, int offset) {
		// Tiles start at x=0 and repeat until they pass screenWidth, so the last tile may run off
		// the right edge.
		for (int i = 0; i < GameScreen.screenWidth; i += 109) {
			g.drawImage(ImageBank.crowdImage, i, -60, 0);
		}
		for (int t = 0; t < GameScreen.screenWidth; t += 240) {
			g.drawImage(ImageBank.spinImage, t, 23, 0);
		}

		// A new random index is taken on every call, so the flags shift a little each frame. The
		// second flag reads two entries further on, at 2..31.
		g.drawImage(ImageBank.flag1Image, 40,
				-30 + GameScreen.hud.offsets[TeamData.randomInt(0,
						30)], 0);
		g.drawImage(ImageBank.flag2Image, 140,
				-20 + GameScreen.hud.offsets[TeamData.randomInt(0,
						30) + 2], 0);
	}

	public static void drawMyTeamFlag(Graphics g, int x, int y) {
		int[] flags = ShopScreen.purchaseCounts[5];
		// The highest slot with a non-zero count wins, and with all three at zero nothing is
		// drawn. For example, i=1 cuts the 70x70 cell at source y 700.
		for (int i = 2; i >= 0; i--) {
			if (flags[i] != 0) {
				g.drawRegion(ImageBank.nationFlag, 0, 630 + i * 70, 70, 70, 0, x, y, 0);
				return;
			}
		}
	}

	public static void drawMyTeamSmallFlag(Graphics g, int x, int y) {
		int[] flags = ShopScreen.purchaseCounts[5];
		// Same scan as drawMyTeamFlag with 34-pixel cells: i=2 reads source y 408.
		for (int i = 2; i >= 0; i--) {
			if (flags[i] != 0) {
				g.drawRegion(ImageBank.nationFlag2, 0, 340 + i * 34, 34, 34, 0, x, y, 0);
				return;
			}
		}
	}

}
