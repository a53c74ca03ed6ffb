/*
 * Base for drawable pitch objects, with a pixel position and an abstract paint.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Sprite
{
	int posX;
	int posY;
	
	public abstract void paint(Graphics g);
}
