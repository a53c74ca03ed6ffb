/*
 * Runs the game as one full-screen canvas with its own background thread. Each pass of run updates
 * the screen chosen by the static screenId, handles music, requests a repaint and sleeps so passes
 * start about 50 ms apart. paint draws the same screen. Key events are folded into the static
 * keyState array, which update code polls and empties with clearKeys. updateCamera eases
 * cameraX/cameraY toward a target that paint applies with translate, the constructor loads saved
 * data before starting the thread, and sortByDepth orders sprite vectors by posY.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Implements Runnable so the constructor can start a thread on this object; keyPressed,
 * keyReleased and paint are called by the platform while that thread runs updates.
 */
public final class GameScreen extends Canvas implements Runnable {
    private PitchScreen pitchScreen = new PitchScreen();
    private GoalScorerScene goalScorerScene = new GoalScorerScene();
    private ResultScreen resultScreen = new ResultScreen();
    private ConcededScene concededScene = new ConcededScene();
    private GoalCelebrationScene goalCelebrationScene = new GoalCelebrationScene();
    private MenuScreen menuScreen = new MenuScreen();
    private BracketScreen bracketScreen = new BracketScreen();
    private HalfTimeScreen halfTimeScreen = new HalfTimeScreen();
    /**
     * Held statically; paint and run read its offsetY, selectedIndex, curtain sizes and pressed
     * flag directly instead of calling a paint method on it.
     */
    private static MainMenu mainMenu = new MainMenu();
    private SpinScreen spinScreen = new SpinScreen();
    private SelectScreen selectScreen = new SelectScreen();
    private ActivationScreen activationScreen = new ActivationScreen();
    /**
     * Scroll position of the help screen in text lines; run clamps it, and updateCamera turns each
     * count into 16 pixels of vertical camera offset.
     */
    private Counter helpScroll = new Counter();
    private ShootoutScreen shootoutScreen = new ShootoutScreen();
    private GameController gameController = new GameController();
    private SquadScreen squadScreen = new SquadScreen();
    private ShopScreen shopScreen = new ShopScreen();
    private SoundMenu soundMenu = new SoundMenu();
    private static Storage storage = new Storage();

    static {
        // Runs during class initialization after mainMenu and storage are created and before hud
        // and gameData, because static initializers execute in textual order.
        new RecordStorage();
    }

    static ScreenRenderer hud = new ScreenRenderer();
    static TeamData gameData = new TeamData();
    /**
     * Current screen selector shared by run and paint; starts at 17, the sound menu, and branches
     * of run reassign it to move between screens.
     */
    static int screenId = 17;
    /**
     * Canvas size, read in the constructor and again on every tick while screen 17 shows; most
     * layout below is computed from these.
     */
    static int screenWidth;
    static int screenHeight;
    private static int halfWidth;
    private static int halfHeight;
    /**
     * Set alongside keyState on a press of every key except star and pound, and left untouched by
     * keyReleased and clearKeys.
     */
    private static boolean[] keyLatched = new boolean[14];
    /**
     * Held-key flags: 0-9 for the digit keys, 10 star, 11 pound, 12 and 13 for the two pairs of
     * negative codes. UP, LEFT, RIGHT, DOWN and FIRE share slots 2, 4, 6, 8 and 5 with the
     * matching digits. A flag stays true until release or clearKeys.
     */
    static boolean[] keyState = new boolean[14];
    /**
     * Set in the sound menu: musicOn gates the menu track below, while sfxOn gates the win tracks
     * on screens 5, 6, 9 and 10.
     */
    public static boolean musicOn = false;
    public static boolean sfxOn = false;
    /**
     * Top-left camera position that updateCamera eases towards, recomputed on every call.
     */
    private int targetX;
    private int targetY;
    /**
     * Top-left of the visible area in world pixels; paint translates by its negation on screens 0
     * and 12 and on narrow help screens.
     */
    public static int cameraX;
    public static int cameraY;
    /**
     * Per-tick camera step in sixteenths of a pixel, twice the remaining distance.
     */
    private static int velocityX;
    private static int velocityY;
    /**
     * Fractional camera movement carried between ticks, kept in 0..15 sixteenths by the mask in
     * updateCamera.
     */
    private static int subPixelX;
    private static int subPixelY;

