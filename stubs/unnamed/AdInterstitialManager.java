/*
 * Stand-in for the ad network's interstitial manager: no interstitial is ever loaded or shown; it
 * only keeps the state that AdServiceImpl hands it.
 */
package unnamed;

import android.app.Activity;

public class AdInterstitialManager {

	public String state = "created";

	public AdInterstitialManager(Activity activity) {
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

	/**
	 * @return false: no interstitial is shown on Back
	 */
	public boolean showWhenBack() {
		return false;
	}

	public void showWhenPartner() {
	}

	/**
	 * @return false: no partner ads
	 */
	public boolean isPartnerAdSupport() {
		return false;
	}
}
