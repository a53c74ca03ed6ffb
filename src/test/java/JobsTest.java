/*
 * JUnit tests that drive the running game through GameHarness. Each test sets static fields, jumps
 * to a screen id, presses keys by code, waits for screenId or a field to change, then asserts on
 * static state and the "save" record. All tests share one game and its static state, so several
 * tests restore what they changed at the end. Tests that need an activated game call
 * GameHarness.activate first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextBox;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

/** One test for each job of ../shared/jobs.md, through the game as TMidlet and GameScreen join it. */
public class JobsTest {

	/**
	 * Keypad codes are the characters '2', '4', '5', '6' and '8'; '5' acts as fire. The soft keys
	 * use the negative codes -6 and -7.
	 */
	static final int UP = 50, LEFT = 52, FIRE = 53, RIGHT = 54, DOWN = 56, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	static void press(int key) {
		GameHarness.press(key);
	}

	/**
	 * Reads a private field of the canvas, such as one of its screen objects, by name.
	 */
	static Object screen(String name) {
		return GameHarness.field(TMidlet.canvas, name);
	}

	@Test
	public void startPlaysTheLogoThenTakesTheSoundChoice() {
		GameHarness.start();
		// Screen 17 and both sound flags are set before the restart, so the choice made below is
		// what turns a flag back on.
		GameScreen.screenId = 17;
		GameScreen.musicOn = false;
		GameScreen.sfxOn = false;
		GameHarness.restart();
		// While the logo plays, this press must not move the choice. After the wait, RIGHT then
		// FIRE pick entry 1, which enables effects only.
		press(RIGHT); // the logo is playing: no choice yet
		GameHarness.sleep(2500);
		GameHarness.paint();
		assertEquals(17, GameScreen.screenId);
		press(RIGHT);
		press(FIRE);
		GameHarness.waitForScreen(3);
		assertTrue(GameScreen.sfxOn);
		assertFalse(GameScreen.musicOn);
	}

	@Test
	public void mainMenuOpensEachEntryAndClosesTheGame() {
		GameHarness.open(3);
		GameHarness.paint();
		// From the main menu: FIRE opens 11, one DOWN opens 8, and two DOWNs open 16 with
		// openedFromGame set.
		press(FIRE);
		GameHarness.waitForScreen(11);
		GameHarness.open(3);
		press(DOWN);
		press(FIRE);
		GameHarness.waitForScreen(8);
		GameHarness.open(3);
		press(DOWN);
		press(DOWN);
		press(FIRE);
		GameHarness.waitForScreen(16);
		// Waited for rather than asserted, because the flag can be set on a later tick than the
		// screen change.
		GameHarness.waitFor(() -> ShopScreen.openedFromGame, 5000);
		GameHarness.open(3);
		press(UP); // wraps to Other games
		press(FIRE);
		GameHarness.waitFor(GameHarness::closed, 10000);
		GameHarness.open(3);
		// The right soft key also closes the MIDlet.
		press(RIGHT_SOFT);
		GameHarness.waitFor(GameHarness::closed, 10000);
	}

	@Test
	public void guideWrapsTheHelpAndScrollsOnSmallScreens() {
		GameHarness.open(8);
		assertTrue(Messages.helpLines.length > 5);
		for (int i = 0; i < Messages.helpLines.length; i++) {
			// Each wrapped help line must fit within the screen width minus 26 pixels.
			assertTrue(Fonts.regular.stringWidth(Messages.helpLines[i]) <= GameScreen.screenWidth - 26);
		}
		GameHarness.paint();
		Counter scroll = (Counter) screen("helpScroll");
		// A 176×144 screen makes the help scroll: two DOWNs reach count 2 and one UP returns to 1.
		// The finally block restores 240×320 even if an assertion fails, so later painting uses
		// the phone's size.
		GameScreen.screenWidth = 176;
		GameScreen.screenHeight = 144;
		try {
			press(DOWN);
			press(DOWN);
			assertEquals(2, scroll.count);
			press(UP);
			assertEquals(1, scroll.count);
			GameHarness.paint();
		} finally {
			GameScreen.screenWidth = 240;
			GameScreen.screenHeight = 320;
		}
		press(RIGHT_SOFT);
		GameHarness.waitForScreen(3);
	}

