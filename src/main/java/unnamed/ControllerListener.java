/*
 * The base for LighterController's listeners; addListener sets controller, so subclasses can call
 * back into it.
 */
package unnamed;

/**
 * Hears the lighter's changes; every hook does nothing unless overridden.
 */
public abstract class ControllerListener {

	public LighterController controller;

	public void onLidChanged(boolean open) {
	}

	public void onSpark() {
	}

	public void onLight() {
	}

	public void onExtinguish() {
	}

	public void onWarning() {
	}
}