    /**
     * Draws only the screen named by screenId, one branch per id; an id with no branch draws
     * nothing.
     */
    protected final void paint(Graphics graphics) {
        if (screenId == 0) {
            // Shifts world coordinates so the camera's top-left lands at the screen origin, since
            // the pitch is drawn in world space.
            graphics.translate(-cameraX, -cameraY);
            PitchScreen.render(graphics);
        } else if (screenId == 5) {
            ResultScreen.paintResult(graphics);
        } else if (screenId == 9) {
            this.goalScorerScene.render(graphics);
        } else if (screenId == 2) {
            this.halfTimeScreen.paint(graphics);
        } else if (screenId == 3) {
            MainMenu menu = mainMenu;
            graphics.setColor(87553);
            graphics.fillRect(0, 0, screenWidth, screenHeight);
            // Mutated during paint: wide screens push the buttons 40 pixels down and the header
            // images half of that.
            if (screenWidth > 230) {
                menu.offsetY = 40;
            }
            graphics.drawImage(ImageBank.backgroundImage, 0, 0, 0);
            graphics.drawImage(ImageBank.statusImage, screenWidth / 2 - 78, 0 + menu.offsetY / 2, 0);
            graphics.drawImage(ImageBank.playerPanelImage, screenWidth / 2 - 23, 53 + menu.offsetY / 2, 0);
            // Anchor 17 is HCENTER|TOP, centring each button on the screen; all four idle images
            // are drawn first, then the switch overdraws the selected one at the same spot.
            graphics.drawImage(ImageBank.startImage2, screenWidth / 2, 80 + menu.offsetY, 17);
            graphics.drawImage(ImageBank.guideImage2, screenWidth / 2, 105 + menu.offsetY, 17);
            graphics.drawImage(ImageBank.shopImage2, screenWidth / 2, 135 + menu.offsetY, 17);
            graphics.drawImage(ImageBank.otherGameImage2, screenWidth / 2, 165 + menu.offsetY, 17);
            switch (menu.selectedIndex) {
                case 0:
                    graphics.drawImage(ImageBank.startImage, screenWidth / 2, 80 + menu.offsetY, 17);
                    break;
                case 1:
                    graphics.drawImage(ImageBank.guideImage, screenWidth / 2, 105 + menu.offsetY, 17);
                    break;
                case 2:
                    graphics.drawImage(ImageBank.shopImage, screenWidth / 2, 135 + menu.offsetY, 17);
                    break;
                case 3:
                    graphics.drawImage(ImageBank.otherGameImage, screenWidth / 2, 165 + menu.offsetY, 17);
                    break;
            }
            ScreenRenderer.drawSoftKey(graphics, 0);
            ScreenRenderer.drawSoftKey(graphics, 1);
            graphics.setColor(0);
            // Four black rectangles grow from the corners as run enlarges curtainWidth and
            // curtainHeight, and they meet once each reaches half the screen. For example, on
            // 240x320 they grow by 6 and 8 pixels per tick, so 20 ticks give 120 by 160.
            graphics.fillRect(0, 0, menu.curtainWidth, menu.curtainHeight);
            graphics.fillRect(screenWidth - menu.curtainWidth, 0, menu.curtainWidth, menu.curtainHeight);
            graphics.fillRect(0, screenHeight - menu.curtainHeight, menu.curtainWidth, menu.curtainHeight);
            graphics.fillRect(screenWidth - menu.curtainWidth, screenHeight - menu.curtainHeight, menu.curtainWidth, menu.curtainHeight);
        } else if (screenId == 4) {
            this.spinScreen.paint(graphics);
        } else if (screenId == 1) {
            this.selectScreen.draw(graphics);
        } else if (screenId == 7) {
            this.activationScreen.paint(graphics);
        } else if (screenId == 8) {
            // Only narrow screens scroll the help text through the camera; wider ones draw it
            // untranslated.
            if (screenWidth < 230) {
                graphics.translate(-cameraX, -cameraY);
            }
            graphics.setColor(87553);
            // The fill height and the ball image are offset by cameraY, so they stay in view after
            // the translate moves the origin up by cameraY.
            graphics.fillRect(0, 0, screenWidth, screenHeight + cameraY);
            graphics.drawImage(ImageBank.ballOpenImage, screenWidth / 2 - 90, screenHeight / 2 - 57 + cameraY, 0);
            for (int line = 0; line < Messages.helpLines.length; ++line) {
                // Lines are spaced 15 pixels apart starting at y 20, while one scroll step moves
                // the camera 16 pixels.
                Fonts.regular.drawString(graphics, Messages.helpLines[line], 10, 20 + line * 15, 0);
            }
            ScreenRenderer.drawSoftKey(graphics, 5);
        } else if (screenId == 10) {
            this.goalCelebrationScene.render(graphics);
        } else if (screenId == 6) {
            // Tiles the screen with 20-pixel cells from 0 up to and including the screen size.
            // Each cell's source tile depends on its band: rows above a quarter of the height,
            // then one edge row, then the rest.
            ConcededScene scene = this.concededScene;
            int row = 0;
            while (row <= screenHeight) {
                // The edge row is the first row at or below a quarter of the height. Drawing it
                // sets edgeRowDrawn, and this check at the start of the next row sets belowEdge.
                // For example, with height 320, rows 0-60 get top tiles, row 80 is the edge row
                // and rows from 100 are interior.
                if (scene.edgeRowDrawn) {
                    scene.belowEdge = true;
                }

                int col = 0;
                while (col <= screenWidth) {
                    if (row < screenHeight / 4) {
                        graphics.drawRegion(ImageBank.tileImage, 0, 180, 20, 20, 0, col, row, 0);
                    } else if (PitchScreen.direction == 1) {
                        if (!scene.belowEdge) {
                            if (col == 0) {
                                graphics.drawRegion(ImageBank.tileImage, 0, 60, 20, 20, 0, col, row, 0);
                            } else {
                                graphics.drawRegion(ImageBank.tileImage, 0, 20, 20, 20, 0, col, row, 0);
                            }

                            scene.edgeRowDrawn = true;
                        } else if (col == 0) {
                            graphics.drawRegion(ImageBank.tileImage, 0, 140, 20, 20, 0, col, row, 0);
                        } else {
                            graphics.drawRegion(ImageBank.tileImage, 0, 0, 20, 20, 0, col, row, 0);
                        }
                    } else if (!scene.belowEdge) {
                        if (col / 20 + 1 == screenWidth / 20) {
                            graphics.drawRegion(ImageBank.tileImage, 0, 120, 20, 20, 0, col, row, 0);
                        } else {
                            graphics.drawRegion(ImageBank.tileImage, 0, 20, 20, 20, 0, col, row, 0);
                        }

                        scene.edgeRowDrawn = true;
                    } else if (col / 20 + 1 == screenWidth / 20) {
                        graphics.drawRegion(ImageBank.tileImage, 0, 160, 20, 20, 0, col, row, 0);
                    } else {
                        graphics.drawRegion(ImageBank.tileImage, 0, 0, 20, 20, 0, col, row, 0);
                    }

                    col += 20;
                }

                row += 20;
            }

            // Both flags are reset so the next paint starts the band logic again from the top.
            scene.edgeRowDrawn = false;
            scene.belowEdge = false;
            ScreenRenderer.drawBackground(graphics, 0);
            byte offsetY = 0;
            // Narrow screens shift the bench group 20 pixels down.
            if (screenWidth < 230) {
                offsetY = 20;
            }

            int seat;
            if (PitchScreen.direction == 1) {
                graphics.drawImage(ImageBank.chairImage, 40, screenHeight / 3 - 80 + offsetY, 0);
            } else {
                graphics.drawImage(ImageBank.chairImage, screenWidth - 144, screenHeight / 3 - 80 + offsetY, 0);
            }

            // Draws three seated players from lineup entries 5 to 7. Body frames come from the
            // left team's row (leftTeamId / 2) and head frames from each player's playerIndexes
            // entry. The other direction mirrors them (transform 2) on the right side.
            for (seat = 0; seat < 3; ++seat) {
                if (PitchScreen.direction == 1) {
                    graphics.drawRegion(ImageBank.sitImage, 0, PitchScreen.leftTeamId / 2 * 14, 17, 14, 0, 60 + seat * 25, screenHeight / 3 - 35 + offsetY, 0);
                    graphics.drawRegion(ImageBank.headImage, 0, gameData.playerIndexes[PitchScreen.leftTeamId / 2][SelectScreen.lineup[seat + 5]] * 23, 22, 23, 0, 57 + seat * 25, screenHeight / 3 - 57 + offsetY, 0);
                } else {
                    graphics.drawRegion(ImageBank.sitImage, 0, PitchScreen.leftTeamId / 2 * 14, 17, 14, 2, screenWidth - 114 + seat * 25, screenHeight / 3 - 35 + offsetY, 0);
                    graphics.drawRegion(ImageBank.headImage, 0, gameData.playerIndexes[PitchScreen.leftTeamId / 2][SelectScreen.lineup[seat + 5]] * 23, 22, 23, 2, screenWidth - 115 + seat * 25, screenHeight / 3 - 57 + offsetY, 0);
                }
            }

            // A goal frame and three lines form a box at fixed coordinates, mirrored to the right
            // edge when direction is not 1.
            if (PitchScreen.direction == 1) {
                graphics.drawRegion(ImageBank.goalFrame, 0, 0, 34, 97, 2, -20, 150, 0);
                graphics.setColor(16777215);
                graphics.drawLine(90, 140, 10, 140);
                graphics.drawLine(90, 140, 90, 270);
                graphics.drawLine(90, 270, 10, 270);
            } else {
                graphics.drawRegion(ImageBank.goalFrame, 0, 0, 34, 97, 0, screenWidth - 10, 150, 0);
                graphics.setColor(16777215);
                graphics.drawLine(screenWidth - 90, 140, screenWidth - 10, 140);
                graphics.drawLine(screenWidth - 90, 140, screenWidth - 90, 270);
                graphics.drawLine(screenWidth - 90, 270, screenWidth - 10, 270);
            }

            // Sprites are painted in vector order, so later entries overlap earlier ones; the
            // cursor is drawn last, on top.
            for (seat = 0; seat < GoalScorerScene.sprites.size(); ++seat) {
                ((Fighter) GoalScorerScene.sprites.elementAt(seat)).paint(graphics);
            }

            PitchScreen.cursor.draw(graphics);
        } else if (screenId == 11) {
            this.menuScreen.render(graphics);
        } else if (screenId == 12) {
            // The bracket is drawn in world space and scrolled horizontally through the camera.
            graphics.translate(-cameraX, -cameraY);
            BracketScreen.draw(graphics);
        } else if (screenId == 13) {
            this.shootoutScreen.paint(graphics);
        } else if (screenId == 14) {
            this.gameController.paint(graphics);
        } else if (screenId == 15) {
            this.squadScreen.draw(graphics);
        } else if (screenId == 16) {
            this.shopScreen.paint(graphics);
        } else if (screenId == 17) {
            // Draws a black backdrop with the logo strip, whose 51-pixel row is chosen from
            // TeamData.absolute(logoFrame) / 4. The menu itself appears only once logoFrame has
            // come to rest at 0.
            SoundMenu menu = this.soundMenu;
            graphics.setColor(0);
            graphics.fillRect(0, 0, screenWidth, screenHeight);
            graphics.drawRegion(ImageBank.logoImage, 0, TeamData.absolute(menu.logoFrame) / 4 * 51, 71, 51, 0, screenWidth / 2 - 36, screenHeight / 2 - 25, 0);
            if (menu.logoFrame == 0) {
                graphics.drawRegion(ImageBank.soundImage, 0, 0, 47, 50, 0, screenWidth / 2 - 25, screenHeight / 2 - 25, 0);
                // Overlays on the speaker icon depend on the choice: index 2 draws musicOffImage
                // twice at two offsets, index 0 draws closeImage, and index 1 adds nothing.
                if (menu.selectedIndex == 2) {
                    graphics.drawImage(ImageBank.musicOffImage, screenWidth / 2 - 20, screenHeight / 2 - 15, 0);
                    graphics.drawImage(ImageBank.musicOffImage, screenWidth / 2 - 30, screenHeight / 2 - 25, 0);
                } else if (menu.selectedIndex == 0) {
                    graphics.drawImage(ImageBank.closeImage, screenWidth / 2 - 18, screenHeight / 2 - 15, 0);
                }

                // Arrows are drawn from the same 8x8 region, placed left and right of the icon
                // with transforms 5 and 4.
                graphics.drawRegion(ImageBank.arrowImage, 0, 0, 8, 8, 5, screenWidth / 2 - 40, screenHeight / 2 - 4, 0);
                graphics.drawRegion(ImageBank.arrowImage, 0, 0, 8, 8, 4, screenWidth / 2 + 32, screenHeight / 2 - 4, 0);
                // The label is centred by subtracting half its outlined-font width from the screen
                // centre.
                Fonts.outlined.drawString(graphics, menu.labels[menu.selectedIndex], screenWidth / 2 - Fonts.outlined.stringWidth(menu.labels[menu.selectedIndex]) / 2, screenHeight / 2 + 30, 0);
                ScreenRenderer.drawSoftKey(graphics, 3);
            }
        }

    }

