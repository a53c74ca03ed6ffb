/*
 * Runs one match screen: render paints the pitch, crowd, bench, every actor, shots, hit bursts and
 * the clock, score and name bars, and update advances one tick. Both methods share static state:
 * entity vectors, turn flags, the clock and shotState. update moves the cursor onto the active
 * side's player, updates the entities, swings the aim marker, ages bursts and advances the clock.
 * At minute 45 (direction 1 only) or minute 90 it launches a projectile from the cursor toward the
 * referee. It switches GameScreen.screenId once swipeOffset or transitionTimer passes its limit.
 */
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public final class PitchScreen {

    /**
     * Creating an instance reloads the shared static TileMap that render draws from.
     */
    public PitchScreen() {
        level.load();
    }

    /**
     * Later draws cover earlier ones, so the order is ground, tiles, markings, stands, bench,
     * actors, cursor, shots, bursts, goal frames and then the HUD.
     */
    public static void render(Graphics g) {
        g.setColor(0xebad7b);
        g.fillRect(GameScreen.cameraX, GameScreen.cameraY, GameScreen.screenWidth, GameScreen.screenHeight);
        for(int i = 0; i < TileMap.mapWidth; i++) {
            for(int j = 0; j < TileMap.mapHeight; j++) {
                // Tiles are stored row by row, and a stored value of 0 becomes -1 and is skipped
                // so the grass fill shows through. A value of 3 draws the 20-pixel strip at source
                // y 40.
                int k = TileMap.tiles[j * TileMap.mapWidth + i] - 1;
                if(k != -1)
                    g.drawRegion(ImageBank.tileImage, 0, k * 20, 20, 20, 0, i * 20, j * 20, 0);
            }

        }

        g.setColor(0xffffff);
        // The centre line, circle and spot sit between x 220 and 300, so they are drawn only when
        // the view overlaps that band.
        if(GameScreen.cameraX + GameScreen.screenWidth >= 220 && GameScreen.cameraX <= 300) {
            g.drawLine(40, 90, 100, 90);
            g.fillRect(259, 40, 1, 220);
            g.drawArc(220, 110, 80, 80, 360, 360);
            g.fillArc(256, 145, 7, 7, 360, 360);
        }
        Sprite p = (Fighter)players.elementAt(currentPlayer);
        // Multiplying both sides by direction flips the test for the side being attacked. With
        // pixelWidth 520 and direction 1 the player must be past x 400, and with direction -1
        // before x 120. The player must also be between y 80 and 220 during playerTurn. The else
        // below belongs to the inner if, so it only chooses between the two rotated arrows.
        if(p.posX * direction > (level.pixelWidth / 2 + 140 * direction) * direction && p.posY > 80 && p.posY < 220 && playerTurn)
            if(direction != 1) {
                g.drawRegion(ImageBank.arrowImage, 0, 8, 8, 8, 5, swing.rightX, swing.y - 4, 0);
            } else {
                g.drawRegion(ImageBank.arrowImage, 0, 8, 8, 8, 6, swing.leftX, swing.y - 4, 0);
            }
        if(GameScreen.cameraY < 20) {
            int m;
            // Crowd and banner images are tiled across the full level width, 109 and 240 pixels
            // apart.
            for(m = 0; m < level.pixelWidth; m += 109)
                g.drawImage(ImageBank.crowdImage, m, -110, 0);

            for(m = 0; m < level.pixelWidth; m += 240)
                g.drawImage(ImageBank.spinImage, m, -27, 0);

            // Each flag's height is taken from hud.offsets at a fresh random index every frame, so
            // the flags jitter while drawn.
            g.drawImage(ImageBank.flag1Image, 40, -100 + GameScreen.hud.offsets[TeamData.randomInt(0, 30) + 2], 0);
            g.drawImage(ImageBank.flag2Image, 140, -80 + GameScreen.hud.offsets[TeamData.randomInt(0, 30) + 3], 0);
            g.drawImage(ImageBank.flag1Image, 220, -110 + GameScreen.hud.offsets[TeamData.randomInt(0, 30) + 1], 0);
            g.drawImage(ImageBank.flag2Image, 380, -90 + GameScreen.hud.offsets[TeamData.randomInt(0, 30) + 4], 0);
        }
        if(GameScreen.cameraY < 40) {
            g.drawImage(ImageBank.chairImage, 40, -40, 0);
            g.drawImage(ImageBank.chairImage, 360, -40, 0);
            // Three bench seats per team sit 25 pixels apart. direction decides which team sits at
            // x 70 and which at x 390, and the team at 390 is mirrored with transform 2.
            for(int seat = 0; seat < 3; seat++) {
                int homeX = 70;
                int awayX = 70;
                int homeFlip = 0;
                int awayFlip = 0;
                if(direction == 1) {
                    awayX = 390;
                    awayFlip = 2;
                } else {
                    homeX = 390;
                    homeFlip = 2;
                }
                // Team ids are halved to pick the kit row and the data tables, so leftTeamId 4
                // gives row 2, source y 28.
                g.drawRegion(ImageBank.sitImage, 0, leftTeamId / 2 * 14, 17, 14, homeFlip, homeX + seat * 25, 7, 0);
                g.drawRegion(ImageBank.sitImage, 0, rightTeamId / 2 * 14, 17, 14, awayFlip, awayX + seat * 25, 7, 0);
                // Home heads map the seat through SelectScreen.lineup slots 5 to 7, while away
                // heads use slots 5 to 7 directly.
                g.drawRegion(ImageBank.headImage, 0, GameScreen.gameData.playerIndexes[leftTeamId / 2][SelectScreen.lineup[seat + 5]] * 23, 22, 23, homeFlip, (homeX - 3) + seat * 25, -16, 0);
                g.drawRegion(ImageBank.headImage, 0, GameScreen.gameData.playerIndexes[rightTeamId / 2][seat + 5] * 23, 22, 23, awayFlip, (awayX - 3) + seat * 25, -16, 0);
            }

        }
        if(GameScreen.cameraX < 40) {
            g.drawLine(27, 90, 40, 90);
            g.drawLine(27, 210, 40, 210);
        }
        if(GameScreen.cameraX + GameScreen.screenWidth > 460) {
            g.drawLine(480, 90, 490, 90);
            g.drawLine(480, 210, 490, 210);
        }
        for(int i2 = 0; i2 < actors.size(); i2++)
            ((Sprite)actors.elementAt(i2)).paint(g);

        // Taken together, the two tests draw the cursor when either active slot is 0, or when both
        // are nonzero and no shot has been fired.
        if(currentPlayer != 0 && otherPlayer != 0 && !shotFired)
            cursor.draw(g);
        if(currentPlayer == 0 || otherPlayer == 0)
            cursor.draw(g);
        for(int j2 = 0; j2 < shots.size(); j2++)
            ((Projectile)shots.elementAt(j2)).paint(g);

        for(int k2 = 0; k2 < bursts.size(); k2++) {
            Position burst = (Position)bursts.elementAt(k2);
            // burst.width cycles 0 to 5 in update, so dividing by 3 alternates between two
            // 48-pixel frames, centred on the burst point.
            g.drawRegion(ImageBank.fightImage, 0, burst.width / 3 * 48, 50, 48, 0, burst.x - 25, burst.y - 24, 0);
        }

        if(GameScreen.cameraX < 40)
            g.drawRegion(ImageBank.goalFrame, 0, 0, 34, 97, 2, -8, 93, 0);
        if(GameScreen.cameraX + GameScreen.screenWidth > 480)
            g.drawRegion(ImageBank.goalFrame, 0, 0, 34, 97, 0, 494, 93, 0);
        ScreenRenderer.drawSoftKey(g, 4);
        g.setColor(0);
        // The clock is hidden once shotState leaves 0, that is after a half-ending shot.
        if(shotState == 0) {
            g.drawRoundRect(GameScreen.cameraX + GameScreen.screenWidth / 2 - 20, GameScreen.cameraY + GameScreen.screenHeight - 40, 40, 15, 10, 10);
            Fonts.regular.drawString(g, (new StringBuffer()).append(elapsedMinutes).append(" : ").toString(), GameScreen.cameraX + GameScreen.screenWidth / 2 - 5, GameScreen.cameraY + GameScreen.screenHeight - 40, 3);
            Fonts.regular.drawString(g, (new StringBuffer()).append(elapsedSeconds).toString(), GameScreen.cameraX + GameScreen.screenWidth / 2 + 12, GameScreen.cameraY + GameScreen.screenHeight - 40, 3);
        }
        // Screens wider than 230 pixels get team codes around the score, and narrower ones show
        // only the numbers. The home side is listed first when direction is 1.
        if(GameScreen.screenWidth > 230) {
            g.drawRoundRect(GameScreen.cameraX + GameScreen.screenWidth / 2 - 40, GameScreen.cameraY + GameScreen.screenHeight - 25, 80, 20, 10, 10);
            if(direction == 1)
                Fonts.outlined.drawString(g, (new StringBuffer(String.valueOf(GameScreen.gameData.countryCodes[leftTeamId / 2]))).append(" ").append(ResultScreen.homeScore).append(" - ").append(ResultScreen.awayScore).append(" ").append(GameScreen.gameData.countryCodes[rightTeamId / 2]).toString(), GameScreen.screenWidth / 2 + GameScreen.cameraX, GameScreen.cameraY + GameScreen.screenHeight - 22, 3);
            else
                Fonts.outlined.drawString(g, (new StringBuffer(String.valueOf(GameScreen.gameData.countryCodes[rightTeamId / 2]))).append(" ").append(ResultScreen.awayScore).append(" - ").append(ResultScreen.homeScore).append(" ").append(GameScreen.gameData.countryCodes[leftTeamId / 2]).toString(), GameScreen.screenWidth / 2 + GameScreen.cameraX, GameScreen.cameraY + GameScreen.screenHeight - 22, 3);
        } else
        if(direction == 1)
            Fonts.outlined.drawString(g, (new StringBuffer(String.valueOf(ResultScreen.homeScore))).append(" - ").append(ResultScreen.awayScore).toString(), GameScreen.screenWidth / 2 + GameScreen.cameraX, GameScreen.cameraY + GameScreen.screenHeight - 22, 3);
        else
            Fonts.outlined.drawString(g, (new StringBuffer(String.valueOf(ResultScreen.awayScore))).append(" - ").append(ResultScreen.homeScore).toString(), GameScreen.screenWidth / 2 + GameScreen.cameraX, GameScreen.cameraY + GameScreen.screenHeight - 22, 3);
        // Panel colours follow the slot numbers by position. The names swap panels with direction,
        // so with direction -1 the home name sits in the right panel under otherPlayer's colour.
        g.setColor(GameScreen.hud.colors[currentPlayer]);
        g.fillRoundRect(GameScreen.cameraX + 5, GameScreen.cameraY + GameScreen.screenHeight - 25, 60, 20, 10, 10);
        g.setColor(GameScreen.hud.colors[otherPlayer]);
        g.fillRoundRect(GameScreen.cameraX + GameScreen.screenWidth - 65, GameScreen.cameraY + GameScreen.screenHeight - 25, 60, 20, 10, 10);
        if(direction == 1) {
            // The home name is looked up through SelectScreen.lineup, but the away name is indexed
            // by the slot itself.
            Fonts.regular.drawString(g, GameScreen.gameData.playerNames[leftTeamId / 2][SelectScreen.lineup[currentPlayer]], GameScreen.cameraX + 35, GameScreen.cameraY + GameScreen.screenHeight - 22, 3);
            Fonts.regular.drawString(g, GameScreen.gameData.playerNames[rightTeamId / 2][otherPlayer], GameScreen.cameraX + GameScreen.screenWidth - 35, GameScreen.cameraY + GameScreen.screenHeight - 22, 3);
        } else {
            Fonts.regular.drawString(g, GameScreen.gameData.playerNames[leftTeamId / 2][SelectScreen.lineup[currentPlayer]], GameScreen.cameraX + GameScreen.screenWidth - 35, GameScreen.cameraY + GameScreen.screenHeight - 22, 3);
            Fonts.regular.drawString(g, GameScreen.gameData.playerNames[rightTeamId / 2][otherPlayer], GameScreen.cameraX + 35, GameScreen.cameraY + GameScreen.screenHeight - 22, 3);
        }
    }
    public final void update() {
        // While playerTurn holds, reverseTurn is cleared, so the cursor follows the home side
        // below.
        if(playerTurn) {
            reverseTurn = false;
        } else
        if(reverseTurn)
            playerTurn = false;
        // Shots move every tick, even while a burst freezes everyone else.
        for(int i = 0; i < shots.size(); i++)
            ((Projectile)shots.elementAt(i)).update();

        // While a burst animates, the cursor, players, enemies and referee all stay still.
        if(!effectsActive) {
            if(phase == 0 && shotState == 0) {
                if(playerTurn) {
                    for(int j = 0; j < players.size(); j++) {
                        Fighter p = (Fighter)players.elementAt(j);
                        // Slot 0 places the cursor 4 pixels toward the attacking side and 5 up.
                        // Other slots place it 15 pixels to the left when state is 2, or when
                        // state is not 3 and direction is -1, and otherwise 15 to the right. A
                        // fighter at x 100 in state 2 gives cursorX 85.
                        if(p.slot == currentPlayer)
                            if(p.slot == 0) {
                                if(direction == 1) {
                                    cursor.cursorX = p.posX + 4;
                                    cursor.cursorY = p.posY - 5;
                                } else {
                                    cursor.cursorX = p.posX - 4;
                                    cursor.cursorY = p.posY - 5;
                                }
                            } else
                            if(p.state == 2 || (p.state != 3 && direction != 1)) {
                                cursor.cursorX = p.posX - 15;
                                cursor.cursorY = p.posY;
                            } else
                            if(p.state == 3) {
                                cursor.cursorX = p.posX + 15;
                                cursor.cursorY = p.posY;
                            } else {
                                cursor.cursorX = p.posX + 15;
                                cursor.cursorY = p.posY;
                            }
                    }

                } else
                if(reverseTurn) {
                    for(int k = 0; k < enemies.size(); k++) {
                        Enemy q = (Enemy)enemies.elementAt(k);
                        // This mirrors the home logic, with the direction test inverted because
                        // the enemies attack the other way.
                        if(q.index == otherPlayer)
                            if(q.index == 0) {
                                if(direction == -1) {
                                    cursor.cursorX = q.posX + 4;
                                    cursor.cursorY = q.posY - 5;
                                } else {
                                    cursor.cursorX = q.posX - 4;
                                    cursor.cursorY = q.posY - 5;
                                }
                            } else
                            if(q.action == 2 || (q.action != 3 && direction != -1)) {
                                cursor.cursorX = q.posX - 15;
                                cursor.cursorY = q.posY;
                            } else
                            if(q.action == 3) {
                                cursor.cursorX = q.posX + 15;
                                cursor.cursorY = q.posY;
                            } else {
                                cursor.cursorX = q.posX + 15;
                                cursor.cursorY = q.posY;
                            }
                    }

                }
            }
            // The cursor animates only when both slots are nonzero and no shot is in play, and it
            // wraps after frame 5, giving frames 0 to 5.
            if(currentPlayer != 0 && otherPlayer != 0 && shotState == 0)
                cursor.frame++;
            if(cursor.frame > 5)
                cursor.frame = 0;
            // Phase -1 freezes the players and phase 1 freezes the enemies, while phase 0 updates
            // both.
            if(phase != -1) {
                for(int l = 0; l < players.size(); l++)
                    ((Fighter)players.elementAt(l)).update();

            }
            if(phase != 1) {
                for(int i1 = 0; i1 < enemies.size(); i1++)
                    ((Enemy)enemies.elementAt(i1)).update();

            }
            ((Referee)referees.elementAt(0)).update();
        }
        level.load();
        // The marker moves 5 pixels a tick, and the bounds are checked after the move, so it turns
        // on the tick it reaches 120 or 190.
        if(!swingPaused) {
            // swing the marker between 120 and 190
            if(!swing.rising)
                swing.y += 5;
            else
                swing.y -= 5;
            if(swing.rising && swing.y <= 120)
                swing.rising = false;
            if(!swing.rising && swing.y >= 190)
                swing.rising = true;
        }
        // Actors are reordered each tick by GameScreen.sortByDepth before render paints them in
        // vector order.
        GameScreen.sortByDepth(actors);
        // Any burst keeps effectsActive set. height counts its life, so once any burst passes 10
        // (11 ticks from 0) every burst is dropped and the freeze ends.
        for(int j1 = 0; j1 < bursts.size(); j1++) {
            Position burst = (Position)bursts.elementAt(j1);
            effectsActive = true;
            burst.width++;
            burst.height++;
            if(burst.width > 5)
                burst.width = 0;
            if(burst.height > 10) {
                effectsActive = false;
                bursts.removeAllElements();
            }
        }

        // animFrame counts up and stops at 10.
        if(animFrame < 10)
            animFrame++;
        // idleTicks counts consecutive ticks of playerTurn and resets otherwise.
        if(playerTurn)
            idleTicks++;
        else
            idleTicks = 0;
        // Seconds run 1 to 60, and the next tick resets them to 1 and adds a minute, so a minute
        // lasts 60 ticks. While shotState is nonzero, every tick adds a minute.
        if(elapsedSeconds <= 59 && shotState == 0)
            elapsedSeconds++;
        else {
            elapsedSeconds = 1;
            elapsedMinutes++;
        }
        // After a half-ending shot, swipeOffset drifts 1 per tick, positive at half time and
        // negative at full time, and its size drives the sound and the screen switch below.
        if(shotState == 1)
            swipeOffset++;
        else
        if(shotState == -1)
            swipeOffset--;
        // At a drift of 5 the track starts, and it is stopped at 12 or at transitionTimer 8.
        if(TeamData.absolute(swipeOffset) == 5 && GameScreen.sfxOn) {
            MusicPlayer.stopMusic();
            MusicPlayer.setVolume(2);
            MusicPlayer.playMusic("/soundken.mid");
            MusicPlayer.currentTrack = 3;
        }
        if(transitionTimer == 1 && GameScreen.sfxOn) {
            MusicPlayer.stopMusic();
            MusicPlayer.setVolume(2);
            MusicPlayer.playMusic("/soundken.mid");
            MusicPlayer.currentTrack = 3;
        }
        // When sound is on, the phone vibrates for 200 ms on transition ticks 1 to 3.
        if(transitionTimer >= 1 && transitionTimer <= 3 && GameScreen.sfxOn)
            Display.getDisplay(TMidlet.instance).vibrate(200);
        if(transitionTimer == 8 || TeamData.absolute(swipeOffset) == 12)
            MusicPlayer.stopMusic();
        // Past +50, about 51 ticks after the half-time shot, it shows screen 2 as half time with a
        // random talk set. Past -50, unequal scores show screen 2 as full time, and a tie clears
        // the entities, ends the turn and shows screen 13.
        if(swipeOffset > 50) {
            GameScreen.screenId = 2;
            HalfTimeScreen.halfTime = true;
            HalfTimeScreen.talkSet = TeamData.randomInt(0, 2);
            swipeOffset = 0;
        } else
        if(swipeOffset < -50) {
            if(ResultScreen.homeScore != ResultScreen.awayScore) {
                GameScreen.screenId = 2;
                HalfTimeScreen.halfTime = false;
            } else {
                TeamData.clearEntities();
                turnEnded = true;
                shotState = 0;
                GameScreen.screenId = 13;
            }
            swipeOffset = 0;
        }
        // The projectile starts at the cursor with steps of one tenth of its offset from the point
        // (referee.posX + 16, referee.posY + 40), using integer division. A cursor at (200,150)
        // with the referee at (180,100) gives steps 0 and 1. The cursor then jumps onto the
        // referee, and shotFired blocks a repeat while it stays set.
        if(elapsedMinutes == 45 && direction == 1 && shotState == 0 && !shotFired && !effectsActive && !swingPaused && phase == 0) {
            shotState = 1;
            Sprite referee = (Referee)referees.elementAt(0);
            shotFired = true;
            shots.addElement(new Projectile(cursor.cursorX, cursor.cursorY, (cursor.cursorX - (referee.posX + 16)) / 10, (cursor.cursorY - referee.posY - 40) / 10, 3, 10));
            cursor.cursorX = referee.posX + 10;
            cursor.cursorY = referee.posY + 26;
            elapsedSeconds = 1;
        } else
        if(elapsedMinutes == 90 && shotState == 0 && !shotFired && !effectsActive && !swingPaused && phase == 0) {
            shotState = -1;
            Sprite referee = (Referee)referees.elementAt(0);
            shotFired = true;
            shots.addElement(new Projectile(cursor.cursorX, cursor.cursorY, (cursor.cursorX - (referee.posX + 16)) / 10, (cursor.cursorY - referee.posY - 40) / 10, 3, 10));
            cursor.cursorX = referee.posX + 10;
            cursor.cursorY = referee.posY + 26;
            elapsedSeconds = 1;
        }
        // A nonzero phase runs a 31-tick countdown, then picks a random screen: the 9 to 11 range
        // for phase 1 and 5 to 7 otherwise.
        if(phase != 0) {
            transitionTimer++;
            if(transitionTimer > 30) {
                if(phase == 1)
                    GameScreen.screenId = TeamData.randomInt(9, 11);
                else
                    GameScreen.screenId = TeamData.randomInt(5, 7);
                transitionTimer = 0;
                turnEnded = true;
            }
        }
        // Key 12 switches to screen 7 on any tick, after everything above has run.
        if(GameScreen.keyState[12])
            GameScreen.screenId = 7;
    }
    /**
     * All fields except the two timers are static, so they persist across instances and are shared
     * with static render.
     */
    static TileMap level = new TileMap();
    static Cursor cursor = new Cursor();
    static AimMarker swing = new AimMarker();
    /**
     * players holds Fighter, enemies holds Enemy, and referees holds Referee, of which only
     * element 0 is used. actors holds every Sprite painted by render, shots holds Projectile, and
     * bursts holds Position, whose width and height serve as frame and lifetime counters.
     */
    static Vector players = new Vector();
    static Vector enemies = new Vector();
    static Vector referees = new Vector();
    static Vector actors = new Vector();
    static Vector shots = new Vector();
    static Vector bursts = new Vector();
    /**
     * These are slot numbers matched against Fighter.slot and Enemy.index, and they also index
     * hud.colors.
     */
    static int currentPlayer = 4;
    static int passTarget = 2;
    static int otherPlayer = 4;
    static int idleTicks = 0;
    /**
     * Holds 1 or -1, multiplies the x tests and decides which side each team occupies. With 1 the
     * home team is on the left.
     */
    static int direction = 1;
    static int phase = 0;
    /**
     * Holds 0 during play, 1 after the half-time shot and -1 after the full-time shot.
     */
    static int shotState = 0;
    static int leftTeamId = 4;
    static int rightTeamId = 6;
    static boolean reverseTurn = false;
    static boolean swingPaused = false;
    static boolean effectsActive = false;
    static boolean turnEnded = false;
    static boolean playerTurn = true;
    static boolean shotFired = false;
    static int itemBonuses[] = new int[5];
    /**
     * These are instance fields, so each new screen starts them at 0, while everything else
     * carries over.
     */
    private int transitionTimer;
    private int swipeOffset;
    static int animFrame = 0;
    static short elapsedMinutes = 0;
    static short elapsedSeconds = 1;

}
