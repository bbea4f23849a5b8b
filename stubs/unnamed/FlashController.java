/*
 * Stand-in for the camera flash controller: it lights no flash, it only keeps whether it is on.
 */
package unnamed;

public class FlashController {

	public boolean enabled;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void stop() {
		enabled = false;
	}
}
