/*
 * Passes an activity's life cycle stages back to that same activity through Listener: init goes to
 * onInit, resume to onResumeCheck, pause to onSuspend and destroy to onRelease. The constructor
 * casts the activity to Listener, so an activity that does not implement it fails with a
 * ClassCastException. prefs holds the app's default shared preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Shared life cycle of the library's activities: it hands each stage on to the activity as a
 * Listener, and holds the settings that the settings screen writes.
 */
public final class ActivityHelper {

	public interface Listener {
		boolean isPremium();

		void onInit();

		void onRelease();

		void onSuspend();

		void onResumeCheck();
	}

	public final SharedPreferences prefs;

	private final Activity activity;

	private final Listener listener;

	public ActivityHelper(Activity activity) {
		this.activity = activity;
		this.listener = (Listener) activity;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	public void init() {
		listener.onInit();
	}

	public void resume() {
		listener.onResumeCheck();
	}

	public void pause() {
		listener.onSuspend();
	}

	public void destroy() {
		listener.onRelease();
	}

	public void onConfigurationChanged() {
		// Logs the current orientation number under a tag built from the activity class.
		AppLogger.instance.log("Configuration changed: " + activity.getResources().getConfiguration().orientation,
				TagUtil.buildTag("helper ", activity.getClass()));
	}
}
