/*
 * Menu screen with launch, settings and Facebook buttons. The launch button opens the lighter
 * directly when audio permission is held; otherwise it requests RECORD_AUDIO. onPermissionResult
 * saves the answer as the micro preference and then starts the lighter either way. onInit turns
 * the micro preference off while the permission is missing.
 */
package com.dorlavia.lighter;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.dorlavia.android.util.app.MenuActivity;
import com.dorlavia.lighter.free.R;

import unnamed.AudioPermission;
import unnamed.MenuButtons;
import unnamed.Messages;
import unnamed.PermissionCallback;

public class MainActivity extends MenuActivity {

	@Override
	public final void onInit() {
		super.onInit();
		if (!AudioPermission.isGranted(this)) {
			// Keeps the micro preference false while the permission is missing, so LighterActivity
			// does not start the microphone.
			Preferences.setMicroEnabled(prefs, false);
		}
	}

	@Override
	protected final void onPermissionResult(String permission, boolean granted) {
		super.onPermissionResult(permission, granted);
		if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
			// The lighter opens whether or not the permission was granted; a refusal only turns
			// the micro preference off.
			Preferences.setMicroEnabled(prefs, granted);
			Intent intent = new Intent(MainActivity.this, getLaunchActivityClass());
			startActivity(intent);
			logEvent("Start");
		}
	}

	@Override
	public void onMenuButtonsReady(MenuButtons menuButtonsContainer) {
		setupLaunchButton(menuButtonsContainer);
		setupSettingsButton(menuButtonsContainer);
		setupFacebookButton(menuButtonsContainer);
	}

	@Override
	protected final int getLogoResId() {
		return R.drawable.lighter_presentation;
	}

	/**
	 * Both launch paths read the target from here, and it is not final, so a subclass can open a
	 * different activity.
	 */
	public Class getLaunchActivityClass() {
		return LighterActivity.class;
	}

	@Override
	public final boolean isPremium() {
		return true;
	}

	@Override
	public void openSettings() {
		Intent intent = new Intent(this, Preferences.class);
		this.startActivity(intent);
	}

	protected final void setupLaunchButton(MenuButtons menuButtonsContainer) {
		// setup 'start' button
		final Button startButton = menuButtonsContainer.createButton();
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!AudioPermission.isGranted(MainActivity.this)) {
					AudioPermission.request(MainActivity.this, new PermissionCallback() {
						@Override
						public void onResult(String permission, boolean granted) {
							// The callback goes through onPermissionResult, so a button-triggered
							// request saves the micro preference and opens the lighter.
							onPermissionResult(permission, granted);
						}
					});
				} else {
					Intent intent = new Intent(MainActivity.this, getLaunchActivityClass());
					startActivity(intent);
				}
			}
		});
		startButton.setText(Messages.get("launch"));
	}
}
