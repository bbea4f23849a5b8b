/*
 * Loading screen that opens MainActivity once loading finishes.
 */
package com.dorlavia.lighter;

import android.content.Intent;

import com.dorlavia.android.util.loading.PLoadingActivity;

public class Launcher extends PLoadingActivity {

	@Override
	protected void onLoadingFinished() {
		startActivity(new Intent(Launcher.this, MainActivity.class));
	}
}
