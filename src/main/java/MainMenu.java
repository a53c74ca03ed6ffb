import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public final class MainMenu
{
	int selectedIndex = 0;
	int idleTicks = 0;
	int holdTicks = 0;
	int phase = 0;
	boolean pressed;

	public MainMenu()
	{
		int[] menuY = new int[] { 40, 55, 50, 57 };
		this.pressed = false;
	}

	public final void update()
	{
		if (!this.pressed)
		{
			if (Game.keyState[2])
			{
				this.selectedIndex--;
				Game.clearKeys();
			}
			else if (Game.keyState[8])
			{
				this.selectedIndex++;
				Game.clearKeys();
			}

			if (this.selectedIndex < 0)
			{
				this.selectedIndex = 3;
			}
			else if (this.selectedIndex > 3)
			{
				this.selectedIndex = 0;
			}

			if (Game.keyState[5] || Game.keyState[12])
			{
				this.pressed = true;
				Game.clearKeys();
			}
			else if (Game.keyState[13])
			{
				try {
					TMidlet.instance.destroyApp(true);
				} catch (MIDletStateChangeException ex) {
					ex.printStackTrace();
				}
			}
		}

		if (this.idleTicks > Game.screenWidth / 2 + 40)
		{
			switch (this.selectedIndex)
			{
				case 0:
					Game.screenId = 11;
					TeamSelect.multiPick = false;
					break;
				case 1:
					Game.screenId = 8;
					break;
				case 2:
					Game.screenId = 16;
					InfoScreen.openedFromGame = true;
					break;
				case 3:

					try
					{
						((MIDlet)TMidlet.instance).platformRequest("http://wap.portal.example");
						((MIDlet)TMidlet.instance).notifyDestroyed();
					}
					catch (ConnectionNotFoundException ex)
					{
						ex.printStackTrace();
					}
			}

			this.idleTicks = 0;
			this.holdTicks = 0;
			this.pressed = false;
			this.selectedIndex = 0;
		}
	}
}
