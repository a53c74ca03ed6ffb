/*
 * Moves and draws one team member on the pitch, once per tick. update first advances the animation
 * frame. It then lets a chain of rules pick the movement state, where later rules overwrite
 * earlier ones: team-mate AI for fighters without control, phase and shot overrides,
 * nearest-to-cursor takeover, key input for the controlled fighter, a tile check that either steps
 * the fighter or drops it to idle, and finally screen-specific poses. paint reads that state to
 * choose mirrored or unmirrored sprite regions and overlays. Control is shared through PitchScreen
 * statics such as currentPlayer, passTarget, playerTurn and shotFired, and through the static
 * cooldown. State codes are 0 up, 1 down, 2 left, 3 right, 5 lunge and 7 idle.
 */
import javax.microedition.lcdui.Graphics;

public final class Fighter extends Sprite {

   /**
    * Last directional state (0 to 3). Idle and lunge keep it, so the lunge and the shot effects
    * still know which way the fighter last moved.
    */
   private int facing = 0;
   /**
    * Counts up to 10. Team-mate AI only runs above 5, and the idle wander resets it to 0, so a
    * random wander plays out for about six ticks before the AI steers again.
    */
   private int idleTicks;
   /**
    * Counts up to 10 and is reset after each tackle check, so that check happens at most once
    * every nine updates.
    */
   private int attackTicks;

   /**
    * Half the level width in pixels, written by every constructor. All formation lines are
    * measured from it.
    */
   static int screenCenterX;
   /**
    * Shared by all fighters and incremented on each update call, so it grows by up to the number
    * of fighters per tick. It can only climb past 80 while currentPlayer is 0. A pass resets it to
    * 0.
    */
   static int cooldown = 0;

   /**
    * While set, the controlled fighter is not forced back to idle after a shot in the team's own
    * turn.
    */
   static boolean locked = false;

   int slot;
   int state;

   private int frame;
   /**
    * Formation role 0 to 4, fixed at construction. It sets the starting spot and the lines the AI
    * runs to.
    */
   int kind = 0;

   /**
    * One row per state, six frames each. The value lowers the head and hat by one pixel and
    * selects the next 40-pixel band of the body sheet, so rows 0 to 6 bob on their last three
    * frames while idle row 7 stays shifted. A state outside 0 to 7 would throw here, and a state
    * such as 4 draws only a shadow and never moves.
    */
   private int[][] frameOffsets = new int[][] {{0, 0, 0, 1, 1, 1}, {0, 0, 0, 1, 1, 1}, {0, 0, 0, 1, 1, 1}, {0, 0, 0, 1, 1, 1}, {0, 0, 0, 1, 1, 1}, {0, 0, 0, 1, 1, 1}, {0, 0, 0, 1, 1, 1}, {1, 1, 1, 1, 1, 1}};

   /**
    * Lunge displacement of 6 pixels per facing, indexed like the states: up, down, left, right.
    */
   private int[] stepX;
   private int[] stepY;

   /**
    * Slot last chosen by the nearest-to-cursor search. It starts at 1 and keeps its value when no
    * candidate is closer than the search limit.
    */
   private int targetSlot;

   /**
    * Places the fighter at its formation spot for its kind, mirrored by PitchScreen.direction.
    * With a 480-pixel level and direction 1, screenCenterX is 240 and kind 0 starts at (20, 155);
    * with direction -1 it starts at (460, 155). Kinds outside 0 to 4 keep the position they
    * already had.
    */
   public Fighter(int slot, int kind) {
      this.state = 7;
      this.stepX = new int[]{0, 0, -6, 6};
      this.stepY = new int[]{-6, 6, 0, 0};
      this.targetSlot = 1;
      this.slot = slot;
      this.kind = kind;
      screenCenterX = PitchScreen.level.pixelWidth / 2;
      switch (kind) {
         case 0:
            this.posX = screenCenterX - 220 * PitchScreen.direction;
            this.posY = 155;
            break;
         case 1:
            this.posX = screenCenterX - 160 * PitchScreen.direction;
            this.posY = 150;
            break;
         case 2:
            this.posX = screenCenterX - 100 * PitchScreen.direction;
            this.posY = 90;
            break;
         case 3:
            this.posX = screenCenterX;
            this.posY = 160;
            break;
         case 4:
            this.posX = screenCenterX;
            this.posY = 140;
            break;
         default:
      }
   }

