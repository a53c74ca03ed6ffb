/**
 * Callback that adds 5000 to GameController.score, saves through Storage, then sets the
 * controller's state to 1.
 */
final class StartGameAction implements Callback
{
    private GameController controller;
    StartGameAction( final GameController controller )
    {
        this.controller = controller;
    }

    public final void run()
    {
    	GameController.score+=5000;
        Storage.save();
        controller.state = 1;
    }

}
