/**
 * Scene state: two edge flags, a frame timer and five start coordinates.
 */
public final class ConcededScene
{
    boolean edgeRowDrawn = false;
    boolean belowEdge = false;
    int[] startX  = {0,100,100,100,0};
    int[] startY = {210,170,110,220,140};
    int timer = 0;
}
