/*
 * A loading screen whose only finishing step is AdManager.showInterstitial with this activity,
 * called just before it finishes.
 */
package com.dorlavia.android.util.loading;

import unnamed.AdManager;

/**
 * The loading screen that PActivity opens on Back: when loading ends it offers the back
 * interstitial.
 */
public class PLoadingBackActivity extends PLoadingActivity {

	@Override
	protected void onLoadingFinished() {
		AdManager.showInterstitial(this);
	}
}
