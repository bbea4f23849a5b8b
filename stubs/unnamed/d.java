/*
 * Stand-in for the ad network's banner manager: no banner is loaded; it only keeps the state that
 * AdServiceImpl hands it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.dorlavia.android.util.widget.b;

public class d {

	public String state = "created";

	public Configuration configuration;

	public d(Activity activity) {
	}

	/**
	 * The height a banner needs, in pixels: 50 dp.
	 */
	public static int a(Context context) {
		return ScreenUtil.dpToPx(context, 50);
	}

	public void a() {
		state = "resumed";
	}

	public void b() {
		state = "paused";
	}

	public void c() {
		state = "destroyed";
	}

	public void a(Configuration newConfig) {
		configuration = newConfig;
	}

	/**
	 * No banner to place: the view stays empty.
	 */
	public void a(b view, boolean top, boolean testMode) {
	}
}
