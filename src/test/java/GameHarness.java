import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.cldc.sms.Connection;

/** Runs the game in MicroEmulator's headless mode inside the test's own JVM. */
final class GameHarness {

	static Throwable failure;
	static boolean loopDied;

	interface Condition {
		boolean holds();
	}

	static synchronized void start() {
		if (TMidlet.canvas == null) {
			// ThreadDeath is what restart's Thread.stop raises in the game's loop, so it is not
			// kept. Anything else is held for checkAlive.
			Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
				if (!(error instanceof ThreadDeath)) {
					failure = error;
				}
			});
			// Runs MicroEmulator on its own thread with the record store in memory and a 240x320
			// screen. start returns once that width is seen.
			new Thread(() -> Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory",
					"--resizableDevice", "240", "320", "TMidlet"})).start();
			waitFor(() -> TMidlet.canvas != null && GameScreen.screenWidth == 240, 20000);
		}
	}

	/** Stops the game's loop and starts the MIDlet again, as a phone does after the game was closed. */
	static void restart() {
		// Stops every thread currently inside GameScreen.run, so the old loop cannot keep running
		// beside the new MIDlet.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement frame : thread.getStackTrace()) {
				if (frame.getClassName().equals("GameScreen") && frame.getMethodName().equals("run")) {
					thread.stop();
				}
			}
		}
		GameScreen old = TMidlet.canvas;
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		// old is captured before initMIDlet, so a different canvas shows the MIDlet has started
		// again.
		waitFor(() -> TMidlet.canvas != old, 20000);
	}

	/** Brings the running game to a screen, with no key held. */
	static void open(int screen) {
		start();
		// A closed MIDlet or a dead loop needs a fresh MIDlet before the screen can be switched.
		if (closed() || loopDied) {
			loopDied = false;
			restart();
		}
		GameScreen.clearKeys();
		GameScreen.screenId = screen;
		sleep(150);
	}

	/** Kicks off a friendly from the lineup screen, as the left soft key does. */
	static void kickOff(int team, int opponent) {
		open(1);
		SelectScreen.teamIndex = team;
		SelectScreen.opponentIndex = opponent;
		SelectScreen.locked = false;
		press(-6);
		waitForScreen(0);
	}

	/** Runs the clock of a kicked-off match up to a whistle with this score, and waits for the screen it opens. */
	static void whistle(int minute, int screen, int home, int away) {
		if (minute == 90) {
			PitchScreen.direction = -1; // full time falls in the second half
		}
		// Minute 45 sets 44:58, two seconds before the whistle.
		PitchScreen.elapsedMinutes = (short) (minute - 1);
		PitchScreen.elapsedSeconds = 58;
		GameHarness.waitFor(() -> {
			// Keeps overwriting the score while no shot is on, until the whistle's screen opens.
			if (PitchScreen.shotState == 0) {
				ResultScreen.homeScore = home;
				ResultScreen.awayScore = away;
			}
			return GameScreen.screenId == screen;
		}, 40000);
	}

	/**
	 * Activates the trial the way a player does, at half-time: this call switches the SMS stand-in
	 * to paid for the one message.
	 */
	static void activate() {
		if (ActivationScreen.justActivated == 1) {
			return;
		}
		kickOff(0, 1);
		whistle(45, 2, 0, 0);
		sleep(3300);
		// Cleared in finally, so a failed wait does not leave later messages paid.
		Connection.paid = true;
		try {
			// 53 is the MIDP key code for '5'.
			press(53);
			waitForScreen(7);
			press(53);
			// The save ends with justActivated, so ",1" means the activation has reached the
			// record store.
			waitFor(() -> ActivationScreen.activated == 1 && RecordStorage.readString("save").endsWith(",1"), 10000);
		} finally {
			Connection.paid = false;
		}
		waitForScreen(0);
	}

	static boolean closed() {
		return MIDletBridge.getCurrentMIDlet() != TMidlet.instance;
	}

	static TextBox textBox() {
		waitFor(() -> Display.getDisplay(TMidlet.instance).getCurrent() instanceof TextBox, 5000);
		return (TextBox) Display.getDisplay(TMidlet.instance).getCurrent();
	}

	/** Chooses the command with this label on the TextBox on show, as the phone's soft key does. */
	static void command(TextBox box, String label) throws Exception {
		// MicroEmulator keeps the listener and the commands private in Displayable. The listener
		// is called directly on this thread.
		Field listener = Displayable.class.getDeclaredField("listener");
		listener.setAccessible(true);
		java.lang.reflect.Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object command : (Vector) commands.invoke(box)) {
			if (((Command) command).getLabel().equals(label)) {
				((CommandListener) listener.get(box)).commandAction((Command) command, box);
				return;
			}
		}
		throw new AssertionError("no command " + label);
	}

	/** Reads a private field of the game's own objects. */
	static Object field(Object target, String name) {
		try {
			// A Class target reads a static field, so get receives null.
			Field field = (target instanceof Class ? (Class) target : target.getClass()).getDeclaredField(name);
			field.setAccessible(true);
			return field.get(target instanceof Class ? null : target);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static void press(int key) {
		TMidlet.canvas.keyPressed(key);
		sleep(120);
		TMidlet.canvas.keyReleased(key);
		sleep(60);
	}

	static void waitFor(Condition condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.holds()) {
			// Checked before the timeout, so a dead loop reports its own error rather than a
			// timeout.
			checkAlive();
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out on screen " + GameScreen.screenId);
			}
			sleep(20);
		}
		checkAlive();
	}

	static void waitForScreen(int id) {
		waitFor(() -> GameScreen.screenId == id, 15000);
	}

	/** Paints the current screen into an image of the phone's size, as the phone does. */
	static void paint() {
		try {
			TMidlet.canvas.paint(Image.createImage(240, 320).getGraphics());
		} catch (ArrayIndexOutOfBoundsException e) {
			// Retried only when the error was raised inside Vector itself; any other error
			// propagates.
			if (!e.getStackTrace()[0].getClassName().equals("java.util.Vector")) {
				throw e;
			}
			paint(); // the game's loop changed a list while it was drawn: draw again
		}
		checkAlive();
	}

	static void checkAlive() {
		if (failure != null) {
			Throwable error = failure;
			// Cleared so each failure is reported once. loopDied makes the next open restart the
			// MIDlet.
			failure = null;
			loopDied = true;
			throw new AssertionError("the game's thread died", error);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
