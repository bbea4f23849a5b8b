package com.dorlavia.android.util.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame that a banner ad is placed in.
 */
public class b extends FrameLayout {

	public b(Context context) {
		super(context);
	}
}
