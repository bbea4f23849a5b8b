/*
 * Stand-in for the ad network's manager: there is no ad network here, so no interstitial is ever
 * shown and the banner has nothing to pause or resume.
 */
package unnamed;

import android.app.Activity;

public final class AdManager {

	/**
	 * @return false: no interstitial was shown
	 */
	public static boolean showInterstitial(Activity activity) {
		return false;
	}

	public static void pause(Activity activity, ContentLayout content) {
	}

	public static void resume(Activity activity, ContentLayout content) {
	}
}
