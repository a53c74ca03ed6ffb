/*
 * Runs a four-entry menu that the up and down keys cycle through, wrapping from 3 to 0 and back.
 * Confirm only latches pressed, which freezes input. The chosen screen opens once curtainWidth
 * passes half the screen width plus 40, and then all state returns to its start.
 */
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDletStateChangeException;

public final class MainMenu
{
	int selectedIndex = 0;
	int curtainWidth = 0;
	int curtainHeight = 0;
	int offsetY = 0;
	boolean pressed;

	public MainMenu()
	{
		this.pressed = false;
	}

	public final void update()
	{
		if (!this.pressed)
		{
			if (GameScreen.keyState[2])
			{
				this.selectedIndex--;
				GameScreen.clearKeys();
			}
			else if (GameScreen.keyState[8])
			{
				this.selectedIndex++;
				GameScreen.clearKeys();
			}

			if (this.selectedIndex < 0)
			{
				this.selectedIndex = 3;
			}
			else if (this.selectedIndex > 3)
			{
				this.selectedIndex = 0;
			}

			if (GameScreen.keyState[5] || GameScreen.keyState[12])
			{
				this.pressed = true;
				GameScreen.clearKeys();
			}
			else if (GameScreen.keyState[13])
			{
				try {
					TMidlet.instance.destroyApp(true);
				} catch (MIDletStateChangeException ex) {
					ex.printStackTrace();
				}
			}
		}

		// On a 240-pixel screen this needs a curtain wider than 160.
		if (this.curtainWidth > GameScreen.screenWidth / 2 + 40)
		{
			switch (this.selectedIndex)
			{
				case 0:
					GameScreen.screenId = 11;
					SpinScreen.multiPick = false;
					break;
				case 1:
					GameScreen.screenId = 8;
					break;
				case 2:
					GameScreen.screenId = 16;
					ShopScreen.openedFromGame = true;
					break;
				case 3:

					try
					{
						TMidlet.instance.platformRequest("http://wap.portal.example");
						TMidlet.instance.notifyDestroyed();
					}
					catch (ConnectionNotFoundException ex)
					{
						// If the platform request fails, notifyDestroyed is skipped and only the
						// stack trace is printed.
						ex.printStackTrace();
					}
			}

			this.curtainWidth = 0;
			this.curtainHeight = 0;
			this.pressed = false;
			this.selectedIndex = 0;
		}
	}
}