    /**
     * Game loop that never returns. Each pass updates the current screen, manages music, requests
     * a repaint and sleeps so passes start about 50 ms apart.
     */
    public final void run() {
        while (true) {
            // Times the whole pass so the sleep below can pad it to the 50 ms frame.
            long startTime = System.currentTimeMillis();
            if (screenId == 0) {
                // Pitch play stops whatever is playing unless it is track 3.
                if (MusicPlayer.isPlaying && MusicPlayer.currentTrack != 3) {
                    MusicPlayer.stopMusic();
                }

                this.pitchScreen.update();
                this.updateCamera();
            } else if (screenId == 9) {
                // The win jingle starts once: currentTrack records it, so later ticks skip
                // restarting it while it plays. It is gated by sfxOn, not musicOn.
                if (sfxOn && (!MusicPlayer.isPlaying || MusicPlayer.currentTrack != 1)) {
                    MusicPlayer.stopMusic();
                    MusicPlayer.setVolume(4);
                    MusicPlayer.playMusic("/soundwin1.mid");
                    MusicPlayer.currentTrack = 1;
                }

                this.goalScorerScene.update();
            } else if (screenId == 2) {
                // Half time stops music on every tick.
                MusicPlayer.stopMusic();
                this.halfTimeScreen.update();
            } else {
                if (screenId == 3) {
                    // Volume is set only when it differs, so ticks don't repeat the call. Levels
                    // are 4 for the menus, 2 for spin, controller, squad and shop, and 1 for
                    // select.
                    if (MusicPlayer.volume != 4) {
                        MusicPlayer.setVolume(4);
                    }

                    MainMenu menu = mainMenu;
                    // Once pressed is set, the corner curtains grow by a fortieth of the screen
                    // each tick before menu.update runs.
                    if (menu.pressed) {
                        menu.curtainWidth += screenWidth / 40;
                        menu.curtainHeight += screenHeight / 40;
                    }

                    menu.update();
                } else if (screenId == 4) {
                    if (MusicPlayer.volume != 2) {
                        MusicPlayer.setVolume(2);
                    }

                    this.spinScreen.update();
                } else if (screenId == 1) {
                    if (MusicPlayer.volume != 1) {
                        MusicPlayer.setVolume(1);
                    }

                    this.selectScreen.update();
                } else if (screenId == 5) {
                    if (sfxOn && (!MusicPlayer.isPlaying || MusicPlayer.currentTrack != 2)) {
                        MusicPlayer.stopMusic();
                        MusicPlayer.setVolume(4);
                        MusicPlayer.playMusic("/soundwin2.mid");
                        MusicPlayer.currentTrack = 2;
                    }

                    this.resultScreen.update();
                } else if (screenId == 7) {
                    this.activationScreen.update();
                } else {
                    if (screenId == 8) {
                        MusicPlayer.stopMusic();
                        Counter scroll = this.helpScroll;
                        // Only narrow screens scroll. Down and up move one line per press, because
                        // clearKeys makes the next move wait for a fresh key press.
                        if (screenWidth < 230) {
                            if (keyState[8]) {
                                scroll.count++;
                                clearKeys();
                            } else if (keyState[2]) {
                                scroll.count--;
                                clearKeys();
                            }

                            // Clamped to 0 at the top and to helpLines.length - screenHeight / 16
                            // at the bottom; for example, 40 lines on a 320-pixel screen allow
                            // counts 0 to 20.
                            if (scroll.count < 0) {
                                scroll.count = 0;
                            }

                            if (scroll.count > Messages.helpLines.length - screenHeight / 16) {
                                scroll.count = Messages.helpLines.length - screenHeight / 16;
                            }
                        }

                        // Key 13 returns to the main menu; on narrow screens the scroll is reset
                        // and the camera is placed at 13,14.
                        if (keyState[13]) {
                            screenId = 3;
                            if (screenWidth < 230) {
                                scroll.count = 0;
                                cameraY = 14;
                                cameraX = 13;
                            }

                            clearKeys();
                        }

                        // The camera follows the scroll only on narrow screens, the only ones that
                        // draw through it.
                        if (screenWidth < 230) {
                            this.updateCamera();
                        }
                    } else if (screenId == 10) {
                        this.goalCelebrationScene.update();
                        if (sfxOn && (!MusicPlayer.isPlaying || MusicPlayer.currentTrack != 1)) {
                            MusicPlayer.stopMusic();
                            MusicPlayer.setVolume(4);
                            MusicPlayer.playMusic("/soundwin1.mid");
                            MusicPlayer.currentTrack = 1;
                        }
                    } else if (screenId == 6) {
                        if (sfxOn && (!MusicPlayer.isPlaying || MusicPlayer.currentTrack != 2)) {
                            MusicPlayer.stopMusic();
                            MusicPlayer.setVolume(4);
                            MusicPlayer.playMusic("/soundwin2.mid");
                            MusicPlayer.currentTrack = 2;
                        }

                        ConcededScene scene = this.concededScene;
                        // A startX[0] of 0 marks the positions as unset. They are filled once,
                        // mirrored from the right edge when direction is not 1, and startX[0] is
                        // zeroed again when the scene ends.
                        if (scene.startX[0] == 0) {
                            if (PitchScreen.direction == 1) {
                                scene.startX[0] = 40;
                                scene.startX[1] = 50;
                                scene.startX[2] = 20;
                                scene.startX[3] = 40;
                                scene.startX[4] = 40;
                            } else {
                                scene.startX[0] = screenWidth - 40;
                                scene.startX[1] = screenWidth - 50;
                                scene.startX[2] = screenWidth - 20;
                                scene.startX[3] = screenWidth - 40;
                                scene.startX[4] = screenWidth - 40;
                            }
                        }

                        // Five fighters are created only if the shared sprite vector is empty, so
                        // later ticks reuse them; each gets its slot and start position from the
                        // scene arrays.
                        if (GoalScorerScene.sprites.size() == 0) {
                            for (int slot = 0; slot < 5; ++slot) {
                                Fighter fighter = new Fighter(0, 0);
                                fighter.posX = scene.startX[slot];
                                fighter.posY = scene.startY[slot];
                                fighter.slot = slot;
                                GoalScorerScene.sprites.addElement(fighter);
                            }
                        }

                        for (int i = 0; i < GoalScorerScene.sprites.size(); ++i) {
                            ((Fighter) GoalScorerScene.sprites.elementAt(i)).update();
                        }

                        // Fighter 1 leads the cursor, which sits 5 pixels to its right when
                        // direction is 1, otherwise 5 to its left, and 5 pixels up.
                        Sprite leader = (Fighter) GoalScorerScene.sprites.elementAt(1);
                        if (PitchScreen.direction == 1) {
                            PitchScreen.cursor.cursorX = leader.posX + 5;
                        } else {
                            PitchScreen.cursor.cursorX = leader.posX - 5;
                        }

                        PitchScreen.cursor.cursorY = leader.posY - 5;
                        // The timer counts ticks on this screen. Pitch players are repositioned on
                        // the 10th tick, and the scene ends after the 41st, about two seconds at
                        // 50 ms per tick.
                        ++scene.timer;
                        if (scene.timer == 10) {
                            // move both teams onto their pitch slots
                            for (int i = 0; i < PitchScreen.players.size(); ++i) {
                                Fighter player = (Fighter) PitchScreen.players.elementAt(i);
                                int[] slotPos = TeamData.getLeftSlot(player.slot, 0);
                                player.posX = slotPos[0];
                                player.posY = slotPos[1];
                            }

                            for (int i = 0; i < PitchScreen.enemies.size(); ++i) {
                                Enemy enemy = (Enemy) PitchScreen.enemies.elementAt(i);
                                int[] slotPos = TeamData.getRightSlot(enemy.index, 0);
                                enemy.posX = slotPos[0];
                                enemy.posY = slotPos[1];
                            }
                        } else if (scene.timer > 40) {
                            // Hands back to pitch play: clears the scene sprites, sets cameraX
                            // from Fighter.screenCenterX / 2 and the referee's x to screenCenterX,
                            // and gives the player the turn. It also resets timer, phase and
                            // startX[0], so the next visit initialises again.
                            GoalScorerScene.sprites.removeAllElements();
                            cameraX = Fighter.screenCenterX / 2;
                            PitchScreen.playerTurn = true;
                            PitchScreen.reverseTurn = false;
                            screenId = 0;
                            ((Referee) PitchScreen.referees.elementAt(0)).posX = Fighter.screenCenterX;
                            scene.timer = 0;
                            PitchScreen.phase = 0;
                            scene.startX[0] = 0;
                            PitchScreen.turnEnded = false;
                        }
                    } else if (screenId == 11) {
                        if (MusicPlayer.volume != 4) {
                            MusicPlayer.setVolume(4);
                        }

                        this.menuScreen.update();
                    } else if (screenId == 12) {
                        this.bracketScreen.update();
                        this.updateCamera();
                    } else if (screenId == 13) {
                        this.shootoutScreen.update();
                    } else if (screenId == 14) {
                        if (MusicPlayer.volume != 2) {
                            MusicPlayer.setVolume(2);
                        }

                        this.gameController.update();
                    } else if (screenId == 15) {
                        if (MusicPlayer.volume != 2) {
                            MusicPlayer.setVolume(2);
                        }

                        this.squadScreen.update();
                    } else if (screenId == 16) {
                        if (MusicPlayer.volume != 2) {
                            MusicPlayer.setVolume(2);
                        }

                        this.shopScreen.update();
                    } else if (screenId == 17) {
                        // Screen size is refreshed every tick while this menu shows, so halfWidth
                        // and halfHeight follow it before play begins.
                        screenWidth = this.getWidth();
                        screenHeight = this.getHeight();
                        halfWidth = screenWidth / 2;
                        halfHeight = screenHeight / 2;
                        SoundMenu menu = this.soundMenu;
                        // A nonzero logoFrame runs forward, wraps from 20 to -19 and stops on
                        // reaching 0. For example, from 1 it counts up to 19, jumps to -19 and
                        // climbs back to 0, where it stays.
                        if (menu.logoFrame != 0) {
                            ++menu.logoFrame;
                        }

                        if (menu.logoFrame > 19) {
                            menu.logoFrame = -19;
                        }

                        // Input is read only once the logo has settled; left and right cycle the
                        // three options, wrapping 0 to 2 and 2 to 0.
                        if (menu.logoFrame == 0) {
                            if (keyState[4]) {
                                --menu.selectedIndex;
                                clearKeys();
                            } else if (keyState[6]) {
                                ++menu.selectedIndex;
                                clearKeys();
                            }

                            if (menu.selectedIndex < 0) {
                                menu.selectedIndex = 2;
                            }

                            if (menu.selectedIndex > 2) {
                                menu.selectedIndex = 0;
                            }

                            // Confirm (slot 5, the 5 key or FIRE) applies the choice: 2 turns
                            // music and sfx on, 1 turns on sfx only, 0 leaves both off. The main
                            // menu then opens.
                            if (keyState[5]) {
                                if (menu.selectedIndex == 2) {
                                    musicOn = true;
                                    sfxOn = true;
                                }

                                if (menu.selectedIndex == 1) {
                                    sfxOn = true;
                                }

                                screenId = 3;
                                clearKeys();
                            }
                        }
                    }
                }
            }

            // menu music plays on every screen that has no track of its own
            if (musicOn && !MusicPlayer.isPlaying && screenId != 9 && screenId != 10 && screenId != 2
                    && screenId != 5 && screenId != 6 && screenId != 13 && screenId != 0 && screenId != 17
                    && screenId != 8 && screenId != 7) {
                MusicPlayer.stopMusic();
                MusicPlayer.setVolume(4);
                MusicPlayer.playMusic("/soundmenu.mid");
                MusicPlayer.currentTrack = 0;
            }

            // repaint only queues a paint, so elapsed covers the updates, not the drawing.
            this.repaint();
            long elapsed = System.currentTimeMillis() - startTime;

            try {
                // Pads the pass to 50 ms, so a 12 ms pass sleeps 38 ms; an overlong pass still
                // sleeps 1 ms, and an interruption simply starts the next pass.
                if (elapsed < 50L) {
                    Thread.sleep(50L - elapsed);
                } else {
                    Thread.sleep(1L);
                }
                continue;
            } catch (InterruptedException ignored) {
                continue;
            }
        }
    }

