 /**
  * Callback whose run sets the given ActivationScreen's activationState to 1.
  */
 final class Callback2 implements Callback {

	private ActivationScreen target;

	Callback2(final ActivationScreen target) {
		this.target = target;
	}

	public final void run() {
		target.activationState = 1;
	}
}
