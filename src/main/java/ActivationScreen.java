/*
 * Draws and runs a small overlay that has two modes, chosen by the static activated flag. When
 * activated is 0 it shows an activation prompt: a key press starts a background SMS job through
 * TeamData.runInBackground, and the success or failure screen (activationState) returns control
 * after a frame timer runs out. Otherwise a panel slides open from the center, lets the player
 * pick one of Messages.menuOptions, and slides shut before switching GameScreen.screenId. paint
 * and update share slideOffset, slideState and selectedOption, so update advances the animation
 * and paint only draws it.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDletStateChangeException;

public final class ActivationScreen {

    /**
     * Half-width in pixels of the opened panel, changed in steps of 5; opening runs from 0 until
     * it passes 55, which is 60.
     */
    private int slideOffset = 0;
    /**
     * Index into Messages.menuOptions; input handling keeps it at 0 or 1.
     */
    private int selectedOption = 0;
    /**
     * 0 means opening, 1 means fully open and taking keys, -1 means closing.
     */
    private int slideState = 0;
    /**
     * Read as 0 for the prompt, 1 for success and 2 for failure; unlike the other fields it is not
     * private.
     */
    int activationState = 0;
    /**
     * Counts up while showing failure and down while showing success; crossing ±20 ends the result
     * screen.
     */
    private int resultTimer;
    /**
     * Starts at 1, and this class only ever sets it to 1, so the prompt branch runs only if it is
     * set to 0 from elsewhere.
     */
    static int activated = 1;
    static int justActivated = 0;

    public final void paint(Graphics g2) {
        if (activated == 0) {
            // Not activated — show activation prompt or its result
            g2.setColor(0);
            g2.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
            if (activationState == 0) {
                // Each line is centered by subtracting half its font width from the screen center,
                // for example width 120 on a 240 screen gives x = 60.
                Fonts.regular.drawString(g2, "B\u1ea1n c\u1ea7n k\u00edch ho\u1ea1t tr\u00f2 ch\u01a1i",
                        GameScreen.screenWidth / 2 - Fonts.regular.stringWidth("B\u1ea1n c\u1ea7n k\u00edch ho\u1ea1t tr\u00f2 ch\u01a1i") / 2, GameScreen.screenHeight / 2 - 10, 0);
                Fonts.regular.drawString(g2, "M\u1ee9c ph\u00ed l\u00e0 15000 vn\u0111",
                        GameScreen.screenWidth / 2 - Fonts.regular.stringWidth("M\u1ee9c ph\u00ed l\u00e0 15000 vn\u0111") / 2, GameScreen.screenHeight / 2 + 5, 0);
                ScreenRenderer.drawSoftKey(g2, 1);
                ScreenRenderer.drawSoftKey(g2, 7);
                return;
            }
            if (activationState == 1) {
                Fonts.regular.drawString(g2, "B\u1ea1n \u0111\u00e3 k\u00edch ho\u1ea1t th\u00e0nh c\u00f4ng",
                        GameScreen.screenWidth / 2 - Fonts.regular.stringWidth("B\u1ea1n \u0111\u00e3 k\u00edch ho\u1ea1t th\u00e0nh c\u00f4ng") / 2, GameScreen.screenHeight / 2, 0);
                return;
            }
            if (activationState == 2) {
                Fonts.regular.drawString(g2, "Qu\u00e1 tr\u00ecnh k\u00edch ho\u1ea1t th\u1ea5t b\u1ea1i",
                        GameScreen.screenWidth / 2 - Fonts.regular.stringWidth("Qu\u00e1 tr\u00ecnh k\u00edch ho\u1ea1t th\u1ea5t b\u1ea1i") / 2, GameScreen.screenHeight / 2, 0);
                return;
            }
        } else {
            // Activated — show menu with Continue/Quit options
            g2.drawRegion(ImageBank.subMenuImage, 74 - slideOffset, 0, slideOffset, 34, 0,
                    GameScreen.screenWidth / 2 - slideOffset, GameScreen.screenHeight / 2 - 17, 0);
            g2.drawImage(ImageBank.ballSubImage, GameScreen.screenWidth / 2 - 14 - slideOffset, GameScreen.screenHeight / 2 - 17, 0);
            // Uses the same source slice as the left half, mirrored with transform 2 and starting
            // at the center, so the panel grows outward on both sides; slideOffset 30 takes source
            // columns 44 to 73 and spans from center - 30 to center + 30.
            g2.drawRegion(ImageBank.subMenuImage, 74 - slideOffset, 0, slideOffset, 34, 2,
                    GameScreen.screenWidth / 2, GameScreen.screenHeight / 2 - 17, 0);
            g2.drawImage(ImageBank.ballSubImage, GameScreen.screenWidth / 2 - 20 + slideOffset, GameScreen.screenHeight / 2 - 17, 0);
            // The label and arrows appear only once the panel is at least 55 wide, which is from
            // the 11th opening frame until closing drops it below 55.
            if (slideOffset < 55) return;
            Fonts.regular.drawString(g2, Messages.menuOptions[selectedOption],
                    GameScreen.screenWidth / 2 - Fonts.regular.stringWidth(Messages.menuOptions[selectedOption]) / 2, GameScreen.screenHeight / 2 - 8, 0);
            // The same 8x8 arrow region is drawn with transforms 5 and 4, so the left and right
            // markers come out in different orientations.
            g2.drawRegion(ImageBank.arrowImage, 0, 0, 8, 8, 5, GameScreen.screenWidth / 2 - 35, GameScreen.screenHeight / 2 - 4, 0);
            g2.drawRegion(ImageBank.arrowImage, 0, 0, 8, 8, 4, GameScreen.screenWidth / 2 + 27, GameScreen.screenHeight / 2 - 4, 0);
        }
    }

    public final void update() {
        if (activated == 0) {
            // After a failure, return to the prompt after 20 frames;
            // after a success, leave to the main menu after 20 frames
            if (GameScreen.keyState[12] || GameScreen.keyState[5]) {
                // Send SMS activation
                TeamData.runInBackground(Messages.activationSmsText, Messages.activationSmsUrl,
                        new Callback2(this), new TargetSetter(this));
                // Clearing the keys stops the same press from starting another job on the next
                // frame.
                GameScreen.clearKeys();
            } else if (GameScreen.keyState[13]) {
                // Quit
                try {
                    TMidlet.instance.destroyApp(true);
                } catch (MIDletStateChangeException e) {
                    e.printStackTrace();
                }
                GameScreen.clearKeys();
            }
            // The timer runs whenever the state is 1 or 2, whatever keys are pressed.
            if (activationState == 2) {
                resultTimer++;
            } else if (activationState == 1) {
                resultTimer--;
            }
            // After 21 failure frames the timer resets and the prompt returns.
            if (resultTimer > 20) {
                resultTimer = 0;
                activationState = 0;
                return;
            }
            // After 21 success frames the flags are set and saved, so the next update takes the
            // menu branch.
            if (resultTimer < -20) {
                GameScreen.screenId = 0;
                justActivated = 1;
                activated = 1;
                Storage.save();
                return;
            }
            return;
        }
        // Activated, showing menu
        if (slideState == 0) slideOffset += 5;
        if (slideOffset > 55 && slideState == 0) slideState = 1;
        if (slideState == -1) slideOffset -= 5;
        // Closing has finished, so the chosen option is applied once and the animation state is
        // reset for the next time the screen is shown.
        if (slideOffset <= 0 && slideState == -1) {
            if (selectedOption != 0) {
                GameScreen.screenId = 3;
                GameScreen.cameraX = 0;
                GameScreen.cameraY = 0;
                // Each of the 8 squad slots whose matchesLeft is 0 is emptied, and row 8 of
                // gameData is filled with fixed default stats for that slot.
                for (int i = 0; i < 8; i++) {
                    if (SquadScreen.matchesLeft[i] == 0) {
                        SquadScreen.matchesLeft[i] = -1;
                        SquadScreen.squad[i] = -1;
                        GameScreen.gameData.playerNames[8][i] = "Tam";
                        GameScreen.gameData.heights[8][i] = 145;
                        GameScreen.gameData.weights[8][i] = 45;
                        GameScreen.gameData.ages[8][i] = 25;
                        GameScreen.gameData.keepingRatings[8][i] = 0;
                        GameScreen.gameData.shootingRatings[8][i] = 0;
                        GameScreen.gameData.tacklingRatings[8][i] = 0;
                        if (i < 5) {
                            // Slots 0 to 4 get indexes 64 to 68 and slots 5 to 7 get 74 to 76; for
                            // example, i = 6 gives 6 + 74 - 5 = 75.
                            GameScreen.gameData.playerIndexes[8][i] = i + 64;
                        } else {
                            GameScreen.gameData.playerIndexes[8][i] = i + 74 - 5;
                        }
                        GameScreen.gameData.roleCodes[i] = GameScreen.gameData.positionCodes[i];
                        Storage.save();
                    }
                }
            } else {
                GameScreen.screenId = 0;
            }
            slideState = 0;
            slideOffset = 0;
            selectedOption = 0;
        }
        // Keys are read only while the panel is fully open, so presses during the slide are
        // ignored.
        if (slideState == 1) {
            if (GameScreen.keyState[4] || GameScreen.keyState[6]) {
                selectedOption--;
                GameScreen.clearKeys();
            } else if (GameScreen.keyState[5]) {
                slideState = -1;
            }
            // With two options, left or right toggles between them: 0 goes to -1 and wraps to 1,
            // and 1 goes to 0.
            if (selectedOption < 0) selectedOption = 1;
        }
    }
}
