/**
 * Callback that sets the state of the controller it was built with to 2.
 */
final class StateBackAction implements Callback
{
    private GameController controller;
    StateBackAction( final GameController controller )
    {
        this.controller = controller;
    }

    public final void run()
    {
        controller.state = 2;
    }

}