	@Test
	public void modeMenuOpensFriendlyCupAndManager() {
		SpinScreen.multiPick = false;
		GameHarness.open(11);
		press(UP);
		press(UP);
		GameHarness.sleep(700);
		GameHarness.paint();
		// Each mode entry is checked by where FIRE leads and by the multiPick flag: screen 4
		// without and then with multiPick, then screen 14.
		press(FIRE);
		GameHarness.waitForScreen(4);
		assertFalse(SpinScreen.multiPick);
		GameHarness.open(11);
		GameHarness.sleep(700);
		press(DOWN);
		GameHarness.sleep(700);
		press(FIRE);
		GameHarness.waitForScreen(4);
		GameHarness.waitFor(() -> SpinScreen.multiPick, 5000);
		GameHarness.open(11);
		GameHarness.sleep(700);
		press(DOWN);
		press(DOWN);
		GameHarness.sleep(700);
		press(FIRE);
		GameHarness.waitForScreen(14);
		GameHarness.open(11);
		press(RIGHT_SOFT);
		GameHarness.waitForScreen(3);
		// Restored for the tests that follow.
		SpinScreen.multiPick = false;
	}

	@Test
	public void teamPickSpinsAnOpponentOrTheCupDraw() {
		SpinScreen.multiPick = false;
		GameHarness.open(4);
		GameHarness.sleep(300);
		// LEFT then FIRE picks team 1. The spun opponent must then differ from it.
		press(LEFT);
		GameHarness.sleep(600);
		GameHarness.paint();
		press(FIRE);
		GameHarness.waitForScreen(1);
		GameHarness.waitFor(() -> SelectScreen.teamIndex == 1 && SelectScreen.opponentIndex != 1, 5000);

		SpinScreen.multiPick = true;
		GameHarness.open(4);
		GameHarness.sleep(300);
		press(FIRE);
		GameHarness.waitForScreen(12);
		GameHarness.paint();
		// In cup mode, the draw fills eight first-round slots from team indexes 0 to 8. The loop
		// fails on any team drawn twice, then checks the player's team is among them.
		boolean[] drawn = new boolean[9];
		for (int i = 0; i < 8; i++) {
			assertFalse(drawn[BracketScreen.round1Slots[i]]);
			drawn[BracketScreen.round1Slots[i]] = true;
		}
		assertTrue(drawn[SelectScreen.teamIndex]);
		SpinScreen.multiPick = false;
	}

