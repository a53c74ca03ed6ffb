public final class StageData
{
    boolean started = false;
    boolean cleared = false;
    int[] stageScores  = {0,100,100,100,0};
    int[] stageTargets = {210,170,110,220,140};
    int stageIndex = 0;
}
