/**
 * Marker state: x bounds 40 and 467, y 110, initially not rising.
 */
public final class AimMarker
{
	int leftX;
	int rightX;
	int y;
	boolean rising;

	public AimMarker()
	{
		leftX=40;
		rightX=467;
		y=110;
		rising=false;
	}
}