   /**
    * Draws the focus marker, shadow, body, head, slot 0's hat and the face overlay, in that order.
    * A drawRegion transform of 2 is the horizontal mirror from MIDP's Sprite constants and is used
    * when the fighter faces left. Anchor 0 places each image by its top-left corner.
    */
   public final void paint(Graphics g) {
      // Markers show only while the turn runs. On screen 13 every fighter gets one, and those that
      // are neither controller nor pass target get the plain marker.
      if(!PitchScreen.turnEnded || GameScreen.screenId == 13) {
         if(this.slot == PitchScreen.currentPlayer) {
            g.drawImage(ImageBank.focusImage, this.posX - 8, this.posY - 45, 0);
         } else if(this.slot == PitchScreen.passTarget) {
            g.drawImage(ImageBank.focusChoImage, this.posX - 4, this.posY - 45, 0);
         } else if(GameScreen.screenId == 13) {
            g.drawImage(ImageBank.focusImage, this.posX - 8, this.posY - 45, 0);
         }
      }

      // The controlled fighter, shadow and face included, is not drawn at all while effects are
      // active.
      if(!PitchScreen.effectsActive || this.slot != PitchScreen.currentPlayer) {
         g.drawImage(ImageBank.shadowImage, this.posX - 10, this.posY - 3, 0);
         // Lunge pose: the head plus one 8-pixel strip from playerOutImage, taken per team at
         // 34-pixel steps. Head rows are 23 pixels per player index.
         if(this.state == 5) {
            if(this.facing == 3 || PitchScreen.direction == 1) {
               g.drawRegion(ImageBank.headImage, 0, GameScreen.gameData.playerIndexes[PitchScreen.leftTeamId / 2][SelectScreen.lineup[this.slot]] * 23, 22, 23, 0, this.posX - 10, this.posY - 27, 0);
               g.drawRegion(ImageBank.playerOutImage, 0, PitchScreen.leftTeamId / 2 * 34 + 26, 24, 8, 0, this.posX - 10, this.posY - 4, 0);
               if(this.slot == 0) {
                  g.drawImage(ImageBank.hatImage, this.posX - 10, this.posY - 25, 0);
               }
               // On screen 10 the lunging fighter also shows the laugh face.
               if(GameScreen.screenId == 10) {
                  g.drawImage(ImageBank.laughImage, this.posX - 3, this.posY - 12, 0);
               }
            } else if(this.facing == 2 || PitchScreen.direction == -1) {
               g.drawRegion(ImageBank.headImage, 0, GameScreen.gameData.playerIndexes[PitchScreen.leftTeamId / 2][SelectScreen.lineup[this.slot]] * 23, 22, 23, 2, this.posX - 10, this.posY - 27, 0);
               g.drawRegion(ImageBank.playerOutImage, 0, PitchScreen.leftTeamId / 2 * 34 + 26, 24, 8, 2, this.posX - 10, this.posY - 4, 0);
               if(this.slot == 0) {
                  g.drawImage(ImageBank.hatImage, this.posX - 10, this.posY - 25, 0);
               }
            }
         } else if(this.state == 3) {
            // Moving right uses the sheet unmirrored. The body row is (leftTeamId + offset) * 40 +
            // 29, so team 2 on an offset-1 frame reads row 149.
            g.drawRegion(ImageBank.playerImage, 0, (PitchScreen.leftTeamId + this.frameOffsets[this.state][this.frame]) * 40 + 29, 21, 11, 0, this.posX - 10, this.posY - 9, 0);
            g.drawRegion(ImageBank.headImage, 0, GameScreen.gameData.playerIndexes[PitchScreen.leftTeamId / 2][SelectScreen.lineup[this.slot]] * 23, 22, 23, 0, this.posX - 10, this.posY - 32 + this.frameOffsets[this.state][this.frame], 0);
            if(this.slot == 0) {
               g.drawImage(ImageBank.hatImage, this.posX - 10, this.posY - 30 + this.frameOffsets[this.state][this.frame], 0);
            }
         } else if(this.state == 2) {
            // Moving left draws the same regions mirrored. The mirrored hat is cut as a 26 by 15
            // region and shifted 2 pixels further left.
            g.drawRegion(ImageBank.playerImage, 0, (PitchScreen.leftTeamId + this.frameOffsets[this.state][this.frame]) * 40 + 29, 21, 11, 2, this.posX - 10, this.posY - 9, 0);
            g.drawRegion(ImageBank.headImage, 0, GameScreen.gameData.playerIndexes[PitchScreen.leftTeamId / 2][SelectScreen.lineup[this.slot]] * 23, 22, 23, 2, this.posX - 10, this.posY - 32 + this.frameOffsets[this.state][this.frame], 0);
            if(this.slot == 0) {
               g.drawRegion(ImageBank.hatImage, 0, 0, 26, 15, 2, this.posX - 12, this.posY - 30 + this.frameOffsets[this.state][this.frame], 0);
            }
         } else if(this.state == 0 || this.state == 1 || this.state == 7) {
            // Up, down and idle have no side view of their own. They face the direction of play,
            // or right during the player's shootout turn.
            if(PitchScreen.direction == 1 || GameScreen.screenId == 13 && ShootoutScreen.playerTurn) {
               g.drawRegion(ImageBank.playerImage, 0, (PitchScreen.leftTeamId + this.frameOffsets[this.state][this.frame]) * 40 + 29, 21, 11, 0, this.posX - 10, this.posY - 9, 0);
               g.drawRegion(ImageBank.headImage, 0, GameScreen.gameData.playerIndexes[PitchScreen.leftTeamId / 2][SelectScreen.lineup[this.slot]] * 23, 22, 23, 0, this.posX - 10, this.posY - 32 + this.frameOffsets[this.state][this.frame], 0);
               if(this.slot == 0) {
                  g.drawImage(ImageBank.hatImage, this.posX - 10, this.posY - 30 + this.frameOffsets[this.state][this.frame], 0);
               }
            } else {
               g.drawRegion(ImageBank.playerImage, 0, (PitchScreen.leftTeamId + this.frameOffsets[this.state][this.frame]) * 40 + 29, 21, 11, 2, this.posX - 10, this.posY - 9, 0);
               g.drawRegion(ImageBank.headImage, 0, GameScreen.gameData.playerIndexes[PitchScreen.leftTeamId / 2][SelectScreen.lineup[this.slot]] * 23, 22, 23, 2, this.posX - 10, this.posY - 32 + this.frameOffsets[this.state][this.frame], 0);
               if(this.slot == 0) {
                  g.drawRegion(ImageBank.hatImage, 0, 0, 26, 15, 2, this.posX - 12, this.posY - 30 + this.frameOffsets[this.state][this.frame], 0);
               }
            }
         }

         // The face overlay's x offset follows how the body was drawn: 4 pixels when mirrored, 6
         // when unmirrored.
         if(PitchScreen.phase == 1 && this.state != 5) {
            int faceOffset = 0;
            if(this.state == 2) {
               faceOffset = 4;
            } else if(this.state == 3) {
               faceOffset = 6;
            } else if(this.state == 0 || this.state == 1 || this.state == 7) {
               if(PitchScreen.direction != 1 && GameScreen.screenId != 13) {
                  faceOffset = 4;
               } else {
                  faceOffset = 6;
               }
            }

            g.drawImage(ImageBank.laughImage, this.posX - 10 + faceOffset, this.posY - 17, 0);
         } else if(PitchScreen.phase == -1) {
            if(GameScreen.screenId != 6 && PitchScreen.direction == 1) {
               g.drawImage(ImageBank.cryImage, this.posX - 4, this.posY - 18, 0);
            } else {
               g.drawImage(ImageBank.cryImage, this.posX - 6, this.posY - 18, 0);
            }
         }
      }

   }

