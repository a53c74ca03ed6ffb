/*
 * Draws a score display and, over a fixed run of update ticks, puts the players back on formation
 * slots before handing control back. paintResult is static and reads only shared static state:
 * team ids from PitchScreen, the two score fields here, and roster data from GameScreen.gameData.
 * update counts frames on the instance. At tick 45 it repositions both sides, and on the first
 * tick past 50 it switches GameScreen.screenId to 0, recentres the camera and referee, and resets
 * the pitch phase and turn flag.
 */
import javax.microedition.lcdui.Graphics;

public final class ResultScreen {
   static int pendingRolls = 0;
   /**
    * Row index into the right team's per-player arrays (names, heights, weights, ages) for the
    * player shown under the scores, so it must be valid for that team.
    */
   static int scorer = 0;
   /**
    * Ticks since this screen started. It is reset to 0 when control leaves, so each showing runs
    * the same 51-tick timeline.
    */
   private int frameCounter = 0;
   static int homeScore = 0;
   static int awayScore = 0;

   public static void paintResult(Graphics graphics) {
      graphics.setColor(87553);
      graphics.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      graphics.drawImage(ImageBank.enterImage, GameScreen.screenWidth / 2, GameScreen.screenHeight / 2, 3);
      // The board is built from four slices of one image placed edge to edge from -78 to +18
      // around the centre. A 26 px end cap sits at -78, two 22 px middle pieces (taken from 4 px
      // into the image) sit at -52 and -30, and the mirrored end cap sits at -8.
      graphics.drawRegion(ImageBank.scoreBoard, 0, 0, 26, 41, 0, GameScreen.screenWidth / 2 - 78, GameScreen.screenHeight / 2 - 90, 0);
      graphics.drawRegion(ImageBank.scoreBoard, 4, 0, 22, 41, 0, GameScreen.screenWidth / 2 - 52, GameScreen.screenHeight / 2 - 90, 0);
      graphics.drawRegion(ImageBank.scoreBoard, 4, 0, 22, 41, 0, GameScreen.screenWidth / 2 - 30, GameScreen.screenHeight / 2 - 90, 0);
      graphics.drawRegion(ImageBank.scoreBoard, 0, 0, 26, 41, 2, GameScreen.screenWidth / 2 - 8, GameScreen.screenHeight / 2 - 90, 0);
      graphics.setColor(0);
      graphics.fillRoundRect(GameScreen.screenWidth / 2 - 60, GameScreen.screenHeight / 2 - 75, 20, 20, 5, 5);
      graphics.fillRoundRect(GameScreen.screenWidth / 2 - 20, GameScreen.screenHeight / 2 - 75, 20, 20, 5, 5);
      // Team ids are halved to index the per-country arrays. Each code is centred on x offset -50
      // for the left box and -10 for the right box.
      Fonts.regular.drawString(graphics, "" + GameScreen.gameData.countryCodes[PitchScreen.leftTeamId / 2], GameScreen.screenWidth / 2 - 50 - Fonts.regular.stringWidth(GameScreen.gameData.countryCodes[PitchScreen.leftTeamId / 2]) / 2, GameScreen.screenHeight / 2 - 90, 0);
      Fonts.regular.drawString(graphics, "" + GameScreen.gameData.countryCodes[PitchScreen.rightTeamId / 2], GameScreen.screenWidth / 2 - 10 - Fonts.regular.stringWidth(GameScreen.gameData.countryCodes[PitchScreen.rightTeamId / 2]) / 2, GameScreen.screenHeight / 2 - 90, 0);
      Fonts.small.drawString(graphics, homeScore + "", GameScreen.screenWidth / 2 - 55, GameScreen.screenHeight / 2 - 76, 0);
      Fonts.small.drawString(graphics, awayScore + "", GameScreen.screenWidth / 2 - 15, GameScreen.screenHeight / 2 - 76, 0);
      // The scorer panel is drawn only on screens wider than 230 px, and it always takes the
      // player from the right team's roster.
      if (GameScreen.screenWidth > 230) {
         graphics.fillRoundRect(GameScreen.screenWidth / 2 - 60, GameScreen.screenHeight / 2 + 80, 120, 40, 5, 5);
         Fonts.regular.drawString(graphics, "Ghi bàn :", GameScreen.screenWidth / 2 - 55, GameScreen.screenHeight / 2 + 85, 0);
         Fonts.regular.drawString(graphics, GameScreen.gameData.playerNames[PitchScreen.rightTeamId / 2][scorer] + "", GameScreen.screenWidth / 2 - 5, GameScreen.screenHeight / 2 + 85, 0);
         Fonts.regular.drawString(graphics, GameScreen.gameData.heights[PitchScreen.rightTeamId / 2][scorer] + " cm " + GameScreen.gameData.weights[PitchScreen.rightTeamId / 2][scorer] + " kg " + GameScreen.gameData.ages[PitchScreen.rightTeamId / 2][scorer] + " t", GameScreen.screenWidth / 2 - 55, GameScreen.screenHeight / 2 + 100, 0);
      }

   }

   public final void update() {
      ++this.frameCounter;
      // At tick 45 every fighter and enemy moves to its slot position, with 0 passed as the second
      // argument. Ticks 46 to 50 do nothing, which holds the result on screen.
      if (this.frameCounter == 45) {
         for(int index = 0; index < PitchScreen.players.size(); ++index) {
            Fighter fighter = (Fighter)PitchScreen.players.elementAt(index);
            int[] slotPos = TeamData.getLeftSlot(fighter.slot, 0);
            fighter.posX = slotPos[0];
            fighter.posY = slotPos[1];
         }

         for(int index = 0; index < PitchScreen.enemies.size(); ++index) {
            Enemy enemy = (Enemy)PitchScreen.enemies.elementAt(index);
            int[] slotPos = TeamData.getRightSlot(enemy.index, 0);
            enemy.posX = slotPos[0];
            enemy.posY = slotPos[1];
         }
      } else if (this.frameCounter > 50) {
         GameScreen.cameraX = Fighter.screenCenterX / 2;
         GameScreen.screenId = 0;
         ((Referee)PitchScreen.referees.elementAt(0)).posX = Fighter.screenCenterX;
         this.frameCounter = 0;
         PitchScreen.phase = 0;
         PitchScreen.turnEnded = false;
      }

   }
}
