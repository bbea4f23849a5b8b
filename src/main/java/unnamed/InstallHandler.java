/*
 * A single-instance enum whose handleInstall logs the referrer extra of an install intent; an
 * absent extra is logged as null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public enum InstallHandler {
	INSTANCE;

	/**
	 * Logs the install referrer that an INSTALL_REFERRER broadcast carries.
	 */
	public void handleInstall(Context context, Intent intent) {
		AppLogger.instance.log("Install referrer: " + intent.getStringExtra("referrer"), "InstallHandler");
	}
}