    /**
     * Eases the camera toward a point meant to sit at the screen centre. That point is the cursor
     * on screen 0, the help scroll on screen 8, the bracket scroll on screen 12, and the origin
     * otherwise.
     */
    private void updateCamera() {
        int centerX = 0;
        int centerY = 0;
        if (screenId == 0) {
            centerX = PitchScreen.cursor.cursorX;
            centerY = PitchScreen.cursor.cursorY;
        } else if (screenId == 8) {
            centerY = halfHeight + (this.helpScroll.count << 4);
            centerX = halfWidth;
        } else if (screenId == 12) {
            centerY = halfHeight;
            centerX = halfWidth + BracketScreen.scrollOffset * 20;
        }

        // The target is the top-left that would centre that point; for example, a cursor at
        // 200,150 on 240x320 gives 80,-10.
        this.targetY = centerY - halfHeight;
        this.targetX = centerX - halfWidth;
        if (cameraX != this.targetX || cameraY != this.targetY) {
            // ease towards the target in 1/16 pixel steps
            velocityX = this.targetX - cameraX << 1;
            velocityY = this.targetY - cameraY << 1;
            subPixelX += velocityX;
            cameraX += subPixelX >> 4;
            subPixelX &= 15;
            subPixelY += velocityY;
            cameraY += subPixelY >> 4;
            subPixelY &= 15;
            // Clamps keep the view near the level: x from -5 to level.offsetX + 5 and y from -110
            // to level.offsetY + 20.
            if (cameraX < -5) {
                cameraX = -5;
            }

            if (cameraX > PitchScreen.level.offsetX + 5) {
                cameraX = PitchScreen.level.offsetX + 5;
            }

            if (cameraY < -110) {
                cameraY = -110;
            }

            if (cameraY > PitchScreen.level.offsetY + 20) {
                cameraY = PitchScreen.level.offsetY + 20;
            }

        }
    }

