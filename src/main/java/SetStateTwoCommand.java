/**
 * Sets the owning controller's state to 2 when run.
 */
final class SetStateTwoCommand implements Callback {
	private GameController owner;

	SetStateTwoCommand(GameController controller) {
		owner = controller;
	}

	public final void run() {
		owner.state = 2;
	}
}
