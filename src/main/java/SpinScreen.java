/*
 * Lets the player pick one of nine flags from a sliding carousel. After a short pause it starts
 * either a single match against a random opponent or an eight-team bracket, depending on the
 * static multiPick flag. update moves the carousel in 10 px steps, handles the confirm and back
 * keys, and counts waitTicks once a pick is confirmed. paint draws the carousel before
 * confirmation and the chosen flags after it. When the wait passes 30 ticks, results are written
 * into SelectScreen, PitchScreen or BracketScreen and GameScreen.screenId is switched.
 */
import javax.microedition.lcdui.Graphics;

public final class SpinScreen {
   private int selectedIndex;
   private int otherIndex;
   private int slideOffset;
   private int slideSpeed;
   private int waitTicks;
   private int animTick;
   /**
    * Seven visible columns start at sequence[selectedIndex], and sequence[i + 3] equals i for i
    * from 0 to 8. The wrapped values 6,7,8 and 0,1,2 at the two ends fill the side columns, so the
    * last entry read is index 8 + 6 = 14.
    */
   private int[] sequence = new int[]{6, 7, 8, 0, 1, 2, 3, 4, 5, 6, 7, 8, 0, 1, 2};
   /**
    * Cycled by animTick % 6 to colour the ring around the centred flag.
    */
   private int[] colorPalette = new int[]{15597568, 12255232, 8912896, 5570560, 3342336, 1114112};
   static boolean multiPick = false;
   /**
    * Static flag set when flag 8 is confirmed and cleared once 8 is drawn while filling the
    * bracket.
    */
   private static boolean bonusAllowed = false;
   private boolean spinning = false;

   public final void paint(Graphics graphics) {
      graphics.setColor(87553);
      graphics.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      graphics.drawImage(ImageBank.backgroundImage, 0, 0, 0);
      int column;
      if (!this.spinning) {
         for(column = 0; column < 7; ++column) {
            // Column 3 lands at centre - 275 + 240 = centre - 35, which centres a 70 px flag
            // exactly. It shows sequence[3 + selectedIndex], which equals selectedIndex.
            graphics.drawRegion(ImageBank.nationFlag, 0, this.sequence[column + this.selectedIndex] * 70, 70, 70, 0, GameScreen.screenWidth / 2 - 275 + column * 80 + this.slideOffset, GameScreen.screenHeight / 4 - 35, 0);
            // Flag 8 gets an extra overlay from drawMyTeamFlag.
            if (this.sequence[column + this.selectedIndex] == 8) {
               ScreenRenderer.drawMyTeamFlag(graphics, GameScreen.screenWidth / 2 - 275 + column * 80 + this.slideOffset, GameScreen.screenHeight / 4 - 35);
            }
         }

         graphics.drawImage(ImageBank.formationSmall, GameScreen.screenWidth / 2 - 83, GameScreen.screenHeight / 2, 0);
         graphics.drawImage(ImageBank.chooseSwapImage, GameScreen.screenWidth / 2 - 46, GameScreen.screenHeight / 2 + 7, 0);
      } else {
         // After confirmation the chosen flag is drawn alone at the top quarter. For single
         // matches the random opponent is drawn at the three-quarter mark.
         graphics.drawRegion(ImageBank.nationFlag, 0, this.selectedIndex * 70, 70, 70, 0, GameScreen.screenWidth / 2 - 35, GameScreen.screenHeight / 4 - 35, 0);
         if (this.selectedIndex == 8) {
            ScreenRenderer.drawMyTeamFlag(graphics, GameScreen.screenWidth / 2 - 35, GameScreen.screenHeight / 4 - 35);
         }

         if (!multiPick) {
            graphics.drawRegion(ImageBank.nationFlag, 0, this.otherIndex * 70, 70, 70, 0, GameScreen.screenWidth / 2 - 35, GameScreen.screenHeight / 4 * 3 - 35, 0);
            Fonts.regular.drawString(graphics, GameScreen.gameData.countryNames[this.otherIndex], GameScreen.screenWidth / 2 - Fonts.regular.stringWidth(GameScreen.gameData.countryNames[this.otherIndex]) / 2, GameScreen.screenHeight / 4 * 3 - 50, 0);
         }
      }

      // The name and the ring appear only while the carousel is at rest.
      if (this.slideOffset == 0) {
         Fonts.regular.drawString(graphics, GameScreen.gameData.countryNames[this.selectedIndex], GameScreen.screenWidth / 2 - Fonts.regular.stringWidth(GameScreen.gameData.countryNames[this.selectedIndex]) / 2, GameScreen.screenHeight / 4 + 35, 0);
         if (!this.spinning) {
            graphics.setColor(this.colorPalette[this.animTick % 6]);
            // An arc of 360 degrees is a full circle, so the two diameters of 71 and 73 make a
            // two-pixel ring just around the 70 px flag.
            graphics.drawArc(GameScreen.screenWidth / 2 - 36, GameScreen.screenHeight / 4 - 36, 71, 71, 360, 360);
            graphics.drawArc(GameScreen.screenWidth / 2 - 37, GameScreen.screenHeight / 4 - 37, 73, 73, 360, 360);
         }
      }

      ScreenRenderer.drawSoftKey(graphics, 0);
      ScreenRenderer.drawSoftKey(graphics, 1);
   }

