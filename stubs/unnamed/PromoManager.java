/*
 * Stand-in for the promotion service: ads go through the ad stand-ins, and the maker's other apps
 * open at the store address in settings.
 */
package unnamed;

import android.app.Activity;

import com.dorlavia.android.util.ad.AdServiceImpl;

public final class PromoManager {

	private static final PromoManager instance = new PromoManager();

	public static PromoManager getInstance() {
		return instance;
	}

	public AdController createAdController(Activity activity, boolean isFullScreen) {
		return new AdServiceImpl(activity);
	}

	public void showOtherApps(Activity activity) {
		SocialLinks.openSetting(activity, "promo.other.apps.url");
	}

	/**
	 * Nothing to fetch: the stand-in has no promotion server.
	 */
	public void refresh() {
	}
}
