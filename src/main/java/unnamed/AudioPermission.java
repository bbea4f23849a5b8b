/*
 * Checks and requests the record-audio runtime permission through Permissions, passing the
 * callback on; the request wraps the permission in a one-item mutable list.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

public final class AudioPermission {

	public static boolean isGranted(Context context) {
		return Permissions.isGranted(context, Manifest.permission.RECORD_AUDIO);
	}

	public static void request(Activity activity, PermissionCallback callback) {
		Permissions.request(activity, callback, new ArrayList<>(Collections.singletonList(Manifest.permission.RECORD_AUDIO)));
	}
}
