/*
 * Assigns each request an increasing code and stores its callback under that code in a shared
 * static map. It then asks the activity for the permissions. handleResult removes the callback for
 * the returned code and reports each permission to it; codes that are unknown or already handled
 * are ignored. The map and the counter are only touched under the class lock.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runtime permission requests. Each request keeps its callback under its own request code until
 * the result comes back through handleResult.
 */
public final class Permissions {

	private static final HashMap<Integer, PermissionCallback> callbacks = new HashMap<>();

	private static int nextRequestCode = 1;

	public static boolean isCameraAllowed(Context context) {
		return isGranted(context, Manifest.permission.CAMERA);
	}

	static boolean isGranted(Context context, String permission) {
		return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static synchronized void request(Activity activity, PermissionCallback callback, ArrayList<String> permissions) {
		int requestCode = nextRequestCode++;
		callbacks.put(requestCode, callback);
		activity.requestPermissions(permissions.toArray(new String[0]), requestCode);
	}

	public static void handleResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionCallback callback;
		synchronized (Permissions.class) {
			// The callback is removed rather than read, so a second result for the same code
			// reaches no one.
			callback = callbacks.remove(requestCode);
		}
		if (callback == null) {
			return;
		}
		// A cancelled request comes back with no permissions, and the callback is not called.
		for (int i = 0; i < permissions.length; i++) {
			// A permission with no matching entry in grantResults counts as denied.
			callback.onResult(permissions[i], i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
		}
	}
}