    /**
     * Maps raw key codes to keyState slots. Codes not matched by the literal cases go through
     * getGameAction, so directional keys share slots with digits 2, 4, 6 and 8.
     */
    protected final void keyPressed(int keyCode) {
        switch(keyCode) {
            case -7:
            case -22:
                keyState[13] = true;
                keyLatched[13] = true;
                return;
            case -6:
            case -21:
                keyState[12] = true;
                keyLatched[12] = true;
                return;
            case -5:
                keyState[5] = true;
                keyLatched[5] = true;
                return;
            case KEY_POUND:
                keyState[11] = true;
                return;
            case KEY_STAR:
                keyState[10] = true;
                return;
            case KEY_NUM0:
            case KEY_NUM1:
            case KEY_NUM2:
            case KEY_NUM3:
            case KEY_NUM4:
            case KEY_NUM5:
            case KEY_NUM6:
            case KEY_NUM7:
            case KEY_NUM8:
            case KEY_NUM9:
                // Digit key codes are consecutive from KEY_NUM0, so subtracting it gives indexes
                // 0-9.
                keyState[keyCode - KEY_NUM0] = true;
                keyLatched[keyCode - KEY_NUM0] = true;
                return;
            default:
                // Game action 7 and unmapped actions are ignored; FIRE sets slot 5, the same as
                // code -5 and digit 5.
                switch(getGameAction(keyCode)) {
                    case UP:
                        keyState[2] = true;
                        keyLatched[2] = true;
                        return;
                    case LEFT:
                        keyState[4] = true;
                        keyLatched[4] = true;
                        return;
                    case RIGHT:
                        keyState[6] = true;
                        keyLatched[6] = true;
                        return;
                    case DOWN:
                        keyState[8] = true;
                        keyLatched[8] = true;
                        return;
                    case 7:
                    default:
                        return;
                    case FIRE:
                        keyState[5] = true;
                        keyLatched[5] = true;
                }
        }
    }

