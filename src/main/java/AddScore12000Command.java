/**
 * Adds 12000 to GameController.score, calls Storage.save, then sets the owning controller's state
 * to 1.
 */
final class AddScore12000Command implements Callback {
	private GameController owner;

	AddScore12000Command(GameController controller) {
		owner = controller;
	}

	public final void run() {
		GameController.score += 12000;
		Storage.save();
		owner.state = 1;
	}
}
