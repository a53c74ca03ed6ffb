import javax.microedition.lcdui.Graphics;

public final class ResultScreen {
   static int pendingRolls = 0;
   static int selectedPlayer = 0;
   private int frameCounter = 0;
   static int homeScore = 0;
   static int awayScore = 0;

   public static void paintResult(Graphics graphics) {
      graphics.setColor(87553);
      graphics.fillRect(0, 0, Main.screenWidth, Main.screenHeight);
      graphics.drawImage(ImageBank.enterImage, Main.screenWidth / 2, Main.screenHeight / 2, 3);
      graphics.drawRegion(ImageBank.scoreBoard, 0, 0, 26, 41, 0, Main.screenWidth / 2 - 78, Main.screenHeight / 2 - 90, 0);
      graphics.drawRegion(ImageBank.scoreBoard, 4, 0, 22, 41, 0, Main.screenWidth / 2 - 52, Main.screenHeight / 2 - 90, 0);
      graphics.drawRegion(ImageBank.scoreBoard, 4, 0, 22, 41, 0, Main.screenWidth / 2 - 30, Main.screenHeight / 2 - 90, 0);
      graphics.drawRegion(ImageBank.scoreBoard, 0, 0, 26, 41, 2, Main.screenWidth / 2 - 8, Main.screenHeight / 2 - 90, 0);
      graphics.setColor(0);
      graphics.fillRoundRect(Main.screenWidth / 2 - 60, Main.screenHeight / 2 - 75, 20, 20, 5, 5);
      graphics.fillRoundRect(Main.screenWidth / 2 - 20, Main.screenHeight / 2 - 75, 20, 20, 5, 5);
      Fonts.regular.drawString(graphics, "" + Main.gameData.countryCodes[GameScreen2.leftTeamId / 2], Main.screenWidth / 2 - 50 - Fonts.regular.stringWidth(Main.gameData.countryCodes[GameScreen2.leftTeamId / 2]) / 2, Main.screenHeight / 2 - 90, 0);
      Fonts.regular.drawString(graphics, "" + Main.gameData.countryCodes[GameScreen2.rightTeamId / 2], Main.screenWidth / 2 - 10 - Fonts.regular.stringWidth(Main.gameData.countryCodes[GameScreen2.rightTeamId / 2]) / 2, Main.screenHeight / 2 - 90, 0);
      Fonts.small.drawString(graphics, homeScore + "", Main.screenWidth / 2 - 55, Main.screenHeight / 2 - 76, 0);
      Fonts.small.drawString(graphics, awayScore + "", Main.screenWidth / 2 - 15, Main.screenHeight / 2 - 76, 0);
      if (Main.screenWidth > 230) {
         graphics.fillRoundRect(Main.screenWidth / 2 - 60, Main.screenHeight / 2 + 80, 120, 40, 5, 5);
         Fonts.regular.drawString(graphics, "Ghi bàn :", Main.screenWidth / 2 - 55, Main.screenHeight / 2 + 85, 0);
         Fonts.regular.drawString(graphics, Main.gameData.playerNames[GameScreen2.rightTeamId / 2][selectedPlayer] + "", Main.screenWidth / 2 - 5, Main.screenHeight / 2 + 85, 0);
         Fonts.regular.drawString(graphics, Main.gameData.skillRatings[GameScreen2.rightTeamId / 2][selectedPlayer] + " cm " + Main.gameData.passRatings[GameScreen2.rightTeamId / 2][selectedPlayer] + " kg " + Main.gameData.staminaRatings[GameScreen2.rightTeamId / 2][selectedPlayer] + " t", Main.screenWidth / 2 - 55, Main.screenHeight / 2 + 100, 0);
      }

   }

   public final void update() {
      ++this.frameCounter;
      if (this.frameCounter == 45) {
         for(int index = 0; index < GameScreen2.players.size(); ++index) {
            Fighter fighter;
            int[] slotPos = Utils.getLeftSlot((fighter = (Fighter)GameScreen2.players.elementAt(index)).slot, 0);
            fighter.posX = slotPos[0];
            fighter.posY = slotPos[1];
         }

         for(int index = 0; index < GameScreen2.enemies.size(); ++index) {
            Enemy enemy;
            int[] slotPos = Utils.getRightSlot((enemy = (Enemy)GameScreen2.enemies.elementAt(index)).index, 0);
            enemy.posX = slotPos[0];
            enemy.posY = slotPos[1];
         }
      } else if (this.frameCounter > 50) {
         Main.cameraX = Fighter.screenCenterX / 2;
         Main.screenId = 0;
         PlayerSprite anchor;
         (anchor = (PlayerSprite)GameScreen2.anchors.elementAt(0)).posX = Fighter.screenCenterX;
         this.frameCounter = 0;
         GameScreen2.phase = 0;
         GameScreen2.turnEnded = false;
      }

   }
}
