/*
 * Asks the package manager whether the device declares a camera flash feature.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class DeviceCheck {

	public static boolean hasCameraFlash(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
	}
}
