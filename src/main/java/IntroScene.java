import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class IntroScene
{
    private boolean edgeRowDrawn = false;
    private boolean belowEdge = false;
    static int formation = 0;
    static int shownPlayer = 0;
    private int[] legFrames = {0,0,1,1};
    private int legFrame;
    private int tick        = 0;
    private int titleX      = 200;
    private int titleY      = 200;
    private int timer      = 0;
    static Vector sprites    = new Vector();
    public final void render(final Graphics g)
    {
    	// sky on the upper half, the first ground row uses the edge tile
    	for(int i=0;i<=GameScreen.screenHeight;i+=20)
        {
            if ( edgeRowDrawn ) belowEdge = true;
            for(int j=0;j<=GameScreen.screenWidth;j+=20)
            {
                if (  i < GameScreen.screenHeight/2 )
                {
                    g.drawRegion(ImageBank.tiles,0,180,20,20,0,j,i,0);
                }
                else if(!belowEdge)
                {
                    g.drawRegion(ImageBank.tiles,0,20,20,20,0,j,i,0);
                    edgeRowDrawn = true;
                }
                else g.drawRegion(ImageBank.tiles,0,0,20,20,0,j,i,0);
            }
        }
        edgeRowDrawn = false;
        belowEdge = false;
        Hud.drawFrameSS(g, 0);
        g.drawImage(ImageBank.banner, GameScreen.screenWidth/2-57, GameScreen.screenHeight/4, 0);
        g.drawRegion(ImageBank.runningLegs,0,(Layer.team1Index+legFrames[legFrame])*40+29,21,11,2,titleX-10,titleY-8,0);
        g.drawRegion(ImageBank.player,0,GameScreen.teams.playerIndexes[Layer.team1Index/2][SelectScreen.lineup[shownPlayer]]*23,22,23,2,titleX-11,titleY-31, 0);
        g.drawImage(ImageBank.playerArms,titleX-7,titleY-16, 0);
        for(int i=0;i<sprites.size();i++)
        {
            ((Fighter)sprites.elementAt(i)).paint(g);
        }
    }

    public final void update()
    {
    	timer++;
        if(titleX>GameScreen.screenWidth/2-40)
        {
            titleX-=2;
            if(legFrame<3) legFrame++;
            else legFrame = 0;
        }
        tick++;
        if(titleY>GameScreen.screenHeight/2+30) titleY--;
        if(sprites.size()==0)
        {
            for(int i=0;i<3;i++)
            {
                Fighter j = new Fighter(0,0);
                j.posX = GameScreen.screenWidth/2+i*30;
                j.posY = GameScreen.screenHeight/2-10+i*50;
                j.playerState = 1;
                j.index = i+5;
                sprites.addElement(j);
            }
        }
        for(int i=0;i<sprites.size();i++)
        {
            ((Fighter)sprites.elementAt(i)).update();
        }
        Layer.introMode = 1;
        if(Layer.direction==-1)
        {
        	Layer.playing = false;
        	Layer.inIntro = true;
        }
        if(timer==60)
        {
            for(int i=0;i<Layer.players.size();i++)
            {
            	int[] j = null;
            	Fighter k = (Fighter)Layer.players.elementAt(i);
                j = TeamData.getLeftSlot(k.index,formation);
            	k.posX = j[0];
                k.posY = j[1];
            }
            for(int i=0;i<Layer.enemies.size();i++)
            {
            	int[] j = null;
            	Enemy k = (Enemy)Layer.enemies.elementAt(i);
                j = TeamData.getRightSlot(k.index,formation);
            	k.posX = j[0];
                k.posY = j[1];
            }

        }
        else if(timer>65)
        {
        	sprites.removeAllElements();
            GameScreen.cameraX = Fighter.centerX/2;
            Layer.inIntro = false;
            Layer.playing = true;
            GameScreen.screenId = 0;
            PlayerSprite p = (PlayerSprite)Layer.playerSprites.elementAt(0);
            p.posX = Fighter.centerX;
            timer=0;
            Layer.introMode = 0;
            Layer.isTransition = false;
            titleX = 200;
        	titleY = 200;
        }
    }
}