    /**
     * Mirrors keyPressed but clears only keyState, so a released key stops reading as held while
     * keyLatched keeps its value.
     */
    protected final void keyReleased(int keyCode) {
        switch(keyCode) {
            case -7:
            case -22:
                keyState[13] = false;
                return;
            case -6:
            case -21:
                keyState[12] = false;
                return;
            case -5:
                keyState[5] = false;
                return;
            case KEY_POUND:
                keyState[11] = false;
                return;
            case KEY_STAR:
                keyState[10] = false;
                return;
            case KEY_NUM0:
            case KEY_NUM1:
            case KEY_NUM2:
            case KEY_NUM3:
            case KEY_NUM4:
            case KEY_NUM5:
            case KEY_NUM6:
            case KEY_NUM7:
            case KEY_NUM8:
            case KEY_NUM9:
                keyState[keyCode - KEY_NUM0] = false;
                return;
            default:
                switch(getGameAction(keyCode)) {
                    case UP:
                        keyState[2] = false;
                        return;
                    case LEFT:
                        keyState[4] = false;
                        return;
                    case RIGHT:
                        keyState[6] = false;
                        return;
                    case DOWN:
                        keyState[8] = false;
                        return;
                    case 7:
                    default:
                        return;
                    case FIRE:
                        keyState[5] = false;
                }
        }
    }

