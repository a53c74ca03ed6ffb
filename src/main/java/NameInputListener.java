/*
 * Handles the name-entry TextBox: an OK command stores the typed name and its upper-case copy in
 * the GameController, then any command returns the display to the game canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class NameInputListener implements CommandListener {

	private GameController profile;

	private final TextBox nameBox;

	NameInputListener(final GameController profile, final TextBox nameBox) {
		this.profile = profile;
		this.nameBox = nameBox;
	}

	public final void commandAction(final Command cmd, final Displayable disp) { 
		// Case-sensitive: only a command labelled exactly OK saves.
		if (cmd.getLabel().equals("OK")) {
			profile.playerName = nameBox.getString();
			profile.upperName = profile.playerName.toUpperCase();
		}
		Display.getDisplay(TMidlet.instance).setCurrent(TMidlet.canvas);
	}
}
