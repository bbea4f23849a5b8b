/*
 * Stand-in for the ad network's banner manager: no banner is loaded; it only keeps the state that
 * AdServiceImpl hands it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.dorlavia.android.util.widget.AdBannerView;

public class AdBannerManager {

	public String state = "created";

	public Configuration configuration;

	public AdBannerManager(Activity activity) {
	}

	/**
	 * The height a banner needs, in pixels: 50 dp.
	 */
	public static int getMinHeightForAd(Context context) {
		return ScreenUtil.dpToPx(context, 50);
	}

	public void resume() {
		state = "resumed";
	}

	public void pause() {
		state = "paused";
	}

	public void destroy() {
		state = "destroyed";
	}

	public void onConfigurationChanged(Configuration newConfig) {
		configuration = newConfig;
	}

	/**
	 * No banner to place: the view stays empty.
	 */
	public void showBanner(AdBannerView view, boolean top, boolean testMode) {
	}
}
