/*
 * Runs a shop where the player browses six categories of three items each and pays from the budget
 * held in GameController.score. Each tick, update reads GameScreen.keyState to move the selection,
 * attempt a purchase or leave. It also drives purchaseStatus, which paint uses to choose between
 * the item list and a short confirmation or refusal message. A purchase adds 10 to the item's
 * entry in the static purchaseCounts table, deducts the price and calls Storage.save. Leaving
 * returns to screen 3 or 14 depending on openedFromGame and resets the selection.
 */
import javax.microedition.lcdui.Graphics;

public final class ShopScreen {
   private int selectedCategory = 0;
   private int selectedItem = 0;
   // positive after a purchase, negative when the budget is too small; counts away from 0 until the message closes
   private int purchaseStatus = 0;
   /**
    * Picks the screen returned to on exit (3 if true, otherwise 14) and is cleared on exit.
    */
   static boolean openedFromGame = false;
   private String[] categoryNames = new String[]{"Thủ môn", "Hậu vệ", "Tiền vệ", "Tiền Đạo", "Banh", "Cờ đội"};
   /**
    * Rows line up with categoryNames and itemPrices: six categories of three items each.
    * selectedItem is clamped to 0..2 to match.
    */
   private String[][] itemNames = new String[][]{{"Găng tay trắng", "Găng tay vàng", "Găng tay cam"}, {"Bảo vệ trắng", "Bảo vệ vàng", "Bảo vệ cam"}, {"Băng đô trắng", "Băng đô vàng", "Băng đô cam"}, {"Giày đinh trắng", "Giày đinh vàng", "Giày đinh cam"}, {"Banh Puma ", "Banh Adidas ", "Banh Stellar "}, {"Không đối thủ", "Vua hủy diệt", "Kẻ thách thức"}};
   private String[][] itemEffects = new String[][]{{"+3 Khả năng chụp bóng", "+6 Khả năng chụp bóng", "+12 Khả năng chụp bóng"}, {"+3 Khả năng phòng ngự", "+6 Khả năng phòng ngự", "+12 Khả năng phòng ngự"}, {"+3 Khả năng kiến thiết", "+6 Khả năng kiến thiết", "+12 Khả năng kiến thiết"}, {"+3 Khả năng sút bóng", "+6 Khả năng sút bóng", "+12 Khả năng sút bóng"}, {"Thay đổi bóng thi đấu", "Thay đổi bóng thi đấu", "Thay đổi bóng thi đấu"}, {"Thay đổi cờ đội", "Thay đổi cờ đội", "Thay đổi cờ đội"}};
   /**
    * Holds a count per category and item, and each purchase adds 10. The table is static, so it
    * outlives any one screen instance.
    */
   static int[][] purchaseCounts = new int[][]{new int[3], new int[3], new int[3], new int[3], new int[3], new int[3]};
   /**
    * Prices use the same units as GameController.score and are compared with it and subtracted
    * from it directly.
    */
   private static int[][] itemPrices = new int[][]{{2000, 4000, 8000}, {2000, 4000, 8000}, {3000, 6000, 12000}, {3000, 5000, 10000}, {4000, 4000, 4000}, {10000, 10000, 10000}};

