/*
 * One shared instance writes events to Android's log at info level, under the tag AppLogger unless
 * a tag is given.
 */
package unnamed;

import android.util.Log;

/**
 * Logs the app's events to Android's log.
 */
public final class AppLogger {

	public static final AppLogger instance = new AppLogger();

	private static final String TAG = "AppLogger";

	public void log(String event) {
		log(event, TAG);
	}

	public void log(String event, String tag) {
		Log.i(tag, event);
	}
}
