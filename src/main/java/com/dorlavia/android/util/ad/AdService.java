/*
 * Extends AdController's life-cycle hooks with placing a banner in an AdBannerView frame and with
 * offering interstitials, one of which returns a boolean.
 */
package com.dorlavia.android.util.ad;

import unnamed.AdController;

import com.dorlavia.android.util.widget.AdBannerView;

/**
 * An ad controller that also places banners and offers interstitials.
 */
public interface AdService extends AdController {

	boolean isPartnerAdSupport();

	void showBannerOnBottom(AdBannerView adBannerView);

	boolean showInterstialWhenBack();

	void showInterstialWhenPartner();
}
