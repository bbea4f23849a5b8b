/*
 * Shows a centred loading text for LOADING_MILLIS, then runs the subclass's onLoadingFinished and
 * closes. The delay is posted on the main looper from onCreate and removed in onDestroy, so an
 * activity closed early never runs the finishing step.
 */
package com.dorlavia.android.util.loading;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.dorlavia.android.util.Style;

import unnamed.Messages;

/**
 * Shows a plain loading view, then calls onLoadingFinished and finishes itself.
 */
public abstract class PLoadingActivity extends Activity {

	/**
	 * One second passes before finishLoading runs.
	 */
	protected static final long LOADING_MILLIS = 1000;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable finishLoading = new Runnable() {
		@Override
		public void run() {
			onLoadingFinished();
			// Finishing only after the hook lets onLoadingFinished still use this activity.
			finish();
		}
	};

	protected abstract void onLoadingFinished();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView loadingView = Style.createTextView(this);
		loadingView.setGravity(Gravity.CENTER);
		loadingView.setText(Messages.get("loading"));
		setContentView(loadingView);
		handler.postDelayed(finishLoading, LOADING_MILLIS);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(finishLoading);
		super.onDestroy();
	}
}
