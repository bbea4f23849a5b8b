/*
 * Stand-in for the camera flash device: it drives no camera, it only holds its controller.
 */
package unnamed;

public class FlashDevice {

	private final boolean supported;

	public FlashController controller;

	FlashDevice(boolean supported) {
		this.supported = supported;
	}

	public boolean isSupported() {
		return supported;
	}

	public void attach(FlashController controller) {
		this.controller = controller;
	}
}
