/**
 * Holds an x, y point set by the constructor; width and height start at zero.
 */
public final class Position
{
	int x;
	int y;
	int width;
	int height;

	public Position(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
