/*
 * MIDlet entry point: the constructor creates the GameScreen canvas, shows it, and publishes both
 * in static fields that other classes use to return to the canvas.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class TMidlet extends MIDlet {

    public static GameScreen canvas;
    public static TMidlet instance;

    public TMidlet() {
        canvas = new GameScreen();
        instance = this;
        Display.getDisplay(this).setCurrent(canvas);
    }

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    protected void startApp() {
    }

}