   public final void paint(Graphics graphics) {
      graphics.setColor(87553);
      graphics.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      graphics.drawImage(ImageBank.backgroundImage, 0, 0, 0);
      // The title box is centred with 15 px of padding on each side. For a title 61 px wide, half
      // is 30, so the box is 90 px wide and starts at centre - 45.
      graphics.fillRoundRect(GameScreen.screenWidth / 2 - Fonts.regular.stringWidth(this.categoryNames[this.selectedCategory]) / 2 - 15, 5, (Fonts.regular.stringWidth(this.categoryNames[this.selectedCategory]) / 2 << 1) + 30, 25, 5, 5);
      Fonts.regular.drawString(graphics, this.categoryNames[this.selectedCategory], GameScreen.screenWidth / 2 - Fonts.regular.stringWidth(this.categoryNames[this.selectedCategory]) / 2, 10, 0);
      // The same 8x8 region is drawn with two different transforms, once just left and once just
      // right of the title text.
      graphics.drawRegion(ImageBank.goalFrame, 0, 0, 8, 8, 5, GameScreen.screenWidth / 2 - Fonts.regular.stringWidth(this.categoryNames[this.selectedCategory]) / 2 - 12, 14, 0);
      graphics.drawRegion(ImageBank.goalFrame, 0, 0, 8, 8, 4, GameScreen.screenWidth / 2 + Fonts.regular.stringWidth(this.categoryNames[this.selectedCategory]) / 2 + 4, 14, 0);
      Fonts.outlined.drawString(graphics, "Ngân sách: " + GameController.score + " %", GameScreen.screenWidth / 2 - Fonts.outlined.stringWidth("Ngân sách: " + GameController.score + " %") / 2, 30, 0);
      if (GameScreen.screenWidth > 230) {
         graphics.drawImage(ImageBank.statusImage, GameScreen.screenWidth / 2 - 83, 190, 0);
         graphics.drawImage(ImageBank.goodsImage, GameScreen.screenWidth / 2 - 20, 245, 0);
      }

      int row;
      // While no message is active the three item rows are listed. The selected row gets its own
      // fill first, and the loop skips that row so the fill is not painted over.
      if (this.purchaseStatus == 0) {
         graphics.setColor(100353);
         graphics.fillRoundRect(GameScreen.screenWidth / 2 - 85, 50 + this.selectedItem * 30, 170, 25, 5, 5);

         for(row = 0; row < 3; ++row) {
            graphics.setColor(87553);
            if (row != this.selectedItem) {
               graphics.fillRoundRect(GameScreen.screenWidth / 2 - 85, 50 + row * 30, 170, 25, 5, 5);
            }

            // Each category owns a 66 px band of itemImage holding three 22 px icons, so category
            // 2, item 1 reads from y = 154.
            graphics.drawRegion(ImageBank.itemImage, 0, this.selectedCategory * 66 + row * 22, 23, 22, 0, GameScreen.screenWidth / 2 - 80, 51 + row * 30, 0);
            Fonts.outlined.drawString(graphics, this.itemNames[this.selectedCategory][row], GameScreen.screenWidth / 2 - 50, 54 + row * 30, 0);
            Fonts.outlined.drawString(graphics, itemPrices[this.selectedCategory][row] + "%", GameScreen.screenWidth / 2 + 40, 54 + row * 30, 0);
            ScreenRenderer.drawSoftKey(graphics, 1);
            ScreenRenderer.drawSoftKey(graphics, 3);
         }

         // The selected row is drawn again on top with a check icon and the regular font. Its
         // effect text is centred below the list.
         graphics.drawRegion(ImageBank.checkImage, 0, 0, 23, 23, 0, GameScreen.screenWidth / 2 - 80, 51 + this.selectedItem * 30, 0);
         Fonts.regular.drawString(graphics, this.itemNames[this.selectedCategory][this.selectedItem], GameScreen.screenWidth / 2 - 50, 54 + this.selectedItem * 30, 0);
         Fonts.regular.drawString(graphics, "" + itemPrices[this.selectedCategory][this.selectedItem], GameScreen.screenWidth / 2 + 40, 54 + this.selectedItem * 30, 0);
         Fonts.regular.drawString(graphics, this.itemEffects[this.selectedCategory][this.selectedItem], GameScreen.screenWidth / 2 - Fonts.regular.stringWidth(this.itemEffects[this.selectedCategory][this.selectedItem]) / 2, 140, 0);
         // Categories 0 to 3 name the category in the follow-up line, while categories 4 and 5 get
         // a generic line.
         if (this.selectedCategory < 4) {
            Fonts.regular.drawString(graphics, "Cho " + this.categoryNames[this.selectedCategory] + " trong 10 trận", GameScreen.screenWidth / 2 - Fonts.regular.stringWidth("Cho " + this.categoryNames[this.selectedCategory] + " trong 10 trận") / 2, 155, 0);
         } else {
            Fonts.regular.drawString(graphics, "Trong 10 trận", GameScreen.screenWidth / 2 - Fonts.regular.stringWidth("Trong 10 trận") / 2, 155, 0);
         }
      } else if (this.purchaseStatus > 0) {
         graphics.setColor(87553);
         graphics.fillRoundRect(GameScreen.screenWidth / 2 - 70, GameScreen.screenHeight / 2 - 15, 140, 15, 10, 10);
         Fonts.regular.drawString(graphics, "Đã mua vật phẩm", GameScreen.screenWidth / 2 - Fonts.regular.stringWidth("Dã mua vat pham") / 2, GameScreen.screenHeight / 2 - 15, 0);
      } else if (this.purchaseStatus < 0) {
         graphics.setColor(87553);
         graphics.fillRoundRect(GameScreen.screenWidth / 2 - 70, GameScreen.screenHeight / 2 - 15, 140, 15, 10, 10);
         Fonts.regular.drawString(graphics, "Ngân sách không đủ", GameScreen.screenWidth / 2 - Fonts.regular.stringWidth("Ngân sach khong du") / 2, GameScreen.screenHeight / 2 - 15, 0);
      }

   }

