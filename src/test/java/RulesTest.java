/*
 * Checks game rules through the static state of the game classes and through GameHarness, which
 * drives the emulated screens with key codes. Tests that change shared static fields, such as
 * PitchScreen.direction and TeamData's random, restore them in a finally block so later tests see
 * the original values. The shoot-out helper plays a match into penalties and reads the final score
 * from ResultScreen.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Random;

import javax.microedition.lcdui.TextBox;

import org.junit.Test;

/** The rules the jobs rest on. */
public class RulesTest {

	/**
	 * MIDP keypad codes for keys 4, 6 and 2, and -7 used here as the right soft key; 53 below is
	 * key 5, used to select.
	 */
	static final int LEFT = 52, RIGHT = 54, UP = 50, RIGHT_SOFT = -7;

	@Test
	public void kickOffSlotsFollowTheSideAndFormationTacklesUseAFixedBoxAndPairsSwap() {
		GameHarness.start();
		int direction = PitchScreen.direction;
		try {
			PitchScreen.direction = 1;
			assertArrayEquals(new int[] {40, 155}, TeamData.getLeftSlot(0, 0));
			assertArrayEquals(new int[] {480, 155}, TeamData.getRightSlot(0, 0));
			assertArrayEquals(new int[] {260, 140}, TeamData.getLeftSlot(3, 0));
			assertArrayEquals(new int[] {160, 210}, TeamData.getLeftSlot(3, 1));
			assertArrayEquals(new int[] {340, 150}, TeamData.getRightSlot(4, 0));
			assertArrayEquals(new int[] {260, 160}, TeamData.getRightSlot(4, 1));
			// With direction -1 the left team's slots mirror: x becomes 520 - x, so 40 gives 480
			// and 160 gives 360, while y stays.
			PitchScreen.direction = -1;
			assertArrayEquals(new int[] {480, 155}, TeamData.getLeftSlot(0, 0));
			assertArrayEquals(new int[] {360, 210}, TeamData.getLeftSlot(3, 1));
		} finally {
			PitchScreen.direction = direction;
		}
		// A hit needs the second point within 20 to the right and 14 below the first, both
		// inclusive; 121 or 115 misses, and so does a point 11 to the left.
		assertTrue(TeamData.collides(100, 100, 0, 0, 120, 114, 0, 0));
		assertFalse(TeamData.collides(100, 100, 0, 0, 121, 100, 0, 0));
		assertFalse(TeamData.collides(100, 100, 0, 0, 100, 115, 0, 0));
		assertFalse(TeamData.collides(111, 100, 0, 0, 100, 100, 0, 0));
		assertArrayEquals(new int[] {6, 3}, TeamData.swapPair(3, 6));
	}

	@Test
	public void wrapTextKeepsEveryLineWithinTheWidthAndEveryWord() {
		String text = "Trò chơi với phong cách vui nhộn  nhưng lại không kém phần hào hứng Supercalifragilistic";
		String[] lines = Fonts.regular.wrapText(text, 100);
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			// A line may exceed 100 only when it is a single word that cannot be broken.
			assertTrue(lines[i], Fonts.regular.stringWidth(lines[i]) <= 100 || lines[i].indexOf(' ') < 0);
			// The next line's first word would overflow the previous line, so no line was broken
			// early.
			assertTrue(i == 0 || Fonts.regular.stringWidth(lines[i - 1] + " " + lines[i].substring(0,
					lines[i].indexOf(' ') < 0 ? lines[i].length() : lines[i].indexOf(' '))) > 100);
			joined.append(i == 0 ? "" : " ").append(lines[i]);
		}
		assertTrue(lines.length > 2);
		// Runs of spaces collapse, so the single-space join must equal the squeezed text.
		assertEquals(text.replaceAll(" +", " "), joined.toString());
	}

	@Test
	public void cheatCodeAddsToTheBudgetAndKeepsTheTeamName() throws Exception {
		GameController.page = 0;
		GameHarness.open(14);
		GameHarness.press(RIGHT_SOFT); // leaves with the menu on its first entry
		GameHarness.open(14);
		String name = GameScreen.gameData.countryNames[8];
		// Two UP presses then key 5 open the code box.
		GameController.score = 100;
		GameHarness.press(UP);
		GameHarness.press(UP);
		GameHarness.press(53);
		TextBox box = GameHarness.textBox();
		box.setString("PloVenMucH");
		GameHarness.command(box, "Ok");
		// A valid code adds 100000, so the wait ends at 100100; the pause lets any change to the
		// team name land before the check.
		GameHarness.waitFor(() -> GameController.score == 100100, 5000);
		GameHarness.sleep(200);
		assertEquals(name, GameScreen.gameData.countryNames[8]);

		GameHarness.press(53);
		box = GameHarness.textBox();
		box.setString("Bỏ qua");
		// Backing out of the box must also leave the name unchanged.
		GameHarness.command(box, "Trở về");
		GameHarness.sleep(300);
		assertEquals(name, GameScreen.gameData.countryNames[8]);
		GameHarness.press(RIGHT_SOFT);
	}

	/** Plays the shoot-out with the keeper always diving left: the player aims right, then dives as told. */
	static void shootOut(int[] dives) throws Exception {
		GameHarness.activate();
		GameHarness.kickOff(0, 1);
		GameHarness.whistle(90, 13, 1, 1);
		Object shootOut = GameHarness.field(TMidlet.canvas, "shootoutScreen");
		Field random = TeamData.class.getDeclaredField("random");
		random.setAccessible(true);
		Object real = random.get(null);
		// nextInt always returning 0 fixes the computer's choices; the real generator is put back
		// in finally.
		random.set(null, new Random() {
			public int nextInt(int bound) {
				return 0;
			}
		});
		try {
			int kick = 0;
			while (GameScreen.screenId == 13) {
				// Phase 0 awaits a key; the wait that follows the press makes sure each kick uses
				// exactly one key.
				GameHarness.waitFor(() -> GameScreen.screenId != 13 || (Integer) GameHarness.field(shootOut, "phase") == 0, 10000);
				if (GameScreen.screenId != 13) {
					break;
				}
				GameHarness.press(ShootoutScreen.playerTurn ? RIGHT : dives[kick++]);
				GameHarness.waitFor(() -> GameScreen.screenId != 13 || (Integer) GameHarness.field(shootOut, "phase") != 0, 10000);
			}
		} finally {
			random.set(null, real);
		}
		GameHarness.waitForScreen(2);
		GameHarness.waitFor(() -> !HalfTimeScreen.halfTime, 5000);
	}

	@Test
	public void shootOutEndsOnceOneSideCannotBeCaught() throws Exception {
		// Left dives save every computer kick, so after three rounds it is 3-0 and away can reach
		// at most 2, ending the shoot-out.
		shootOut(new int[] {LEFT, LEFT, LEFT, LEFT, LEFT});
		assertEquals(3, ResultScreen.homeScore);
		assertEquals(0, ResultScreen.awayScore);
	}

	@Test
	public void shootOutGoesToSuddenDeathOnATie() throws Exception {
		// Right dives let five in for 5-5; in sudden death the left dive saves, giving 6-5.
		shootOut(new int[] {RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, LEFT});
		assertEquals(6, ResultScreen.homeScore);
		assertEquals(5, ResultScreen.awayScore);
	}
}
