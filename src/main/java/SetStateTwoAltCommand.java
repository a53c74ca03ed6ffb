/**
 * Sets the owning controller's state to 2 when run.
 */
final class SetStateTwoAltCommand implements Callback {
	private GameController owner;

	SetStateTwoAltCommand(GameController controller) {
		owner = controller;
	}

	public final void run() {
		owner.state = 2;
	}
}
