/*
 * A settings screen that takes part in the ActivityHelper life cycle. onCreate makes the helper,
 * copies its prefs, runs onInit and then createPreferences. onResume, onPause and onDestroy are
 * passed on as onResumeCheck, onSuspend and onRelease. Subclasses build their rows in
 * createPreferences with the category helpers, and permission results are handed to Permissions.
 */
package com.dorlavia.android.util.widget.preference;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;

import unnamed.ActivityHelper;
import unnamed.Messages;
import unnamed.Permissions;

/**
 * A settings screen with the life cycle of PActivity. createPreferences builds the screen in
 * onCreate, after onInit; the Reset row (ResetClickListener) calls it again.
 */
public abstract class PPreferenceActivity extends PreferenceActivity implements ActivityHelper.Listener {

	private ActivityHelper helper;

	protected SharedPreferences prefs;

	/**
	 * Runs once in onCreate and again from ResetClickListener after the settings are cleared; the
	 * category helpers add to the current screen on every call.
	 */
	public abstract void createPreferences();

	@Override
	public boolean isPremium() {
		// Settings screens never report premium.
		return false;
	}

	@Override
	public void onInit() {
	}

	@Override
	public void onRelease() {
	}

	@Override
	public void onSuspend() {
	}

	@Override
	public void onResumeCheck() {
	}

	/**
	 * Adds a category with this title to the screen and returns it.
	 */
	public PreferenceCategory createCategory(String title) {
		PreferenceCategory category = new PreferenceCategory(this);
		category.setTitle(title);
		// getPreferenceScreen must already be set when this runs, so a subclass gives the activity
		// a screen before adding categories.
		getPreferenceScreen().addPreference(category);
		return category;
	}

	public PreferenceCategory createColorCategory() {
		return createCategory(Messages.get("colors"));
	}

	public PreferenceCategory createAdvancedCategory() {
		return createCategory(Messages.get("advanced"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new ActivityHelper(this);
		// prefs is set before init and createPreferences so that both can read the settings.
		prefs = helper.prefs;
		helper.init();
		createPreferences();
	}

	@Override
	protected void onResume() {
		super.onResume();
		helper.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		helper.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		helper.destroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Every request code goes to Permissions, which matches it to its pending callback.
		Permissions.handleResult(requestCode, permissions, grantResults);
	}
}