   public final void update() {
      // A non-zero status moves one step further from 0 each tick and returns to 0 once it passes
      // 10 either way. The message therefore stays up for about ten ticks after the tick that set
      // it, and buying is blocked for that time.
      if (this.purchaseStatus < 0) {
         --this.purchaseStatus;
      } else if (this.purchaseStatus > 0) {
         ++this.purchaseStatus;
      }

      if (this.purchaseStatus > 10 || this.purchaseStatus < -10) {
         this.purchaseStatus = 0;
      }

      // Only one direction key is handled per tick, and clearKeys keeps a held key from acting
      // again on the next tick. Changing category resets the item to 0.
      if (GameScreen.keyState[4]) {
         --this.selectedCategory;
         this.selectedItem = 0;
         GameScreen.clearKeys();
      } else if (GameScreen.keyState[6]) {
         ++this.selectedCategory;
         this.selectedItem = 0;
         GameScreen.clearKeys();
      } else if (GameScreen.keyState[2]) {
         --this.selectedItem;
         GameScreen.clearKeys();
      } else if (GameScreen.keyState[8]) {
         ++this.selectedItem;
         GameScreen.clearKeys();
      }

      // Categories wrap around at both ends, while items clamp to 0..2.
      if (this.selectedCategory < 0) {
         this.selectedCategory = this.categoryNames.length - 1;
      } else if (this.selectedCategory > this.categoryNames.length - 1) {
         this.selectedCategory = 0;
      }

      if (this.selectedItem < 0) {
         this.selectedItem = 0;
      } else if (this.selectedItem > 2) {
         this.selectedItem = 2;
      }

      // Buying needs the fire key with no message showing. The price is checked against the budget
      // before anything changes, so a refused purchase leaves the counts and score untouched and
      // does not save.
      if (GameScreen.keyState[5] && this.purchaseStatus == 0) {
         if (GameController.score >= itemPrices[this.selectedCategory][this.selectedItem]) {
            this.purchaseStatus = 1;
            purchaseCounts[this.selectedCategory][this.selectedItem] += 10;
            GameController.score -= itemPrices[this.selectedCategory][this.selectedItem];
            Storage.save();
         } else {
            this.purchaseStatus = -1;
         }

         GameScreen.clearKeys();
      } else if (GameScreen.keyState[13]) {
         if (openedFromGame) {
            GameScreen.screenId = 3;
         } else {
            GameScreen.screenId = 14;
         }

         openedFromGame = false;
         this.selectedCategory = 0;
         this.selectedItem = 0;
         GameScreen.clearKeys();
      }

   }
}