	@Test
	public void lineupSwapsAndKicksOffUsingItemsAndContracts() {
		GameHarness.open(1);
		// Team 8 plays team 2, with lineup position i holding player i, so the swap below can be
		// checked exactly.
		SelectScreen.teamIndex = 8;
		SelectScreen.opponentIndex = 2;
		SelectScreen.locked = false;
		for (int i = 0; i < 8; i++) {
			SelectScreen.lineup[i] = i;
		}
		// Stocks ten of items 0 and 1 of kind 1 and ten of item 2 of kind 4, and gives squad slot
		// 3 a contract with 5 matches left.
		ShopScreen.purchaseCounts[1] = new int[] {10, 10, 0};
		ShopScreen.purchaseCounts[4] = new int[] {0, 0, 10};
		SquadScreen.squad[3] = 20;
		SquadScreen.matchesLeft[3] = 5;
		// RIGHT, FIRE, DOWN, FIRE swaps lineup positions 1 and 6.
		press(RIGHT);
		press(FIRE);
		press(DOWN);
		GameHarness.paint();
		press(FIRE);
		assertEquals(6, SelectScreen.lineup[1]);
		assertEquals(1, SelectScreen.lineup[6]);
		press(LEFT_SOFT);
		GameHarness.waitForScreen(0);
		// Kick-off puts five fighters on each side, with team ids 16 and 4.
		assertEquals(5, PitchScreen.players.size());
		assertEquals(5, PitchScreen.enemies.size());
		assertEquals(16, PitchScreen.leftTeamId);
		assertEquals(4, PitchScreen.rightTeamId);
		assertEquals(9, ShopScreen.purchaseCounts[1][1]); // the strongest is used first
		assertEquals(10, ShopScreen.purchaseCounts[1][0]);
		// One unit of kind 1 yields bonus 6 and one of kind 4 yields 3. The contract drops from 5
		// to 4 and is saved as the pair 20,4 in the record.
		assertEquals(6, PitchScreen.itemBonuses[1]);
		assertEquals(3, PitchScreen.itemBonuses[4]);
		assertEquals(4, SquadScreen.matchesLeft[3]);
		assertTrue(RecordStorage.readString("save").indexOf(",20,4,") > 0);
		GameHarness.paint();
		// Removes the items so later tests start with none.
		ShopScreen.purchaseCounts[1] = new int[3];
		ShopScreen.purchaseCounts[4] = new int[3];
	}

	@Test
	public void matchPlayRunsTheClockMovesPassesScoresAndPauses() {
		GameHarness.kickOff(0, 1);
		// The clock is compared in total seconds, so a minute rollover still counts as progress.
		int start = PitchScreen.elapsedMinutes * 60 + PitchScreen.elapsedSeconds;
		GameHarness.sleep(600);
		GameHarness.paint();
		assertTrue(PitchScreen.elapsedMinutes * 60 + PitchScreen.elapsedSeconds > start);

		// Forces the player's turn in the forward direction, then waits until no shot is in flight
		// before moving.
		PitchScreen.reverseTurn = false;
		PitchScreen.playerTurn = true;
		GameHarness.waitFor(() -> PitchScreen.shots.size() == 0 && !PitchScreen.shotFired, 5000);
		Fighter current = null;
		// Finds the fighter whose slot is the current player.
		for (int i = 0; i < PitchScreen.players.size(); i++) {
			Fighter fighter = (Fighter) PitchScreen.players.elementAt(i);
			if (fighter.slot == PitchScreen.currentPlayer) {
				current = fighter;
			}
		}
		int x = current.posX;
		// Holding RIGHT for 400 ms must move the fighter more than 5 pixels.
		TMidlet.canvas.keyPressed(RIGHT);
		GameHarness.sleep(400);
		TMidlet.canvas.keyReleased(RIGHT);
		assertTrue(current.posX > x + 5);
		GameHarness.sleep(600);
		int before = PitchScreen.currentPlayer;
		press(FIRE);
		// FIRE either passes, which changes the current player, or shoots, which adds a shot.
		GameHarness.waitFor(() -> PitchScreen.currentPlayer != before || PitchScreen.shots.size() > 0, 2000);

		// a shot that lands out of the keeper's reach scores
		int home = ResultScreen.homeScore;
		GameHarness.waitFor(() -> !PitchScreen.shotFired && PitchScreen.phase == 0, 5000);
		// The shot is added straight to the list, with the aim and cursor set first. A goal
		// screen, 9 or 10, must follow with the home score up by one.
		Projectile.aimY = 400;
		PitchScreen.cursor.cursorX = 260;
		PitchScreen.shots.addElement(new Projectile(300, 150, 0, 0, 1, 0));
		GameHarness.waitFor(() -> GameScreen.screenId == 9 || GameScreen.screenId == 10, 10000);
		assertEquals(home + 1, ResultScreen.homeScore);
		GameHarness.paint();
		GameHarness.waitForScreen(0);
		int[] celebrations = {5, 6, 9, 10}; // each celebration plays, then play restarts
		for (int i = 0; i < celebrations.length; i++) {
			PitchScreen.phase = celebrations[i] < 9 ? -1 : 1;
			// Each celebration is opened with its phase and turnEnded set, painted for ten frames,
			// and must return to screen 0 by itself.
			PitchScreen.turnEnded = true;
			GameHarness.open(celebrations[i]);
			for (int frame = 0; frame < 10; frame++) {
				GameHarness.sleep(100);
				GameHarness.paint();
			}
			GameHarness.waitForScreen(0);
		}

		// The left soft key pauses on screen 7. Reopening the pitch and whistling at 45 minutes
		// with 0-0 must set halfTime.
		press(LEFT_SOFT);
		GameHarness.waitForScreen(7);
		GameHarness.open(0);
		GameHarness.whistle(45, 2, 0, 0);
		GameHarness.waitFor(() -> HalfTimeScreen.halfTime, 5000);
	}

