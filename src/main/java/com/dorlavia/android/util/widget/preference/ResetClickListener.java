/*
 * Clears all the default shared preferences at once with commit, then has the activity rebuild its
 * rows so their defaults apply again. Returning true marks the click as handled.
 */
package com.dorlavia.android.util.widget.preference;

import android.preference.Preference;

/**
 * The Reset row: clears every stored setting and rebuilds the screen, so each row shows its
 * default again.
 */
public class ResetClickListener implements Preference.OnPreferenceClickListener {

	private final PPreferenceActivity activity;

	public ResetClickListener(PPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.prefs.edit().clear().commit();
		activity.createPreferences();
		return true;
	}
}
