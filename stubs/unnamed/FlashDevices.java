/*
 * Stand-in for the camera flash devices: one device, supported when the phone has a flash.
 */
package unnamed;

import android.content.Context;

public final class FlashDevices {

	public static FlashDevice get(Context context) {
		return new FlashDevice(DeviceCheck.hasCameraFlash(context));
	}
}
