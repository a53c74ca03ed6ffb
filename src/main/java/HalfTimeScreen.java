/*
 * Draws and drives the screen shown between halves and after the final whistle, with the static
 * halfTime flag choosing which. update() advances frameCount once per tick and paint() reads it.
 * During the half-time break the players are reset to kick-off positions at tick 30, and from tick
 * 60 key input either restarts play at minute 45 or opens another screen. After full time, the
 * same input advances the tournament bracket or leaves for another screen, then fills emptied
 * squad slots with placeholder players and saves. Match state is read and written through statics
 * on PitchScreen, ResultScreen, BracketScreen, SquadScreen and GameScreen.
 */
import javax.microedition.lcdui.Graphics;

public final class HalfTimeScreen {
    /**
     * Ticks since the screen was entered or last reset. It is set back to 0 when leaving, so the
     * 30 and 60 thresholds replay on the next visit.
     */
    private int  frameCount;
    /**
     * Picks which pair of coach speeches paint() uses: 0 gives the dominating, trailing or unlucky
     * lines, and any other value gives the leading, mistakes or deadlock lines.
     */
    static  int  talkSet = 0;
    /**
     * True for the half-time variant and false for full time. It is static, so whatever sets it
     * elsewhere decides which branch both paint() and update() take.
     */
    static boolean halfTime = true;

