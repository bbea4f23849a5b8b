/*
 * Holds the lighter's state and applies each action to it, telling every registered listener in
 * the order they were added. toggleLid, spark and blow are the entry points used by the view, the
 * accelerometer and the blow detector. Closing and blowing share extinguish, which in concert mode
 * only warns.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The lighter's rules: the lid opens and closes, a spark with the lid open lights the flame, a
 * blow or closing the lid puts it out. In concert mode the flame cannot be put out: a warning is
 * given instead.
 */
public class LighterController {

	public static class State {
		public boolean open;

		/**
		 * The flame burns.
		 */
		public boolean active;
	}

	public final State state = new State();

	public boolean concertMode;

	public BlowDetector blowDetector;

	private final ArrayList<ControllerListener> listeners = new ArrayList<>();

	public void addListener(ControllerListener listener) {
		// Registering a listener also points it back at this controller.
		listener.controller = this;
		listeners.add(listener);
	}

	public void toggleLid() {
		// A burning lighter must have its flame put out before it can close; in concert mode that
		// fails, so the lid stays open and only a warning is given.
		if (state.open && state.active && !extinguish()) {
			return;
		}
		state.open = !state.open;
		for (ControllerListener listener : listeners) {
			listener.onLidChanged(state.open);
		}
	}

	public void spark() {
		// With the lid closed a spark does nothing, not even onSpark.
		if (!state.open) {
			return;
		}
		for (ControllerListener listener : listeners) {
			listener.onSpark();
		}
		// Every spark calls onSpark, but onLight runs only for the spark that lights the flame.
		if (!state.active) {
			state.active = true;
			for (ControllerListener listener : listeners) {
				listener.onLight();
			}
		}
	}

	public void blow() {
		if (state.active) {
			extinguish();
		}
	}

	/**
	 * @return false when concert mode keeps the flame burning
	 */
	private boolean extinguish() {
		if (concertMode) {
			for (ControllerListener listener : listeners) {
				listener.onWarning();
			}
			return false;
		}
		// state.active is cleared before the listeners run, so they see the flame as out.
		state.active = false;
		for (ControllerListener listener : listeners) {
			listener.onExtinguish();
		}
		return true;
	}
}
