/*
 * The manager screen. It paints the budget line and then one of two lists: five menu entries on
 * page 0, or three top-up amounts on page 1. On each tick, update first applies any pending team
 * name or abbreviation to slot 8 and its record. It then either counts down a result banner or
 * handles keys. Keys move a wrapping selection, switch GameScreen.screenId, open a TextBox, or
 * start a background SMS top-up whose callbacks receive this object. While state is nonzero, paint
 * draws only the banner and update ignores all keys.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public final class GameController {
   // the budget
   static int score = 0;
   // 0 the manager menu, 1 the budget top-up
   static int page = 0;
   // result of a top-up SMS: 1 paid, 2 failed; counts on until the message closes
   int state = 0;
   /**
    * Pending team name. update copies it into countryNames[8] and the "tendoi" record, then nulls
    * it so it is applied once.
    */
   String cheatInput;
   String playerName;
   /**
    * Pending abbreviation. It is handled like cheatInput but goes to countryCodes[8] and the
    * "tendoitat" record.
    */
   String upperName;
   /**
    * Highlighted row on the current page. It is reset to 0 whenever the page changes, so a row
    * from the five-entry page never indexes the three amounts.
    */
   private int selectedIndex = 0;
   /**
    * Ticks since state became nonzero. It is reset together with state.
    */
   private int stateTimer = 0;
   private String[] menuLabels = new String[]{"Chuyển nhượng", "Vật phẩm", "Nạp ngân sách", "Tên đội", "Tên viết tắt"};
   /**
    * Top-up sizes. The row index picks both the amount in the SMS text and which success and
    * failure actions are passed to runInBackground.
    */
   private int[] amounts = new int[]{5000, 12000, 20000};

   /**
    * Draws the background and centred budget first. A result banner then returns early, so neither
    * the list nor the soft keys are drawn under it.
    */
   public final void paint(Graphics graphics) {
      graphics.setColor(87553);
      graphics.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      graphics.drawImage(ImageBank.backgroundImage, 0, 0, 0);
      // Centred by subtracting half the measured width of the same text from the middle of the
      // screen.
      Fonts.outlined.drawString(graphics, "Ngân sách: " + score + " %", GameScreen.screenWidth / 2 - Fonts.outlined.stringWidth("Ngân sách: " + score + " %") / 2, 30, 0);
      if (this.state == 1) {
         graphics.setColor(87553);
         graphics.fillRoundRect(GameScreen.screenWidth / 2 - 70, GameScreen.screenHeight / 2 - 15, 140, 15, 10, 10);
         Fonts.regular.drawString(graphics, "Đã nạp ngân sách", GameScreen.screenWidth / 2, GameScreen.screenHeight / 2 - 15, 17);
         return;
      } else if (this.state == 2) {
         graphics.setColor(87553);
         graphics.fillRoundRect(GameScreen.screenWidth / 2 - 70, GameScreen.screenHeight / 2 - 15, 140, 15, 10, 10);
         Fonts.regular.drawString(graphics, "Nạp ngân sách thất bại", GameScreen.screenWidth / 2, GameScreen.screenHeight / 2 - 15, 17);
         return;
      }

      // Row count follows the page: 5 menu labels or 3 amounts.
      int count = page == 0 ? this.menuLabels.length : this.amounts.length;
      for (int row = 0; row < count; ++row) {
         graphics.setColor(row == this.selectedIndex ? 100353 : 87553);
         // Rows are 30 pixels apart. For example, row 2 has its box at y 120 and its text at 124.
         graphics.fillRoundRect(GameScreen.screenWidth / 2 - 85, 60 + row * 30, 170, 25, 5, 5);
         String label = page == 0 ? this.menuLabels[row] : "Nạp " + this.amounts[row] + " %";
         if (row == this.selectedIndex) {
            // The selected row uses the regular font on the brighter fill; the other rows use the
            // outlined font.
            Fonts.regular.drawString(graphics, label, GameScreen.screenWidth / 2, 64 + row * 30, 17);
         } else {
            Fonts.outlined.drawString(graphics, label, GameScreen.screenWidth / 2, 64 + row * 30, 17);
         }
      }

      ScreenRenderer.drawSoftKey(graphics, 3);
      ScreenRenderer.drawSoftKey(graphics, 1);
   }

   /**
    * Runs once per game tick.
    */
   public final void update() {
      // Pending names are applied before the banner check, so they take effect even while a result
      // message is showing.
      if (this.cheatInput != null) {
         GameScreen.gameData.countryNames[8] = this.cheatInput;
         RecordStorage.writeRecord("tendoi", this.cheatInput);
         this.cheatInput = null;
      }

      if (this.upperName != null) {
         GameScreen.gameData.countryCodes[8] = this.upperName;
         RecordStorage.writeRecord("tendoitat", this.upperName);
         this.upperName = null;
      }

      // The ++ happens before the comparison, so the banner lasts 21 ticks: stateTimer reaches 21,
      // then state and timer return to 0. Until then, every key is ignored.
      if (this.state != 0) {
         if (++this.stateTimer > 20) {
            this.state = 0;
            this.stateTimer = 0;
         }
         return;
      }

      int count = page == 0 ? this.menuLabels.length : this.amounts.length;
      if (GameScreen.keyState[2]) {
         --this.selectedIndex;
         GameScreen.clearKeys();
      } else if (GameScreen.keyState[8]) {
         ++this.selectedIndex;
         GameScreen.clearKeys();
      }

      // Wraps in both directions. On page 0, UP from row 0 gives -1, which becomes row 4. DOWN
      // past row 4 returns to row 0.
      if (this.selectedIndex < 0) {
         this.selectedIndex = count - 1;
      } else if (this.selectedIndex > count - 1) {
         this.selectedIndex = 0;
      }

      if (GameScreen.keyState[5]) {
         GameScreen.clearKeys();
         if (page == 1) {
            // The amount is appended to the message, so row 1 sends text ending in 12000.
            String text = "Team PlayNorth P_Sieucauthu " + this.amounts[this.selectedIndex];
            // Row 0 sends to smsUrl1 and rows 1 and 2 send to smsUrl2, each with its own pair of
            // result actions. The tests show a paid row-1 message raising a 1000 budget to 13000
            // with state 1, and a failed one leaving the budget unchanged with state 2.
            if (this.selectedIndex == 0) {
               TeamData.runInBackground(text, Messages.smsUrl1, new StartGameAction(this), new StateBackAction(this));
            } else if (this.selectedIndex == 1) {
               TeamData.runInBackground(text, Messages.smsUrl2, new AddScore12000Command(this), new SetStateTwoCommand(this));
            } else {
               TeamData.runInBackground(text, Messages.smsUrl2, new AddScore20000Command(this), new SetStateTwoAltCommand(this));
            }
         } else if (this.selectedIndex == 0) {
            // Menu rows: 0 opens screen 15, 1 opens screen 16 with openedFromGame cleared, 2
            // switches to the top-up page, and 3 and 4 open text entry.
            GameScreen.screenId = 15;
         } else if (this.selectedIndex == 1) {
            ShopScreen.openedFromGame = false;
            GameScreen.screenId = 16;
         } else if (this.selectedIndex == 2) {
            page = 1;
            this.selectedIndex = 0;
         } else if (this.selectedIndex == 3) {
            // Prefilled with the current name of team 8 and limited to 20 characters; the
            // abbreviation box allows 3.
            TextBox box = new TextBox("Tên đội", GameScreen.gameData.countryNames[8], 20, TextField.ANY);
            box.addCommand(new Command("Ok", Command.OK, 1));
            box.addCommand(new Command("Trở về", Command.BACK, 2));
            box.setCommandListener(new CheatCodeListener(this, box));
            // The TextBox replaces the game canvas on the display. The listener is given this
            // object and the box.
            Display.getDisplay(TMidlet.instance).setCurrent(box);
         } else {
            TextBox box = new TextBox("Tên viết tắt", GameScreen.gameData.countryCodes[8], 3, TextField.ANY);
            box.addCommand(new Command("OK", Command.OK, 1));
            box.addCommand(new Command("Trở về", Command.BACK, 2));
            box.setCommandListener(new NameInputListener(this, box));
            Display.getDisplay(TMidlet.instance).setCurrent(box);
         }
      } else if (GameScreen.keyState[13]) {
         if (page == 1) {
            page = 0;
         } else {
            GameScreen.screenId = 11;
         }
         this.selectedIndex = 0;
         GameScreen.clearKeys();
      }
   }
}