	@Test
	public void pauseMenuContinuesOrQuitsFillingExpiredSlots() {
		GameHarness.activate();
		GameHarness.kickOff(0, 1);
		press(LEFT_SOFT);
		GameHarness.waitForScreen(7);
		// Pauses before painting and pressing keys on the pause screen.
		GameHarness.sleep(800);
		GameHarness.paint();
		press(FIRE);
		GameHarness.waitForScreen(0);
		// Slot 2 has a player whose contract has run out. Quitting from the pause menu with RIGHT,
		// FIRE must clear the slot to -1 and put back the expected name.
		SquadScreen.matchesLeft[2] = 0;
		SquadScreen.squad[2] = 12;
		press(LEFT_SOFT);
		GameHarness.waitForScreen(7);
		GameHarness.sleep(800);
		press(RIGHT);
		press(FIRE);
		GameHarness.waitForScreen(3);
		GameHarness.waitFor(() -> SquadScreen.matchesLeft[2] == -1 && SquadScreen.squad[2] == -1
				&& "Tam".equals(GameScreen.gameData.playerNames[8][2]), 5000);
	}

	@Test
	public void halfTimeTalkSubstitutionsAndSecondHalf() {
		GameHarness.activate();
		GameHarness.kickOff(0, 1);
		GameHarness.whistle(45, 2, 0, 0);
		// After the half-time wait the direction is -1. The right soft key opens the locked
		// lineup, and the left soft key returns to screen 2.
		GameHarness.sleep(3300);
		GameHarness.paint();
		assertEquals(-1, PitchScreen.direction);
		press(RIGHT_SOFT);
		GameHarness.waitForScreen(1);
		GameHarness.waitFor(() -> SelectScreen.locked, 5000);
		press(LEFT_SOFT);
		GameHarness.waitForScreen(2);
		GameHarness.paint();
		// FIRE resumes at minute 45 with reverseTurn set and the opponent to move.
		press(FIRE);
		GameHarness.waitForScreen(0);
		assertEquals(45, PitchScreen.elapsedMinutes);
		assertTrue(PitchScreen.reverseTurn);
		assertFalse(PitchScreen.playerTurn);
	}

