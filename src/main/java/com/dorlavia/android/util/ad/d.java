package com.dorlavia.android.util.ad;

import unnamed.AdController;

import com.dorlavia.android.util.widget.b;

/**
 * An ad controller that also places banners and offers interstitials.
 */
public interface d extends AdController {

	boolean isPartnerAdSupport();

	void showBannerOnBottom(b adBannerView);

	boolean showInterstialWhenBack();

	void showInterstialWhenPartner();
}
