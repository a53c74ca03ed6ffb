/*
 * Holds the ball marker position, which starts at Fighter.screenCenterX and y 150, and draws it.
 */
import javax.microedition.lcdui.Graphics;

public final class Cursor {
	int cursorY;
	int cursorX;
	int frame;
	
	public Cursor()
	{
		cursorX=Fighter.screenCenterX;
		cursorY=150;
	}
	
	public final void draw(Graphics g)
	{
		// frame/2 shows each 15-pixel shadow column for two ticks; itemBonuses[4] shifts the ball
		// sprite down by 33-pixel blocks.
		g.drawRegion(ImageBank.ballShadowImage,frame/2*15,0,15,11,0,cursorX-5,cursorY-6,0);
		g.drawRegion(ImageBank.ballImage,0,frame/2*11+PitchScreen.itemBonuses[4]*33,15,11,0,cursorX-6,cursorY-8,0);
	}
}