	@Test
	public void activationAsksForTheSmsAndResumesWhenPaid() {
		// Saving with the flag at 0 leaves a record that ends in 0, so the game asks for
		// activation.
		ActivationScreen.justActivated = 0;
		Storage.save(); // the record of a game never activated
		Connection.paid = false;
		GameHarness.kickOff(0, 1);
		GameHarness.whistle(45, 2, 0, 0);
		GameHarness.sleep(3300);
		// FIRE at half time leads to screen 7 while the game is unactivated.
		press(FIRE);
		GameHarness.waitForScreen(7);
		assertEquals(0, ActivationScreen.activated);
		GameHarness.paint();
		Object activation = screen("activationScreen");
		// With the message unpaid, activationState reaches 2 after sending to the activation
		// address and text, then returns to 0 on screen 7.
		press(FIRE);
		GameHarness.waitFor(() -> (Integer) GameHarness.field(activation, "activationState") == 2, 5000);
		assertEquals(Messages.activationSmsUrl, Connection.lastAddress);
		assertEquals(Messages.activationSmsText, Connection.lastText);
		GameHarness.paint();
		GameHarness.waitFor(() -> (Integer) GameHarness.field(activation, "activationState") == 0, 5000);
		assertEquals(7, GameScreen.screenId);
		press(RIGHT_SOFT);
		GameHarness.waitFor(GameHarness::closed, 10000);

		// The restart loads the unactivated record, so FIRE resends. Paid this time, it resumes
		// play and saves a record ending in ",1", which is Storage's last field.
		GameHarness.restart(); // the prompt again
		Connection.paid = true;
		try {
			press(FIRE);
			GameHarness.waitForScreen(0);
		} finally {
			Connection.paid = false;
		}
		GameHarness.waitFor(() -> ActivationScreen.activated == 1 && RecordStorage.readString("save").endsWith(",1"), 5000);
	}

	@Test
	public void fullTimeShowsTheResultAndGoesBackToTheMenu() {
		SpinScreen.multiPick = false;
		GameHarness.activate();
		GameHarness.kickOff(0, 1);
		// A 2-1 result at 90 minutes ends on screen 2 with halfTime cleared. The right soft key
		// then returns to the main menu.
		GameHarness.whistle(90, 2, 2, 1);
		GameHarness.waitFor(() -> !HalfTimeScreen.halfTime, 5000);
		GameHarness.sleep(3300);
		GameHarness.paint();
		press(RIGHT_SOFT);
		GameHarness.waitForScreen(3);
	}

	@Test
	public void drawGoesToPenaltiesThenFullTime() {
		GameHarness.activate();
		GameHarness.kickOff(0, 1);
		// A 1-1 draw at 90 minutes opens penalties on screen 13. FIRE is pressed until the
		// shoot-out leaves that screen or two minutes pass. It must end on screen 2 with unequal
		// scores.
		GameHarness.whistle(90, 13, 1, 1);
		long end = System.currentTimeMillis() + 120000;
		while (GameScreen.screenId == 13 && System.currentTimeMillis() < end) {
			GameHarness.paint();
			press(FIRE);
			GameHarness.sleep(300);
		}
		GameHarness.waitForScreen(2);
		GameHarness.waitFor(() -> !HalfTimeScreen.halfTime, 5000);
		assertNotEquals(ResultScreen.homeScore, ResultScreen.awayScore);
		GameHarness.paint();
	}

