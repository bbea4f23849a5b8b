/*
 * Implements AdService by delegating to a banner manager and an interstitial manager, both built
 * from the same Activity. Pause, resume and destroy go to both managers, banner first, while
 * configuration changes reach only the banner manager. The banner methods differ only in the top
 * flag they pass, and each one-argument overload defaults to test mode.
 */
package com.dorlavia.android.util.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.dorlavia.android.util.widget.AdBannerView;

import unnamed.AdBannerManager;
import unnamed.AdInterstitialManager;

public class AdServiceImpl implements AdService {

	private final AdBannerManager adBannerManager;
	private final AdInterstitialManager adInterstitialManager;
	
	public AdServiceImpl(Activity activity) {
		adBannerManager = new AdBannerManager(activity);
		adInterstitialManager = new AdInterstitialManager(activity);
	}

	//////////////
	// Metthods //
	//////////////
	
	@Override
	public void destroy() {
		adBannerManager.destroy();
		adInterstitialManager.destroy();
	}

	/**
	 * Static lookup through AdBannerManager needing only a Context, so it does not use this
	 * instance's managers.
	 */
	public int getMinHeightForAd(Context context) {
		return AdBannerManager.getMinHeightForAd(context);
	}

	@Override
	public boolean isPartnerAdSupport() {
		return adInterstitialManager.isPartnerAdSupport();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The interstitial manager is not told about configuration changes.
		adBannerManager.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void pause() {
		adBannerManager.pause();
		adInterstitialManager.pause();
	}
	
	@Override
	public void resume() {
		adBannerManager.resume();
		adInterstitialManager.resume();
	}
	
	@Override
	public void showBannerOnBottom(AdBannerView adBannerView) {
		// Passes true as testMode; callers wanting otherwise must use the two-argument overload.
		showBannerOnBottom(adBannerView, true);
	}

	public void showBannerOnBottom(AdBannerView adBannerView, boolean testMode) {
		// Passing false places the banner at the bottom; showBannerOnTop passes true.
		adBannerManager.showBanner(adBannerView, false, testMode);
	}

	public void showBannerOnTop(AdBannerView adBannerView) {
		showBannerOnTop(adBannerView, true);
	}

	public void showBannerOnTop(AdBannerView adBannerView, boolean testMode) {
		adBannerManager.showBanner(adBannerView, true, testMode);
	}

	@Override
	public boolean showInterstialWhenBack() {
		return adInterstitialManager.showWhenBack();
	}
	
	@Override
	public void showInterstialWhenPartner() {
		adInterstitialManager.showWhenPartner();
	}

}
