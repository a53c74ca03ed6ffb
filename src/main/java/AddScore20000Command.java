/**
 * Adds 20000 to GameController.score, calls Storage.save, then sets the owning controller's state
 * to 1.
 */
final class AddScore20000Command implements Callback {
	private GameController owner;

	AddScore20000Command(GameController controller) {
		owner = controller;
	}

	public final void run() {
		GameController.score += 20000;
		Storage.save();
		owner.state = 1;
	}
}