	@Test
	public void cupBracketAdvancesOnAWinAndEndsOnALoss() {
		// Empties the bracket so the draw below starts fresh.
		for (int i = 0; i < 8; i++) {
			BracketScreen.round1Slots[i] = -1;
		}
		BracketScreen.round = 0;
		BracketScreen.complete = false;
		GameHarness.activate();
		SpinScreen.multiPick = true;
		GameHarness.open(4);
		GameHarness.sleep(300);
		press(FIRE);
		GameHarness.waitForScreen(12);
		int team = SelectScreen.teamIndex;
		// RIGHT scrolls the bracket by one; LEFT scrolls it back.
		press(RIGHT);
		assertEquals(1, BracketScreen.scrollOffset);
		press(LEFT);
		GameHarness.paint();
		press(FIRE);
		GameHarness.waitForScreen(1);
		for (int i = 0; i < 8; i++) {
			if (BracketScreen.round1Slots[i] == team) {
				// Opponents sit in paired slots, found with i ^ 1: slot 5 plays slot 4, and slot 2
				// plays slot 3.
				int opponent = BracketScreen.round1Slots[i ^ 1];
				GameHarness.waitFor(() -> SelectScreen.opponentIndex == opponent, 5000);
			}
		}
		press(LEFT_SOFT);
		GameHarness.waitForScreen(0);
		// A 1-0 win moves to round 1 with the team in one of the first four second-round slots.
		GameHarness.whistle(90, 2, 1, 0);
		GameHarness.sleep(3300);
		press(RIGHT_SOFT);
		GameHarness.waitForScreen(12);
		assertEquals(1, BracketScreen.round);
		assertTrue(BracketScreen.round2Slots[0] == team || BracketScreen.round2Slots[1] == team
				|| BracketScreen.round2Slots[2] == team || BracketScreen.round2Slots[3] == team);
		GameHarness.paint();

		press(FIRE);
		GameHarness.waitForScreen(1);
		press(LEFT_SOFT);
		GameHarness.waitForScreen(0);
		// A 0-1 loss completes the cup. FIRE then returns to the menu with the bracket reset to
		// round 0 and empty slots.
		GameHarness.whistle(90, 2, 0, 1);
		GameHarness.sleep(3300);
		press(RIGHT_SOFT);
		GameHarness.waitForScreen(12);
		GameHarness.waitFor(() -> BracketScreen.complete, 5000);
		GameHarness.sleep(300);
		GameHarness.paint();
		press(FIRE);
		GameHarness.waitForScreen(3);
		GameHarness.waitFor(() -> BracketScreen.round == 0 && BracketScreen.round1Slots[0] == -1, 5000);
		SpinScreen.multiPick = false;
	}

	@Test
	public void managerOpensTransfersItemsTopUpAndRenames() throws Exception {
		GameController.page = 0;
		GameHarness.open(14);
		GameHarness.paint();
		press(FIRE);
		GameHarness.waitForScreen(15);
		press(RIGHT_SOFT);
		GameHarness.waitForScreen(14);
		press(DOWN);
		press(FIRE);
		GameHarness.waitForScreen(16);
		assertFalse(ShopScreen.openedFromGame);
		press(RIGHT_SOFT);
		GameHarness.waitForScreen(14);
		press(DOWN);
		press(FIRE);
		// Row 2 switches to the top-up page. The right soft key returns to the menu and resets the
		// selection to row 0.
		assertEquals(1, GameController.page);
		GameHarness.paint();
		press(RIGHT_SOFT);
		assertEquals(0, GameController.page);

		// Three DOWNs from row 0 reach row 3, the team name entry.
		press(DOWN);
		press(DOWN);
		press(DOWN);
		press(FIRE);
		TextBox name = GameHarness.textBox();
		name.setString("Sao Mai");
		GameHarness.command(name, "Ok");
		GameHarness.waitFor(() -> "Sao Mai".equals(GameScreen.gameData.countryNames[8]), 5000);
		assertEquals("Sao Mai", RecordStorage.readString("tendoi"));

		// Row 4 takes the abbreviation. The box holds at most 3 characters, and lowercase input
		// ends up stored in capitals.
		press(DOWN);
		press(FIRE);
		TextBox code = GameHarness.textBox();
		assertEquals(3, code.getMaxSize());
		code.setString("smi");
		GameHarness.command(code, "OK");
		GameHarness.waitFor(() -> "SMI".equals(GameScreen.gameData.countryCodes[8]), 5000);
		assertEquals("SMI", RecordStorage.readString("tendoitat"));
		// The right soft key on the menu page leads to screen 11.
		press(RIGHT_SOFT);
		GameHarness.waitForScreen(11);
	}