    public final void paint(Graphics screen) {
        // Clears the whole screen to black before either variant draws over it.
        screen.setColor(0);
        screen.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        if (halfTime) {
            // The coach talk stays up for the first 60 ticks. After that the same half-time screen
            // switches to the second-half title.
            if (frameCount < 60) {
                Fonts.large.drawString(screen, Messages.halfTimeTitle, GameScreen.screenWidth / 2, 10, 3);
                screen.drawImage(ImageBank.coachImage, GameScreen.screenWidth / 2 - 63, GameScreen.screenHeight - 107, 0);
                if (GameScreen.screenWidth > 230) {
                    if (talkSet == 0) {
                        // Each speech is chosen by comparing homeScore with awayScore: home ahead,
                        // home behind, or level.
                        if (ResultScreen.homeScore > ResultScreen.awayScore) {
                            for (int i = 0; i < Messages.halfTimeDominatingLines.length; i++) {
                                Fonts.regular.drawString(screen, Messages.halfTimeDominatingLines[i], GameScreen.screenWidth / 2 - 100, 70 + i * 15, 0);
                            }
                        } else if (ResultScreen.homeScore < ResultScreen.awayScore) {
                            for (int i = 0; i < Messages.halfTimeTrailingLines.length; i++) {
                                Fonts.regular.drawString(screen, Messages.halfTimeTrailingLines[i], GameScreen.screenWidth / 2 - 100, 70 + i * 15, 0);
                            }
                        } else {
                            for (int i = 0; i < Messages.halfTimeUnluckyLines.length; i++) {
                                Fonts.regular.drawString(screen, Messages.halfTimeUnluckyLines[i], GameScreen.screenWidth / 2 - 100, 70 + i * 15, 0);
                            }
                        }
                    } else if (ResultScreen.homeScore > ResultScreen.awayScore) {
                        for (int i = 0; i < Messages.halfTimeLeadingLines.length; i++) {
                            Fonts.regular.drawString(screen, Messages.halfTimeLeadingLines[i], GameScreen.screenWidth / 2 - 100, 70 + i * 15, 0);
                        }
                    } else if (ResultScreen.homeScore < ResultScreen.awayScore) {
                        for (int i = 0; i < Messages.halfTimeMistakesLines.length; i++) {
                            Fonts.regular.drawString(screen, Messages.halfTimeMistakesLines[i], GameScreen.screenWidth / 2 - 100, 70 + i * 15, 0);
                        }
                    } else {
                        for (int i = 0; i < Messages.halfTimeDeadlockLines.length; i++) {
                            Fonts.regular.drawString(screen, Messages.halfTimeDeadlockLines[i], GameScreen.screenWidth / 2 - 100, 70 + i * 15, 0);
                        }
                    }
                } else if (ResultScreen.homeScore > ResultScreen.awayScore) {
                    Fonts.regular.drawString(screen, "Bạn đang thi đấu rất tốt.", 10, 40, 0);
                } else if (ResultScreen.homeScore < ResultScreen.awayScore) {
                    Fonts.regular.drawString(screen, "Hãy cố gắn hơn trong hiệp 2.", 10, 40, 0);
                } else {
                    Fonts.regular.drawString(screen, "Thế trận khá cân bằng.", 10, 40, 0);
                }
            } else {
                Fonts.large.drawString(screen, Messages.secondHalfTitle, GameScreen.screenWidth / 2, GameScreen.screenHeight / 2, 3);
                screen.setColor(87553);
                // The rounded box sits 76 pixels in from the right edge and 20 up from the bottom.
                // The label below it is right-aligned 10 pixels from the edge.
                screen.fillRoundRect(GameScreen.screenWidth - 76, GameScreen.screenHeight - 20, 71, 15, 5, 5);
                Fonts.regular.drawString(screen, "Thay người", GameScreen.screenWidth - 10 - Fonts.regular.stringWidth("Thay người"), GameScreen.screenHeight - 21, 0);
            }
        } else {
            Fonts.large.drawString(screen, Messages.fullTimeTitle, GameScreen.screenWidth / 2, 10, 3);
            // Builds the scoreboard from four slices of one image, all 41 pixels tall. A 26-pixel
            // end cap is followed by two 22-pixel middle pieces taken from x 4, and the last piece
            // is the same end cap drawn with transform 2 (mirrored in MIDP) so it closes the right
            // side.
            screen.drawRegion(ImageBank.scoreBoard, 0, 0, 26, 41, 0, GameScreen.screenWidth / 2 - 43, GameScreen.screenHeight / 2, 0);
            screen.drawRegion(ImageBank.scoreBoard, 4, 0, 22, 41, 0, GameScreen.screenWidth / 2 - 17, GameScreen.screenHeight / 2, 0);
            screen.drawRegion(ImageBank.scoreBoard, 4, 0, 22, 41, 0, GameScreen.screenWidth / 2 + 5, GameScreen.screenHeight / 2, 0);
            screen.drawRegion(ImageBank.scoreBoard, 0, 0, 26, 41, 2, GameScreen.screenWidth / 2 + 17, GameScreen.screenHeight / 2, 0);
            screen.setColor(0);
            // Black boxes under the two score digits, each 30 wide, placed left and right of the
            // centre line.
            screen.fillRoundRect(GameScreen.screenWidth / 2 - 35, GameScreen.screenHeight / 2 + 15, 30, 20, 5, 5);
            screen.fillRoundRect(GameScreen.screenWidth / 2 + 5, GameScreen.screenHeight / 2 + 15, 30, 20, 5, 5);
            // A team's country code is looked up at the team id halved, so ids 6 and 7 both give
            // code index 3. The text is offset by half its width so it sits centred 20 pixels left
            // or right of the middle.
            Fonts.regular.drawString(screen, "" + GameScreen.gameData.countryCodes[PitchScreen.leftTeamId / 2], GameScreen.screenWidth / 2 - 20 - Fonts.regular.stringWidth(GameScreen.gameData.countryCodes[PitchScreen.leftTeamId / 2]) / 2, GameScreen.screenHeight / 2, 0);
            Fonts.regular.drawString(screen, "" + GameScreen.gameData.countryCodes[PitchScreen.rightTeamId / 2], GameScreen.screenWidth / 2 + 20 - Fonts.regular.stringWidth(GameScreen.gameData.countryCodes[PitchScreen.rightTeamId / 2]) / 2, GameScreen.screenHeight / 2, 0);
            // The score is drawn with the large font but centred using the regular font's width,
            // so the offset is measured in the regular font.
            Fonts.large.drawString(screen, "" + ResultScreen.homeScore, GameScreen.screenWidth / 2 - 23 - Fonts.regular.stringWidth(new StringBuffer().append("").append(ResultScreen.homeScore).toString()) / 2, GameScreen.screenHeight / 2 + 14, 0);
            Fonts.large.drawString(screen, "" + ResultScreen.awayScore, GameScreen.screenWidth / 2 + 17 - Fonts.regular.stringWidth(new StringBuffer().append("").append(ResultScreen.awayScore).toString()) / 2, GameScreen.screenHeight / 2 + 14, 0);
            if (GameScreen.screenWidth > 230) {
                if (ResultScreen.homeScore > ResultScreen.awayScore) {
                    for (int i = 0; i < Messages.winLines.length; i++) {
                        Fonts.regular.drawString(screen, Messages.winLines[i], GameScreen.screenWidth / 2 - 100, 70 + i * 15, 0);
                    }
                } else if (ResultScreen.homeScore < ResultScreen.awayScore) {
                    for (int i = 0; i < Messages.lossLines.length; i++) {
                        Fonts.regular.drawString(screen, Messages.lossLines[i], GameScreen.screenWidth / 2 - 100, 70 + i * 15, 0);
                    }
                } else {
                    for (int i = 0; i < Messages.narrowLossLines.length; i++) {
                        Fonts.regular.drawString(screen, Messages.narrowLossLines[i], GameScreen.screenWidth / 2 - 100, 70 + i * 15, 0);
                    }
                }
            } else if (ResultScreen.homeScore > ResultScreen.awayScore) {
                Fonts.regular.drawString(screen, "Chúc Mừng Chiến Thắng", GameScreen.screenWidth / 2, GameScreen.screenHeight / 2 - 30, 3);
            } else if (ResultScreen.homeScore < ResultScreen.awayScore) {
                Fonts.regular.drawString(screen, "Hãy Cố Gắn Hơn ", GameScreen.screenWidth / 2, GameScreen.screenHeight / 2 - 30, 3);
            } else {
                Fonts.regular.drawString(screen, "Một Trận Hòa Đáng Tiếc", GameScreen.screenWidth / 2, GameScreen.screenHeight / 2 - 30, 3);
            }
        }
        // Soft keys appear only from tick 61, one tick after update() starts accepting keys at
        // tick 60.
        if (frameCount > 60) {
            if (halfTime) {
                ScreenRenderer.drawSoftKey(screen, 3);
            } else {
                ScreenRenderer.drawSoftKey(screen, 1);
            }
        }
    }

