public final class StageData
{
    boolean loaded = false;
    boolean ready = false;
    int[] values  = {0,100,100,100,0};
    int[] positions = {210,170,110,220,140};
    int index = 0;
}
