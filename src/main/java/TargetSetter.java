 /**
  * Callback whose run() sets the given screen's activationState to 2.
  */
 final class TargetSetter implements Callback {

	private ActivationScreen target;

	TargetSetter(final ActivationScreen target) {
		this.target = target;
	}

	public final void run() {
		target.activationState = 2;
	}
}
