package com.dorlavia.android.util.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import unnamed.l;

public class AdServiceImpl implements d {

	private final unnamed.d adBannerManager;
	private final l adInterstitialManager;
	
	public AdServiceImpl(Activity activity) {
		adBannerManager = new unnamed.d(activity);
		adInterstitialManager = new l(activity);
	}

	//////////////
	// Metthods //
	//////////////
	
	@Override
	public void destroy() {
		adBannerManager.c();
		adInterstitialManager.c();
	}

	/**
	 * A static call on the banner class that uses no instance state.
	 */
	public int getMinHeightForAd(Context context) {
		return unnamed.d.a(context);
	}

	@Override
	public boolean isPartnerAdSupport() {
		return adInterstitialManager.f();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		adBannerManager.a(newConfig);
	}
	
	@Override
	public void pause() {
		adBannerManager.b();
		adInterstitialManager.b();
	}
	
	@Override
	public void resume() {
		adBannerManager.a();
		adInterstitialManager.a();
	}
	
	@Override
	public void showBannerOnBottom(com.dorlavia.android.util.widget.b adBannerView) {
		// The one-argument overload always passes testMode true; call the two-argument form with
		// false to change that.
		showBannerOnBottom(adBannerView, true);
	}

	public void showBannerOnBottom(com.dorlavia.android.util.widget.b adBannerView, boolean testMode) {
		// The second argument selects the position: false here places the banner at the bottom,
		// true in showBannerOnTop.
		adBannerManager.a(adBannerView, false, testMode);
	}

	public void showBannerOnTop(com.dorlavia.android.util.widget.b adBannerView) {
		// Like the bottom variant, this defaults testMode to true.
		showBannerOnTop(adBannerView, true);
	}

	public void showBannerOnTop(com.dorlavia.android.util.widget.b adBannerView, boolean testMode) {
		adBannerManager.a(adBannerView, true, testMode);
	}

	@Override
	public boolean showInterstialWhenBack() {
		return adInterstitialManager.d();
	}
	
	@Override
	public void showInterstialWhenPartner() {
		adInterstitialManager.e();
	}

}