    /**
     * Consumes all held flags at once. Handlers call it after acting so a still-held key does not
     * trigger again on the next tick; keyLatched is left as is.
     */
    public static void clearKeys() {
        for (int value = 0; value < keyState.length; ++value) {
            keyState[value] = false;
        }

    }

    /**
     * Order matters: full-screen mode is set before the size is read, data and saves load next,
     * and the thread starts last, after everything above is set up.
     */
    public GameScreen() {
        new MusicPlayer();
        new ImageBank();
        this.setFullScreenMode(true);
        screenWidth = this.getWidth();
        screenHeight = this.getHeight();
        halfWidth = screenWidth / 2;
        halfHeight = screenHeight / 2;
        PitchScreen.level.load();
        new Messages(0);
        if (RecordStorage.readString("save") != null) {
            Storage.load();

            // Restores the 8 custom-squad slots. A slot with 0 matches left is emptied (-1) and
            // saved at once, and any other filled slot has its player copied into row 8.
            for (int slot = 0; slot < 8; ++slot) {
                if (SquadScreen.matchesLeft[slot] == 0) {
                    SquadScreen.matchesLeft[slot] = -1;
                    SquadScreen.squad[slot] = -1;
                    Storage.save();
                } else if (SquadScreen.squad[slot] != -1) {
                    // copy the picked player's stats into the custom team (row 8)
                    gameData.playerNames[8][slot] = gameData.playerNames[SquadScreen.squad[slot] / 8][SquadScreen.squad[slot] % 8];
                    // Squad values encode team * 8 + player, so 19 copies team 2's player 3;
                    // roleCodes takes the position code of the player's index within that team.
                    gameData.heights[8][slot] = gameData.heights[SquadScreen.squad[slot] / 8][SquadScreen.squad[slot] % 8];
                    gameData.weights[8][slot] = gameData.weights[SquadScreen.squad[slot] / 8][SquadScreen.squad[slot] % 8];
                    gameData.ages[8][slot] = gameData.ages[SquadScreen.squad[slot] / 8][SquadScreen.squad[slot] % 8];
                    gameData.keepingRatings[8][slot] = gameData.keepingRatings[SquadScreen.squad[slot] / 8][SquadScreen.squad[slot] % 8];
                    gameData.shootingRatings[8][slot] = gameData.shootingRatings[SquadScreen.squad[slot] / 8][SquadScreen.squad[slot] % 8];
                    gameData.tacklingRatings[8][slot] = gameData.tacklingRatings[SquadScreen.squad[slot] / 8][SquadScreen.squad[slot] % 8];
                    gameData.playerIndexes[8][slot] = gameData.playerIndexes[SquadScreen.squad[slot] / 8][SquadScreen.squad[slot] % 8];
                    gameData.roleCodes[slot] = gameData.positionCodes[SquadScreen.squad[slot] % 8];
                }
            }
        }

        // The team name and code stored under the record keys "tendoi" and "tendoitat" replace row
        // 8's entries when present.
        if (RecordStorage.readString("tendoi") != null) {
            gameData.countryNames[8] = RecordStorage.readString("tendoi");
        }

        if (RecordStorage.readString("tendoitat") != null) {
            gameData.countryCodes[8] = RecordStorage.readString("tendoitat");
        }

        (new Thread(this)).start();
    }

