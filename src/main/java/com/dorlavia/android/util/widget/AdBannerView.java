/*
 * A plain FrameLayout type that AdService.showBannerOnBottom takes as the banner's container.
 */
package com.dorlavia.android.util.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame that a banner ad is placed in.
 */
public class AdBannerView extends FrameLayout {

	public AdBannerView(Context context) {
		super(context);
	}
}
