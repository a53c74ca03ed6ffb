/*
 * Handles the cheat TextBox's commands: an Ok stores the typed text in the GameController, one
 * exact code adds 100000 to the static score, and every command then returns the display to the
 * game canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

 final class CheatCodeListener implements CommandListener {

	private GameController profile;

	private final TextBox cheatBox;

	CheatCodeListener(final GameController profile, final TextBox cheatBox) {
		this.profile = profile;
		this.cheatBox = cheatBox;
	}

	public final void commandAction(final Command cmd, final Displayable disp) {
		if (cmd.getLabel().equals("Ok")) {
			profile.cheatInput = cheatBox.getString();
			// A matching code grants extra money
			if (profile.cheatInput.compareTo("PloVenMucH") == 0) {
				GameController.score += 100000;
				// A match replaces the stored text with countryNames[8].
				profile.cheatInput = GameScreen.gameData.countryNames[8];
			}
		}
		Display.getDisplay(TMidlet.instance).setCurrent(TMidlet.canvas);
	}
}
