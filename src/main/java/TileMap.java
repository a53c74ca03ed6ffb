/*
 * Loads a fixed 26 by 15 tile map from the "/san1" resource, one byte per tile. It also works out
 * the map's pixel size and how far the map extends beyond the screen.
 */
import java.io.InputStream;

public final class TileMap
{
	static int mapWidth;
	static int mapHeight;
	int pixelWidth;
	private int pixelHeight;
	int offsetX;
	int offsetY;
	public static byte[] tiles;
	
	
	public TileMap()
	{
	}

	public final void load()
	{
		mapWidth=26;
		mapHeight=15;
		pixelWidth=mapWidth*20;
		pixelHeight=mapHeight*20;
		// This is the scroll range; for example, 520 minus a 240-pixel-wide screen gives 280.
		offsetX=pixelWidth-GameScreen.screenWidth;
		offsetY=pixelHeight-GameScreen.screenHeight;
		try
		{
			InputStream inputstream=getClass().getResourceAsStream("/san1");
			int j=mapWidth*mapHeight;
			// The array is allocated before reading, so if a read throws, the exception is printed
			// and the remaining tiles stay 0.
			tiles=new byte[j];
			for(int i=0;i<j;i++)
				tiles[i]=(byte)inputstream.read();
			inputstream.close();

		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
