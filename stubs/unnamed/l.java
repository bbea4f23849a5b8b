/*
 * Stand-in for the ad network's interstitial manager: no interstitial is ever loaded or shown; it
 * only keeps the state that AdServiceImpl hands it.
 */
package unnamed;

import android.app.Activity;

public class l {

	public String state = "created";

	public l(Activity activity) {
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

	/**
	 * @return false: no interstitial is shown on Back
	 */
	public boolean d() {
		return false;
	}

	public void e() {
	}

	/**
	 * @return false: no partner ads
	 */
	public boolean f() {
		return false;
	}
}