	@Test
	public void topUpIsPaidBySmsOrShowsTheFailure() {
		Connection.paid = false;
		GameHarness.open(14);
		// With a budget of 1000 on the top-up page, DOWN selects row 1. The first, unpaid attempt
		// must leave state 2, the budget unchanged and a message with 12000 sent to smsUrl2.
		GameController.score = 1000;
		GameController.page = 1;
		Object manager = screen("gameController");
		press(DOWN);
		press(FIRE);
		GameHarness.waitFor(() -> ((GameController) manager).state == 2, 5000);
		GameHarness.paint();
		assertEquals(1000, GameController.score);
		assertEquals(Messages.smsUrl2, Connection.lastAddress);
		assertTrue(Connection.lastText.indexOf("12000") > 0);
		// Keys are ignored while the banner shows, so the test waits for state 0 before pressing
		// FIRE again.
		GameHarness.waitFor(() -> ((GameController) manager).state == 0, 5000);

		Connection.paid = true;
		try {
			press(FIRE);
			GameHarness.waitFor(() -> ((GameController) manager).state == 1, 5000);
		} finally {
			Connection.paid = false;
		}
		// Paid, 1000 + 12000 = 13000, which is also saved as the first field of the record.
		assertEquals(13000, GameController.score);
		assertTrue(RecordStorage.readString("save").startsWith("13000,"));
		GameHarness.waitFor(() -> ((GameController) manager).state == 0, 5000);
		press(RIGHT_SOFT);
		assertEquals(0, GameController.page);
	}

	@Test
	public void transfersBuyRefuseTheSquadAndSendToTopUp() {
		// Starts with a budget of 3000 and every squad slot empty.
		GameController.score = 3000;
		for (int i = 0; i < 8; i++) {
			SquadScreen.squad[i] = -1;
			SquadScreen.matchesLeft[i] = -1;
		}
		GameHarness.open(15);
		Object transfers = screen("squadScreen");
		// RIGHT, DOWN, FIRE picks a player and enters mode 1. The left soft key then signs him
		// into slot 2 for 10 matches.
		press(RIGHT);
		press(DOWN);
		GameHarness.paint();
		press(FIRE);
		assertEquals(1, GameHarness.field(transfers, "mode"));
		press(RIGHT);
		press(RIGHT);
		GameHarness.paint();
		press(LEFT_SOFT);
		assertEquals(9, SquadScreen.squad[2]);
		assertEquals(10, SquadScreen.matchesLeft[2]);
		// The budget drops from 3000 to 600, a fee of 2400, and the new budget is saved.
		assertEquals(600, GameController.score);
		assertEquals("Sukha", GameScreen.gameData.playerNames[8][2]);
		assertTrue(RecordStorage.readString("save").startsWith("600,"));

		GameController.score = 5000;
		// Picking a player already signed shows mode 2, which clears back to 0.
		press(FIRE); // the same player again
		assertEquals(2, GameHarness.field(transfers, "mode"));
		GameHarness.paint();
		GameHarness.waitFor(() -> (Integer) GameHarness.field(transfers, "mode") == 0, 5000);
		GameController.score = 600;
		press(DOWN);
		// A fee above the budget gives mode -1. The left soft key then opens the manager on its
		// top-up page.
		press(FIRE); // 2800 is more than the budget
		assertEquals(-1, GameHarness.field(transfers, "mode"));
		GameHarness.paint();
		press(LEFT_SOFT);
		GameHarness.waitForScreen(14);
		GameHarness.waitFor(() -> GameController.page == 1, 5000);
		GameController.page = 0;
	}