   public final void update() {
      if(cooldown < 80 || PitchScreen.currentPlayer == 0) {
         ++cooldown;
      }

      // Advanced before any state change and wrapped just below, so paint never sees a frame past
      // the row length.
      ++this.frame;
      // After a shot in the team's own turn, the controlled fighter stops and idles unless locked
      // is set.
      if(PitchScreen.playerTurn && PitchScreen.shotFired && this.slot == PitchScreen.currentPlayer && !locked) {
         this.state = 7;
      }

      // Only the four directional states update facing, so lunge and idle keep the last direction.
      if(this.state < 4) {
         this.facing = this.state;
      }

      if(this.frame > this.frameOffsets[this.state].length - 1) {
         this.frame = 0;
      }

      // Keeps currentPlayer a valid index when the player list is shorter than the stored value.
      if(PitchScreen.currentPlayer > PitchScreen.players.size() - 1) {
         PitchScreen.currentPlayer = 0;
      }

      if(this.slot == PitchScreen.currentPlayer) {
         // the first team mate ahead of the current player becomes the pass target
         for(int index = 0; index < PitchScreen.players.size(); ++index) {
            Fighter other = (Fighter)PitchScreen.players.elementAt(index);
            if(other.slot != PitchScreen.currentPlayer) {
               if(PitchScreen.direction == 1) {
                  if(other.posX > this.posX) {
                     PitchScreen.passTarget = other.slot;
                     break;
                  }
               } else if(other.posX < this.posX) {
                  PitchScreen.passTarget = other.slot;
                  break;
               }
            }
         }

         // Tackle check: runs only while the opponent has the ball, this fighter is lunging, no
         // shot is in flight and otherPlayer is non-zero.
         if(!PitchScreen.playerTurn && this.state == 5 && PitchScreen.otherPlayer != 0 && !PitchScreen.shotFired) {
            if(this.attackTicks > 8) {
               // The fighter's 20 by 14 box around its feet must overlap the cursor's 10 by 10
               // box.
               if(TeamData.collides(this.posX - 10, this.posY - 10, 20, 14, PitchScreen.cursor.cursorX - 6, PitchScreen.cursor.cursorY - 8, 10, 10)) {
                  // A burst is spawned at the cursor on a single roll value, so its chance depends
                  // on randomInt's range.
                  if(TeamData.randomInt(0, 4) == 2 && !PitchScreen.shotFired) {
                     PitchScreen.bursts.addElement(new Position(PitchScreen.cursor.cursorX, PitchScreen.cursor.cursorY));
                  }

                  int roll = TeamData.randomInt(0, 40);
                  int bonus = 0;
                  if(this.slot == 1) {
                     bonus = PitchScreen.itemBonuses[1];
                  } else if(this.slot == 2) {
                     // Division binds before the shift, so this is (bonus / 3) * 2. An item bonus
                     // of 7 gives 4.
                     bonus = PitchScreen.itemBonuses[2] / 3 << 1;
                  }

                  // The tackle wins the ball when roll minus bonus is below the tackling rating. A
                  // rating of 15, a roll of 18 and a bonus of 4 succeed, since 14 < 15.
                  if(roll - bonus < GameScreen.gameData.tacklingRatings[PitchScreen.leftTeamId / 2][SelectScreen.lineup[this.slot]]) {
                     PitchScreen.playerTurn = true;
                  }
               }

               // Reset even on a miss, so the next check waits until attackTicks climbs past 8
               // again.
               this.attackTicks = 0;
            }
         }
      } else if(this.idleTicks > 5 && !PitchScreen.turnEnded) {
         if(PitchScreen.direction == 1) {
            if(!PitchScreen.playerTurn) {
               this.state = 2;
            } else {
               this.state = 3;
            }
         } else if(PitchScreen.playerTurn) {
            this.state = 2;
         } else {
            this.state = 3;
         }

         if(PitchScreen.playerTurn) {
            if(this.kind == 1) {
               // Kind 1 advances to screenCenterX - 10 * direction. Multiplying both sides by
               // direction makes the comparison work for either direction of play, so with centre
               // 240 and direction 1 it idles from x 230.
               if(this.posX * PitchScreen.direction < (screenCenterX - 10 * PitchScreen.direction) * PitchScreen.direction) {
                  if(PitchScreen.direction == 1) {
                     if(this.posX > screenCenterX - 10 * PitchScreen.direction + 5) {
                        this.state = 2;
                     }
                  } else if(this.posX < screenCenterX - 10 * PitchScreen.direction - 5) {
                     this.state = 3;
                  }
               } else {
                  this.state = 7;
                  this.frame = 0;
               }
            } else if(this.kind != 2 && this.kind != 3) {
               if(this.kind != 4) {
                  if(this.kind == 0) {
                     // Kind 0 first returns to the 150-160 band. It then goes back to its home
                     // line at screenCenterX - 220 * direction, where it idles.
                     if(this.posY <= 160 && this.posY >= 150) {
                        if(PitchScreen.direction == 1) {
                           if(this.posX > screenCenterX - 220 * PitchScreen.direction) {
                              this.state = 2;
                           } else {
                              this.state = 7;
                              this.frame = 0;
                           }
                        } else if(this.posX < screenCenterX - 220 * PitchScreen.direction) {
                           this.state = 3;
                        } else {
                           this.state = 7;
                           this.frame = 0;
                        }
                     } else if(this.posY > 155) {
                        this.state = 0;
                     } else if(this.posY < 155) {
                        this.state = 1;
                     }
                  }
               } else if(this.posX * PitchScreen.direction >= (screenCenterX + 140 * PitchScreen.direction) * PitchScreen.direction) {
                  this.state = 7;
                  this.frame = 0;
               }
            } else if(this.posX * PitchScreen.direction < (screenCenterX + 100 * PitchScreen.direction) * PitchScreen.direction) {
               if(PitchScreen.direction == 1) {
                  if(this.posX > screenCenterX + 100 * PitchScreen.direction + 5) {
                     this.state = 2;
                  }
               } else if(this.posX < screenCenterX + 100 * PitchScreen.direction - 5) {
                  this.state = 3;
               }
            } else {
               this.state = 7;
               this.frame = 0;
            }
         } else if(this.kind == 1) {
            if(this.posX * PitchScreen.direction <= (screenCenterX - 160 * PitchScreen.direction) * PitchScreen.direction) {
               this.state = 7;
               this.frame = 0;
            }
         } else if(this.kind != 2 && this.kind != 3) {
            if(this.kind == 4) {
               // Kind 4 falls back to just behind the centre, at screenCenterX - 10 * direction.
               if(this.posX * PitchScreen.direction <= (screenCenterX - 10 * PitchScreen.direction) * PitchScreen.direction) {
                  this.state = 7;
                  this.frame = 0;
               }
            } else if(this.kind == 0) {
               // Kind 0 follows the cursor up or down, staying between about 140 and 175.
               // Otherwise it returns to its home line.
               if(PitchScreen.cursor.cursorY > 160 && this.posY < 175) {
                  this.state = 1;
               } else if(PitchScreen.cursor.cursorY < 150 && this.posY > 140) {
                  this.state = 0;
               } else if(PitchScreen.direction == 1) {
                  if(this.posX > screenCenterX - 220 * PitchScreen.direction) {
                     this.state = 2;
                  } else {
                     this.state = 7;
                     this.frame = 0;
                  }
               } else if(this.posX < screenCenterX - 220 * PitchScreen.direction) {
                  this.state = 3;
               } else {
                  this.state = 7;
                  this.frame = 0;
               }
            }
         } else if(this.posX * PitchScreen.direction <= (screenCenterX - 130 * PitchScreen.direction) * PitchScreen.direction) {
            this.state = 7;
            this.frame = 0;
         }
      }

      // Runs after the AI, so it wins over it for every fighter. Fighters run towards x 470 and
      // then walk up, or towards x 50 and then walk down when play goes left. The tile check below
      // can still stop them.
      if(PitchScreen.phase == 1 && !PitchScreen.turnEnded) {
         if(PitchScreen.direction == 1) {
            if(this.posX < 470) {
               this.state = 3;
            } else {
               this.state = 0;
            }
         } else if(this.posX > 50) {
            this.state = 2;
         } else {
            this.state = 1;
         }
      }

      // While a shot is under way, fighters converge on the centre column. They move right when
      // left of screenCenterX - 20, left when right of screenCenterX + 20, and up inside that
      // 40-pixel band. Coming later, this wins over the phase rule.
      if(PitchScreen.shotState != 0 && !PitchScreen.turnEnded) {
         if(this.posX < screenCenterX - 20) {
            this.state = 3;
         } else if(this.posX > screenCenterX + 20) {
            this.state = 2;
         } else {
            this.state = 0;
         }
      }

      if(PitchScreen.reverseTurn) {
         // control passes to the player closest to the cursor
         int nearest = 1000000;

         // Starts at index 1, so the list's first element is never picked, and ties keep the
         // earlier fighter. Squared distances of 1000000 or more, that is 1000 pixels, are never
         // chosen.
         for(int index = 1; index < PitchScreen.players.size(); ++index) {
            Fighter other = (Fighter)PitchScreen.players.elementAt(index);
            int distance = (other.posX - PitchScreen.cursor.cursorX) * (other.posX - PitchScreen.cursor.cursorX) + (other.posY - PitchScreen.cursor.cursorY) * (other.posY - PitchScreen.cursor.cursorY);
            if(distance < nearest) {
               nearest = distance;
               this.targetSlot = other.slot;
            }
         }

         PitchScreen.currentPlayer = this.targetSlot;
      }

      if(this.idleTicks < 10) {
         ++this.idleTicks;
      }

      // Key input applies only between shots and only to the controlled fighter. After a shot in
      // the team's own turn it is ignored until shotFired clears.
      if(PitchScreen.shotState == 0 && !PitchScreen.turnEnded) {
         if(this.slot == PitchScreen.currentPlayer && (!PitchScreen.shotFired || !PitchScreen.playerTurn)) {
            // Keys 4, 6, 2 and 8 map to left, right, up and down. While no shot is in flight each
            // key also registers a shot effect, with a horizontal sign of -direction for left,
            // +direction for right and 1 for both vertical keys.
            if(GameScreen.keyState[4]) {
               if(!PitchScreen.shotFired) {
                  TeamData.addLeftShotEffect(PitchScreen.direction, -1 * PitchScreen.direction, this.facing, PitchScreen.playerTurn);
               }

               this.state = 2;
            } else if(GameScreen.keyState[6]) {
               if(!PitchScreen.shotFired) {
                  TeamData.addLeftShotEffect(PitchScreen.direction, 1 * PitchScreen.direction, this.facing, PitchScreen.playerTurn);
               }

               this.state = 3;
            } else if(GameScreen.keyState[2]) {
               if(!PitchScreen.shotFired) {
                  TeamData.addLeftShotEffect(PitchScreen.direction, 1, this.facing, PitchScreen.playerTurn);
               }

               this.state = 0;
            } else if(GameScreen.keyState[8]) {
               if(!PitchScreen.shotFired) {
                  TeamData.addLeftShotEffect(PitchScreen.direction, 1, this.facing, PitchScreen.playerTurn);
               }

               this.state = 1;
            } else if(GameScreen.keyState[5] && !PitchScreen.shotFired && PitchScreen.animFrame > 8 && !PitchScreen.effectsActive || cooldown > 140) {
               if(PitchScreen.playerTurn) {
                  // Shooting zone: at least 140 pixels past the centre in the direction of play,
                  // with y between 80 and 220. With a 480-pixel level and direction 1, that means
                  // x of 380 or more.
                  if(this.posX * PitchScreen.direction >= (PitchScreen.level.pixelWidth / 2 + 140 * PitchScreen.direction) * PitchScreen.direction && this.posY >= 80 && this.posY <= 220) {
                     // close enough to shoot at the goal
                     if(PitchScreen.playerTurn && cooldown > 10 && !PitchScreen.shotFired) {
                        Projectile.aimY = PitchScreen.swing.y;
                     }

                     PitchScreen.shotFired = true;
                     // The per-step values are (start - target) / 6, aimed at the goal x of centre
                     // + 220 * direction and the swing's y. From (400, 160), with target x 460 and
                     // swing y 150, they come to -10 and 1 after integer division.
                     PitchScreen.shots.addElement(new Projectile(this.posX, this.posY, -(PitchScreen.level.pixelWidth / 2 + 220 * PitchScreen.direction - this.posX) / 6, -(PitchScreen.swing.y - this.posY) / 6, 1, 6));
                  } else if(cooldown > 10) {
                     // pass to the target team mate
                     for(int index = 0; index < PitchScreen.players.size(); ++index) {
                        Fighter receiver = (Fighter)PitchScreen.players.elementAt(index);
                        if(receiver.slot == PitchScreen.passTarget) {
                           int shotType = 0;
                           int leadX = -10;
                           // leadX aims 10 pixels off the receiver. It is +10 unless the receiver
                           // is running left, or play goes left and the receiver is not running
                           // right.
                           if((PitchScreen.direction == 1 || receiver.state == 3) && receiver.state != 2) {
                              leadX = 10;
                           }

                           // Steps come from the horizontal gap in tens of pixels. When that gap
                           // is short and the vertical gap is 60 or more, the vertical gap is used
                           // instead.
                           int steps = TeamData.absolute(this.posX - (receiver.posX + 6)) / 10;
                           if(steps <= 6 && TeamData.absolute(this.posY - (receiver.posY + 6)) / 10 >= 6) {
                              steps = TeamData.absolute(this.posY - (receiver.posY + 6)) / 10;
                           }

                           // Passes made by slot 0, and passes longer than 10 steps, use shot type
                           // 3; all others use type 0.
                           if(this.slot == 0 || steps > 10) {
                              shotType = 3;
                           }

                           // Steps of 8 or less become 8, and 9 to 11 become 12, so the divisor is
                           // at least 8. A 95-pixel gap gives 9 and so 12 steps of type 0, while a
                           // 130-pixel gap gives 13 steps of type 3.
                           if(steps <= 8) {
                              steps = 8;
                           } else if(steps < 12) {
                              steps = 12;
                           }

                           PitchScreen.shotFired = true;
                           PitchScreen.shots.addElement(new Projectile(this.posX, this.posY, (this.posX - (receiver.posX + 6) - leadX) / steps, (this.posY - receiver.posY) / steps, shotType, steps));
                        }
                     }

                     // Control moves to the receiver at once. The next target is the following
                     // slot number, wrapping to 1 so slot 0 is skipped: with five fighters, a pass
                     // to slot 4 sets the target back to 1.
                     PitchScreen.currentPlayer = PitchScreen.passTarget;
                     if(PitchScreen.currentPlayer < PitchScreen.players.size() - 1) {
                        PitchScreen.passTarget = PitchScreen.currentPlayer + 1;
                     } else {
                        PitchScreen.passTarget = 1;
                     }

                     // Reset so the next pass needs cooldown above 10 again.
                     cooldown = 0;
                  }
               } else if(this.state != 5) {
                  this.state = 5;
                  this.frame = 0;
               }

               // Resets the animFrame gate and clears the keys, so one press acts only once.
               PitchScreen.animFrame = 0;
               GameScreen.clearKeys();
            }
         }
      }

      // the tile under the fighter decides whether it may move in its direction
      byte tile = TileMap.tiles[this.posY / 20 * TileMap.mapWidth + this.posX / 20];
      // Slot 0 is blocked by its own set of tile codes for each direction. Blocked movement drops
      // it to idle at frame 0.
      if(this.slot == 0) {
         if(this.state == 0) {
            if(tile != 15 && tile != 11 && tile != 18 && tile != 8 && tile != 9) {
               this.step(0);
            } else {
               this.state = 7;
               this.frame = 0;
            }
         } else if(this.state == 1) {
            if(tile != 16 && tile != 12 && tile != 17 && tile != 8 && tile != 9) {
               this.step(1);
            } else {
               this.state = 7;
               this.frame = 0;
            }
         } else if(this.state == 2) {
            if(tile != 13 && tile != 8 && tile != 15 && tile != 16) {
               this.step(2);
            } else {
               this.state = 7;
               this.frame = 0;
            }
         } else if(this.state == 3) {
            // On screen 13, slot 0 may always step right.
            if(tile != 14 && tile != 9 && tile != 17 && tile != 18 || GameScreen.screenId == 13) {
               this.step(3);
            } else {
               this.state = 7;
               this.frame = 0;
            }
         }
      } else if(this.state == 0) {
         if(tile != 2 && tile != 4 && tile != 7) {
            this.step(0);
         } else {
            this.state = 7;
            this.frame = 0;
         }
      } else if(this.state == 1) {
         if(tile != 5 && tile != 3 && tile != 6) {
            this.step(1);
         } else {
            this.state = 7;
            this.frame = 0;
         }
      } else if(this.state == 2) {
         if(tile != 8 && tile != 4 && tile != 5) {
            this.step(2);
         } else {
            this.state = 7;
            this.frame = 0;
         }
      } else if(this.state == 3) {
         if(tile != 9 && tile != 6 && tile != 7) {
            this.step(3);
         } else {
            this.state = 7;
            this.frame = 0;
         }
      } else if(this.state == 7) {
         // An idle team mate waits more than 5 ticks, then resets idleTicks and picks a random
         // state. The reset also holds off the AI above for the next six ticks. During a shot it
         // resets idleTicks but keeps idling.
         if(this.slot != 0 && this.idleTicks > 5) {
            this.idleTicks = 0;
            if(PitchScreen.shotState == 0) {
               this.state = TeamData.randomInt(0, 4);
            }
         }
      } else if(this.state == 5) {
         // The lunge moves 6 pixels in the facing direction, but only over tile codes below 2. It
         // ends once frame passes 3, so it makes at most five moves, 30 pixels, counting its first
         // tick.
         if(tile < 2) {
            this.posX += this.stepX[this.facing];
            this.posY += this.stepY[this.facing];
         }

         if(this.frame > 3) {
            this.state = 7;
            this.frame = 0;
         }
      }

      // Screen poses come last and overwrite the movement state. GoalCelebrationScene.pose and
      // ShootoutScreen.timer must be between 0 and 7, because they index frameOffsets on the next
      // paint and update.
      if(GameScreen.screenId == 10) {
         this.state = GoalCelebrationScene.pose;
      } else if(GameScreen.screenId == 6) {
         // On screen 6, every fighter except slot 0 faces the direction of play.
         if(this.slot != 0) {
            if(PitchScreen.direction == 1) {
               this.state = 3;
            } else {
               this.state = 2;
            }
         }
      } else if(GameScreen.screenId == 13 && ShootoutScreen.playerTurn) {
         this.state = ShootoutScreen.timer;
      }

      if(this.attackTicks < 10) {
         ++this.attackTicks;
      }

   }

   /**
    * Moves 2 pixels in direction 0 to 3 (up, down, left, right) for the controlled fighter, and 3
    * pixels for all others or during a reverse turn. Team mates therefore outpace the fighter the
    * player steers. Other dir values do nothing.
    */
   private void step(int dir) {
      if(!PitchScreen.reverseTurn && this.slot == PitchScreen.currentPlayer) {
         switch(dir) {
         case 0:
            this.posY -= 2;
            break;
         case 1:
            this.posY += 2;
            break;
         case 2:
            this.posX -= 2;
            break;
         case 3:
            this.posX += 2;
         }
      } else {
         switch(dir) {
         case 0:
            this.posY -= 3;
            break;
         case 1:
            this.posY += 3;
            break;
         case 2:
            this.posX -= 3;
            break;
         case 3:
            this.posX += 3;
         }
      }

   }
}
