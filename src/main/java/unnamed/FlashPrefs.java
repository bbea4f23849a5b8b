/*
 * Reads and writes two flash settings in shared preferences, and the setters save asynchronously
 * with apply. The mode is stored as its enum name and read back with valueOf, so a stored name
 * that matches no FlashMode constant throws IllegalArgumentException. With nothing stored, the
 * caller's default is returned.
 */
package unnamed;

import android.content.SharedPreferences;

import com.dorlavia.android.util.camera.flash.FlashMode;

/**
 * The camera flash mode and whether the camera was authorized, kept in the settings.
 */
public final class FlashPrefs {

	public static void setCameraAuthorized(SharedPreferences prefs, boolean authorized) {
		prefs.edit().putBoolean("flash.camera.authorized", authorized).apply();
	}

	public static boolean isCameraAuthorized(SharedPreferences prefs) {
		// Reads false until setCameraAuthorized stores a value.
		return prefs.getBoolean("flash.camera.authorized", false);
	}

	public static void setFlashMode(SharedPreferences prefs, FlashMode mode) {
		prefs.edit().putString("flash.mode", mode.name()).apply();
	}

	public static FlashMode getFlashMode(SharedPreferences prefs, FlashMode defaultMode) {
		String mode = prefs.getString("flash.mode", null);
		return mode == null ? defaultMode : FlashMode.valueOf(mode);
	}
}