	@Test
	public void itemShopBuysWhenTheBudgetAllows() {
		GameController.score = 5000;
		for (int i = 0; i < 6; i++) {
			ShopScreen.purchaseCounts[i] = new int[3];
		}
		ShopScreen.openedFromGame = true;
		GameHarness.open(16);
		Object shop = screen("shopScreen");
		// LEFT from the first kind wraps to kind 5. Its price exceeds the 5000 budget, so
		// purchaseStatus goes negative and nothing is bought.
		press(LEFT); // wraps to the team flags, 10000 each
		press(FIRE);
		assertTrue((Integer) GameHarness.field(shop, "purchaseStatus") < 0);
		assertEquals(0, ShopScreen.purchaseCounts[5][0]);
		GameHarness.paint();
		GameHarness.waitFor(() -> (Integer) GameHarness.field(shop, "purchaseStatus") == 0, 5000);
		// Back on kind 0, item 1 buys ten units and the budget drops from 5000 to 1000. The record
		// starts with the budget, then kind 0's three counts: 1000,0,10,0.
		press(RIGHT);
		press(DOWN);
		press(FIRE);
		assertEquals(10, ShopScreen.purchaseCounts[0][1]);
		assertEquals(1000, GameController.score);
		assertTrue(RecordStorage.readString("save").startsWith("1000,0,10,0,"));
		GameHarness.paint();
		GameHarness.waitFor(() -> (Integer) GameHarness.field(shop, "purchaseStatus") == 0, 5000);
		press(RIGHT_SOFT);
		GameHarness.waitForScreen(3);
		ShopScreen.purchaseCounts[0] = new int[3];
	}

	@Test
	public void savedGameSurvivesARestart() {
		GameHarness.activate();
		GameController.score = 7777;
		ShopScreen.purchaseCounts[2][0] = 10;
		SquadScreen.squad[5] = 10;
		SquadScreen.matchesLeft[5] = 3;
		// The values are saved, then overwritten in memory, so the restart can only pass by
		// loading them back from the records.
		Storage.save();
		RecordStorage.writeRecord("tendoi", "Sao Mai");
		RecordStorage.writeRecord("tendoitat", "SMI");

		GameController.score = 0;
		ShopScreen.purchaseCounts[2][0] = 0;
		SquadScreen.squad[5] = -1;
		SquadScreen.matchesLeft[5] = -1;
		ActivationScreen.justActivated = 0;
		GameScreen.gameData.countryNames[8] = "My Team";
		GameScreen.gameData.playerNames[8][5] = "DangG";
		GameHarness.restart();
		assertEquals(7777, GameController.score);
		assertEquals(10, ShopScreen.purchaseCounts[2][0]);
		assertEquals(10, SquadScreen.squad[5]);
		assertEquals(3, SquadScreen.matchesLeft[5]);
		assertEquals(1, ActivationScreen.justActivated);
		// Slot 5's name is rebuilt from the loaded squad value.
		assertEquals("Thonglao", GameScreen.gameData.playerNames[8][5]);
		assertEquals("Sao Mai", GameScreen.gameData.countryNames[8]);
		assertEquals("SMI", GameScreen.gameData.countryCodes[8]);
		ShopScreen.purchaseCounts[2][0] = 0;
	}

	@Test
	public void musicAndSoundPlayOnlyWhenChosen() {
		GameHarness.start();
		GameScreen.musicOn = true;
		GameScreen.sfxOn = true;
		MusicPlayer.stopMusic();
		GameHarness.open(11);
		// With both flags on, track 0 plays on the mode menu, track 3 at the whistle and track 2
		// on screen 5.
		GameHarness.waitFor(() -> MusicPlayer.isPlaying && MusicPlayer.currentTrack == 0, 10000);
		GameHarness.kickOff(0, 1);
		GameHarness.whistle(45, 2, 0, 0);
		assertEquals(3, MusicPlayer.currentTrack); // the whistle
		GameHarness.open(5);
		GameHarness.waitFor(() -> MusicPlayer.isPlaying && MusicPlayer.currentTrack == 2, 10000);

		GameScreen.musicOn = false;
		GameScreen.sfxOn = false;
		MusicPlayer.stopMusic();
		// With both flags off and the track marked -1, nothing may start playing on the same path.
		MusicPlayer.currentTrack = -1;
		GameHarness.open(11);
		GameHarness.kickOff(0, 1);
		GameHarness.whistle(45, 2, 0, 0);
		GameHarness.open(5);
		GameHarness.sleep(500);
		assertFalse(MusicPlayer.isPlaying);
		assertEquals(-1, MusicPlayer.currentTrack);
	}
}
