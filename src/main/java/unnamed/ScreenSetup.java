/*
 * Applies window settings to an activity in one static call. The orientation is read through
 * OrientationPreference from the default shared preferences.
 */
package unnamed;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import com.dorlavia.android.util.widget.preference.OrientationPreference;

public final class ScreenSetup {

	/**
	 * Before onCreate: no title, full screen, screen kept on, and the orientation chosen in the
	 * settings.
	 */
	public static void apply(Activity activity) {
		// requestWindowFeature must run before any content is set, or Android throws.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		// The same value is passed as both flags and mask, so these two flags are set and all
		// other flags stay as they were.
		activity.getWindow().setFlags(flags, flags);
		activity.setRequestedOrientation(OrientationPreference.getRequestedOrientation(PreferenceManager.getDefaultSharedPreferences(activity)));
	}
}