   public final void update() {
      // A slide takes eight ticks of 10 px each. On the tick after |offset| reaches 80, the offset
      // resets and the index moves opposite to the speed, so a speed of -1 advances selectedIndex
      // by one.
      if (TeamData.absolute(this.slideOffset) != 80) {
         this.slideOffset += this.slideSpeed * 10;
      } else {
         this.slideOffset = 0;
         this.selectedIndex -= this.slideSpeed;
         this.slideSpeed = 0;
      }

      ++this.animTick;
      // Input is taken only at rest. The wrap from 9 to 0 and from -1 to 8 runs in the same tick a
      // slide finishes, so paint never sees an out-of-range index.
      if (this.slideOffset == 0 && !this.spinning) {
         if (GameScreen.keyState[4]) {
            this.slideSpeed = -1;
            GameScreen.clearKeys();
         } else if (GameScreen.keyState[6]) {
            this.slideSpeed = 1;
            GameScreen.clearKeys();
         }

         if (this.selectedIndex > 8) {
            this.selectedIndex = 0;
         } else if (this.selectedIndex < 0) {
            this.selectedIndex = 8;
         }

         if (GameScreen.keyState[5] || GameScreen.keyState[12]) {
            if (this.selectedIndex == 8) {
               bonusAllowed = true;
            }

            this.spinning = true;
            if (multiPick) {
               // Slots are filled in order, and a candidate already present in an earlier slot is
               // rejected and drawn again.
               int slot = 0;

               // fill the eight bracket slots with distinct random teams
               fillSlots:
               while(true) {
                  while(true) {
                     if (slot >= 8) {
                        break fillSlots;
                     }

                     boolean duplicate;
                     while(true) {
                        duplicate = false;
                        int candidate;
                        if (this.selectedIndex == 8) {
                           candidate = TeamData.randomInt(0, 9);
                        } else {
                           candidate = TeamData.randomInt(0, 8);
                        }

                        // If flag 8 was confirmed it ends up in the bracket exactly once. Either
                        // it is drawn at random, which clears bonusAllowed, or slot 7 is forced to
                        // 8 while the flag is still set.
                        if (bonusAllowed && candidate == 8) {
                           bonusAllowed = false;
                        }

                        for(int prev = 0; prev < slot; ++prev) {
                           if (candidate == BracketScreen.round1Slots[prev]) {
                              duplicate = true;
                              break;
                           }
                        }

                        if (!duplicate) {
                           if (slot == 7 && bonusAllowed) {
                              BracketScreen.round1Slots[slot] = 8;
                           } else {
                              BracketScreen.round1Slots[slot] = candidate;
                           }

                           ++slot;
                           break;
                        }
                     }
                  }
               }
            } else {
               // For a single match, the opponent is drawn again until it differs from the chosen
               // team.
               do {
                  this.otherIndex = TeamData.randomInt(0, 7);
               } while(this.otherIndex == this.selectedIndex);
            }

            GameScreen.clearKeys();
         } else if (GameScreen.keyState[13]) {
            // The back key returns to screen 11 and clears multiPick, so the next entry defaults
            // to single-match mode unless the flag is set again.
            GameScreen.screenId = 11;
            multiPick = false;
            this.selectedIndex = 0;
            GameScreen.clearKeys();
         }
      }

      if (this.spinning) {
         ++this.waitTicks;
      }

      // Hands off 31 ticks after confirmation. The state reset at the end lets the carousel start
      // again from index 0.
      if (this.waitTicks > 30) {
         if (!multiPick) {
            GameScreen.screenId = 1;
            SelectScreen.locked = false;

            // For a single match, the five item bonuses are cleared and both team indices are
            // passed to SelectScreen.
            for(int index = 0; index < 5; ++index) {
               PitchScreen.itemBonuses[index] = 0;
            }

            SelectScreen.teamIndex = this.selectedIndex;
            SelectScreen.opponentIndex = this.otherIndex;
         } else {
            // For a bracket, play starts at round 0 with the camera reset.
            BracketScreen.round = 0;
            SelectScreen.teamIndex = this.selectedIndex;
            GameScreen.cameraY = 0;
            GameScreen.cameraX = GameScreen.screenWidth / 2;
            GameScreen.screenId = 12;
         }

         this.spinning = false;
         this.selectedIndex = 0;
         this.otherIndex = 0;
         this.waitTicks = 0;
      }

   }
}