    /**
     * Sorts a vector of Sprite objects in place by ascending posY. An empty vector gives high -1
     * and returns at once, and equal posY values may change order.
     */
    public static void sortByDepth(Vector vector) {
        quickSort(vector, 0, vector.size() - 1);
    }

    /**
     * Recursive quicksort on data[low..high], using the last element's posY as pivot.
     */
    private static void quickSort(Vector data, int low, int high) {
        if (high - low < 0) {
            return;
        }

        // i scans up for an element not below the pivot and stops by high at the latest, since
        // that element equals the pivot; j scans down for one at or below it.
        int i = low - 1;
        int j = high;
        int pivot = ((Sprite) data.elementAt(high)).posY;

        while (true) {
            do {
                ++i;
            } while (((Sprite) data.elementAt(i)).posY < pivot);

            while (j > 0) {
                --j;
                if (((Sprite) data.elementAt(j)).posY <= pivot) {
                    break;
                }
            }

            // Once the scans cross, the pivot moves to i, with everything before it at or below
            // and everything after it at or above. Both sides are then sorted recursively.
            if (i >= j) {
                swapElements(data, i, high);
                quickSort(data, low, i - 1);
                quickSort(data, i + 1, high);
                return;
            }

            // An out-of-place pair is swapped, and scanning continues from the current positions.
            swapElements(data, i, j);
        }
    }

    /**
     * Exchanges two vector slots through a temporary.
     */
    private static void swapElements(Vector data, int i, int j) {
        Object temp = data.elementAt(j);
        data.setElementAt(data.elementAt(i), j);
        data.setElementAt(temp, i);
    }
}
