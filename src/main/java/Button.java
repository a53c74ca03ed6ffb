public final class Button
{
	int left;
	int top;
	int width;
	boolean selected;

	public Button()
	{
		left=40;
		top=467;
		width=110;
		selected=false;
	}
}
