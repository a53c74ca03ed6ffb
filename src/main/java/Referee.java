import javax.microedition.lcdui.Graphics;

public final class Referee extends Sprite {

    /**
     * Static, so every Referee shares one facing: 0 left, 1 right, 2 standing, 3 idle while a shot
     * is on.
     */
    private static int direction = 0;
    private int[][] frameTable;
    private int frameIndex;
    private int moving;

    public Referee(int posX, int index) {
        // One row per direction, one entry per frameIndex value 0..5. Rows 0 and 1 show frame 0
        // for three ticks, then frame 1 for three. Rows 2 and 3 always show frame 1.
        this.frameTable = new int[][]{new int[]{0, 0, 0, 1, 1, 1}, new int[]{0, 0, 0, 1, 1, 1}, new int[]{1, 1, 1, 1, 1, 1}, new int[]{1, 1, 1, 1, 1, 1}};
        this.frameIndex = 0;
        this.posX = posX;
        this.posY = 10;
    }

    public final void paint(Graphics g) {
        // Always draw ball beneath player
        g.drawImage(ImageBank.shadowImage, this.posX, this.posY + 26, 0);
        // Mirror the sprite unless facing or last moving right
        if (direction == 1 || this.moving == 1) {
            // Frame n is the 21x40 region at y = n*40.
            g.drawRegion(ImageBank.refereeImage, 0, this.frameTable[direction][this.frameIndex] * 40, 21, 40, 0, this.posX, this.posY - 9, 0);
        } else {
            g.drawRegion(ImageBank.refereeImage, 0, this.frameTable[direction][this.frameIndex] * 40, 21, 40, 2, this.posX, this.posY - 9, 0);
        }
    }

    public final void update() {
        this.frameIndex++;
        if (this.frameIndex > 5) this.frameIndex = 0;
        if (PitchScreen.shotState == 0) {
            // Follow the cursor horizontally
            if (PitchScreen.cursor.cursorX - this.posX > 20) {
                // Steps are 3 pixels, so the limits can be overshot: from 399 a step right reaches
                // 402, and from 101 a step left reaches 98.
                if (this.posX < 400) {
                    direction = 1; // Face right
                } else {
                    direction = 2; // Stand still at the right limit
                }
            } else if (PitchScreen.cursor.cursorX - this.posX < -20) {
                if (this.posX > 100) {
                    direction = 0; // Face left
                } else {
                    direction = 2; // Stand still at the left limit
                }
            } else {
                direction = 2; // Stand still near the cursor
            }
        } else {
            direction = 3; // Idle while shotState is set
        }
        // Move toward current direction
        if (direction == 0) {
            this.posX -= 3;
            this.moving = 0;
        } else if (direction == 1) {
            this.posX += 3;
            this.moving = 1;
        }
    }
}