    public final void update() {
        // The counter only rises while the screen is shown. Each exit path below resets it, except
        // the half-time exit via key 13.
        frameCount++;
        int i;
        // Runs once, on the tick frameCount hits exactly 30, and only at half time.
        if (frameCount == 30 && halfTime) {
            // move both teams back to their kick-off positions
            PitchScreen.direction = -1;
            for (i = 0; i < PitchScreen.players.size(); i++) {
                Fighter f = (Fighter) PitchScreen.players.elementAt(i);
                // Each fighter's place comes from its slot through getLeftSlot. Enemies below use
                // their index through getRightSlot, both with second argument 1.
                int[] pos = TeamData.getLeftSlot(f.slot, 1);
                f.posX = pos[0];
                f.posY = pos[1];
            }
            for (i = 0; i < PitchScreen.enemies.size(); i++) {
                Enemy e = (Enemy) PitchScreen.enemies.elementAt(i);
                int[] pos2 = TeamData.getRightSlot(e.index, 1);
                e.posX = pos2[0];
                e.posY = pos2[1];
            }
        }
        if (frameCount >= 60) {
            if (halfTime) {
                // At half time key 5 starts the second half. It resets the turn and shot state,
                // empties the shots and bursts lists, unlocks Fighter, and sets the clock to 45
                // minutes before choosing the next screen.
                if (GameScreen.keyState[5]) {
                    PitchScreen.otherPlayer = 4;
                    PitchScreen.reverseTurn = true;
                    PitchScreen.playerTurn = false;
                    frameCount = 0;
                    PitchScreen.shotFired = false;
                    PitchScreen.shotState = 0;
                    PitchScreen.swingPaused = false;
                    PitchScreen.elapsedMinutes = 45;
                    PitchScreen.shots.removeAllElements();
                    PitchScreen.bursts.removeAllElements();
                    Fighter.locked = false;
                    PitchScreen.idleTicks = 0;
                    // When justActivated is 0, activated is also cleared and screen 7 is chosen
                    // instead of screen 0.
                    if (ActivationScreen.justActivated == 0) {
                        ActivationScreen.activated = 0;
                        GameScreen.screenId = 7;
                    } else {
                        GameScreen.screenId = 0;
                    }
                    // Keys are cleared before each return so the same press is not handled again
                    // by the next screen.
                    GameScreen.clearKeys();
                    return;
                }
                if (GameScreen.keyState[13]) {
                    GameScreen.screenId = 1;
                    SelectScreen.locked = true;
                    GameScreen.clearKeys();
                    return;
                }
                // At half time no other key does anything, and the full-time handling below is
                // never reached.
                return;
            }
            if (GameScreen.keyState[13]) {
                // In multiPick mode one bracket round is settled per finished match. round is
                // incremented first, so the first match writes round2Slots.
                if (SpinScreen.multiPick) {
                    // advance the tournament bracket; other pairings are decided at random
                    BracketScreen.round++;
                    if (BracketScreen.round == 1) {
                        // With round 1, 4 / round gives four pairs, and pair i reads
                        // round1Slots[2i] and [2i+1]; for example i = 2 reads slots 4 and 5 into
                        // round2Slots[2]. Only a home win puts teamIndex through; otherwise
                        // opponentIndex goes. Pairs without the player's team pick either side
                        // with randomInt(0, 2) == 0.
                        for (i = 0; i < 4 / BracketScreen.round; i++) {
                            if (BracketScreen.round1Slots[i << 1] == SelectScreen.teamIndex
                                || BracketScreen.round1Slots[(i << 1) + 1] == SelectScreen.teamIndex) {
                                if (ResultScreen.homeScore > ResultScreen.awayScore) {
                                    BracketScreen.round2Slots[i] = SelectScreen.teamIndex;
                                } else {
                                    BracketScreen.round2Slots[i] = SelectScreen.opponentIndex;
                                }
                            } else if (TeamData.randomInt(0, 2) == 0) {
                                BracketScreen.round2Slots[i] = BracketScreen.round1Slots[i << 1];
                            } else {
                                BracketScreen.round2Slots[i] = BracketScreen.round1Slots[(i << 1) + 1];
                            }
                        }
                    } else if (BracketScreen.round == 2) {
                        // Round 2 halves the field again: four round2Slots become the two
                        // round3Slots by the same rule.
                        for (i = 0; i < 2; i++) {
                            if (BracketScreen.round2Slots[i << 1] == SelectScreen.teamIndex
                                || BracketScreen.round2Slots[(i << 1) + 1] == SelectScreen.teamIndex) {
                                if (ResultScreen.homeScore > ResultScreen.awayScore) {
                                    BracketScreen.round3Slots[i] = SelectScreen.teamIndex;
                                } else {
                                    BracketScreen.round3Slots[i] = SelectScreen.opponentIndex;
                                }
                            } else if (TeamData.randomInt(0, 2) == 0) {
                                BracketScreen.round3Slots[i] = BracketScreen.round2Slots[i << 1];
                            } else {
                                BracketScreen.round3Slots[i] = BracketScreen.round2Slots[(i << 1) + 1];
                            }
                        }
                    } else if (BracketScreen.round == 3) {
                        // Round 3 is the final, and its result alone sets winnerSlot.
                        if (ResultScreen.homeScore > ResultScreen.awayScore) {
                            BracketScreen.winnerSlot = SelectScreen.teamIndex;
                        } else {
                            BracketScreen.winnerSlot = SelectScreen.opponentIndex;
                        }
                    }
                    // The camera is reset to the top, centred horizontally, before screen 12 is
                    // shown.
                    GameScreen.cameraY = 0;
                    GameScreen.cameraX = GameScreen.screenWidth / 2;
                    GameScreen.screenId = 12;
                    // Only a home loss marks the bracket complete. A draw advances the opponent
                    // without setting it.
                    if (ResultScreen.homeScore < ResultScreen.awayScore) {
                        BracketScreen.complete = true;
                    }
                } else {
                    GameScreen.screenId = 3;
                    PitchScreen.shotState = 0;
                }
                frameCount = 0;
                // fill empty squad slots with placeholder players
                for (i = 0; i < 8; i++) {
                    if (SquadScreen.matchesLeft[i] == 0) {
                        SquadScreen.matchesLeft[i] = -1;
                        SquadScreen.squad[i] = -1;
                        GameScreen.gameData.playerNames[8][i] = "Tam";
                        GameScreen.gameData.heights[8][i] = 45;
                        GameScreen.gameData.weights[8][i] = 45;
                        GameScreen.gameData.ages[8][i] = 25;
                        GameScreen.gameData.keepingRatings[8][i] = 0;
                        GameScreen.gameData.shootingRatings[8][i] = 0;
                        GameScreen.gameData.tacklingRatings[8][i] = 0;
                        // Slots 0 to 4 get indexes 64 to 68, and slots 5 to 7 get i + 69, which is
                        // 74 to 76.
                        if (i < 5) {
                            GameScreen.gameData.playerIndexes[8][i] = i + 64;
                        } else {
                            GameScreen.gameData.playerIndexes[8][i] = i + 74 - 5;
                        }
                        GameScreen.gameData.roleCodes[i] = GameScreen.gameData.positionCodes[i];
                        // The data is saved once per slot refilled, so three emptied slots mean
                        // three saves.
                        Storage.save();
                    }
                }
                GameScreen.clearKeys();
                return;
            }
            return;
        }
    }

    public HalfTimeScreen() {
    }
}
