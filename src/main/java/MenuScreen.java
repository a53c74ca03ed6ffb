/*
 * Runs a three-entry menu. update reads GameScreen.keyState, moves the selection, advances the
 * slide-in bar and the ring counter, and on confirm sets GameScreen.screenId. render draws the
 * three option images, the highlight bar with its label, and two rings around the chosen row.
 * frameCounter leaves 0..17 only inside update, so render always indexes levelColors in range.
 */
import javax.microedition.lcdui.Graphics;

public final class MenuScreen {
	private int frameCounter;
	/**
	 * Static, so the selection carries over to any new MenuScreen; it goes back to 0 only after a
	 * confirm.
	 */
	private static int selectedIndex = 0;
	/**
	 * Width in pixels of the highlight bar's source region; it grows by 13 per update and stops at
	 * 130, which takes 10 updates.
	 */
	private int slideProgress;
	/**
	 * Six ring colours, one for every three counter frames: frameCounter 0..17 divided by 3 gives
	 * index 0..5.
	 */
	private int[] levelColors = { 15597568, 12255232, 8912896, 5570560,
			3342336, 1114112 };
	private String[] menuLabels;

	public MenuScreen() {
		frameCounter = 0;
		slideProgress = 0;

		menuLabels = new String[] { "GIAO HỮU", "ĐẤU CÚP", "QUẢN LÝ" };
	}

	public final void render(Graphics g) {
		    g.setColor(87553);
			g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
			g.drawImage(ImageBank.backgroundImage, 0, 0, 0);
		// The row y is selectedIndex*(H/2-29) + (H-174)*(1-selectedIndex)/4, which lands on the
		// image rows drawn below. With H=320, index 0 gives 36, index 1 gives 131 and index 2
		// gives 320-58-36=226, the same as the managerImage y.
		g.drawRegion(ImageBank.formationSmall, 37, 0, slideProgress, 34, 0, 60,
				GameScreen.screenHeight / 2 * selectedIndex - 29 * selectedIndex + (GameScreen.screenHeight - 174) * (1 - selectedIndex) / 4 + 10, 0);

		// The label appears only once the bar has fully slid in.
		if (slideProgress == 130) {
			Fonts.small.drawString(g, menuLabels[selectedIndex], 80, GameScreen.screenHeight / 2 * selectedIndex - 29 * selectedIndex + (GameScreen.screenHeight - 174) * (1 - selectedIndex) / 4 + 17, 0);
		}

		g.drawImage(ImageBank.friendlyImage, 10, (GameScreen.screenHeight - 174) / 4, 0);
		g.drawImage(ImageBank.cupImage, 10, GameScreen.screenHeight / 2 - 29, 0);
		g.drawImage(ImageBank.managerImage, 10, GameScreen.screenHeight - 58 - (GameScreen.screenHeight - 174) / 4, 0);

		g.setColor(levelColors[frameCounter / 3]);
		// Start angle 360 with arc 360 draws a full circle. Each ring grows by frameCounter on
		// every side around a fixed centre, so at f=6 the first ring has x 13 and diameter 51. The
		// second ring sits one pixel further out.
		g.drawArc(19 - frameCounter, (GameScreen.screenHeight / 2 * selectedIndex - 29
				* selectedIndex + (GameScreen.screenHeight - 174) * (1 - selectedIndex) / 4) + 10
				- frameCounter, 39 + (frameCounter << 1), 39 + (frameCounter << 1), 360, 360);

		g.drawArc(18 - frameCounter, (GameScreen.screenHeight / 2 * selectedIndex - 29
				* selectedIndex + (GameScreen.screenHeight - 174) * (1 - selectedIndex) / 4) + 9
				- frameCounter, 41 + (frameCounter << 1), 41 + (frameCounter << 1), 360, 360);

		ScreenRenderer.drawSoftKey(g, 0);
		ScreenRenderer.drawSoftKey(g, 1);
	}
	
	public final void update() {
		if (slideProgress < 130) {
			slideProgress += 13;
		}
		++frameCounter;
		if (GameScreen.keyState[2]) {
			// The slide restarts only if the move stays in range. Going up from row 0 gives -1,
			// which keeps the bar, and the clamp below puts the index back to 0.
			if (--selectedIndex != -1) {
				slideProgress = 0;
			}
			GameScreen.clearKeys();
		} else if (GameScreen.keyState[8]) {
			if (++selectedIndex != 3) {
				slideProgress = 0;
			}
			GameScreen.clearKeys();
		}
		if (selectedIndex < 0) {
			selectedIndex = 0;
		} else if (selectedIndex > 2) {
			selectedIndex = 2;
		}
		// A confirm is ignored until the bar has finished sliding in. Cases 0 and 1 both go to
		// screen 4, and only case 1 sets multiPick.
		if ((GameScreen.keyState[5] || GameScreen.keyState[12]) && slideProgress == 130) {
			switch (selectedIndex) {
			case 0:
				GameScreen.screenId = 4;
				break;
			case 1:
				GameScreen.screenId = 4;
				SpinScreen.multiPick = true;
				break;
			case 2:
				GameScreen.screenId = 14;
				break;
			}
			// Resets the selection so the menu next opens on its first row with the bar collapsed.
			selectedIndex = 0;
			slideProgress = 0;
			GameScreen.clearKeys();
		} else if (GameScreen.keyState[13]) {
			GameScreen.screenId = 3;
			GameScreen.clearKeys();
		}
		// Wraps the counter after 18 frames, which keeps frameCounter/3 at or below 5.
		if (frameCounter > 17) {
			frameCounter = 0;
		}
	}

	
}
