/*
 * A list setting that stores auto, portrait or landscape under the key orientation, with labels
 * from Messages keys such as orientation.portrait. getRequestedOrientation turns the stored text
 * into an ActivityInfo constant for the caller to apply.
 */
package com.dorlavia.android.util.widget.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;

import unnamed.Messages;
import unnamed.SummaryListPreference;

/**
 * The screen orientation: auto, portrait or landscape.
 */
public class OrientationPreference extends SummaryListPreference {

	public static final String KEY = "orientation";

	/**
	 * These are the stored values; the first is the default, and getRequestedOrientation relies on
	 * their order.
	 */
	private static final String[] VALUES = {"auto", "portrait", "landscape"};

	public OrientationPreference(Context context, SharedPreferences prefs) {
		super(context);
		String[] names = new String[VALUES.length];
		for (int i = 0; i < VALUES.length; i++) {
			// For example, VALUES[1] gives the label key orientation.portrait.
			names[i] = Messages.get(KEY + "." + VALUES[i]);
		}
		setKey(KEY);
		setTitle(Messages.get(KEY));
		setEntries(names);
		setEntryValues(VALUES);
		setDefaultValue(VALUES[0]);
	}

	/**
	 * The ActivityInfo orientation for the stored choice.
	 */
	public static int getRequestedOrientation(SharedPreferences prefs) {
		// Reading with the same default as setDefaultValue means nothing stored counts as auto.
		String orientation = prefs.getString(KEY, VALUES[0]);
		if (VALUES[1].equals(orientation)) {
			return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}
		if (VALUES[2].equals(orientation)) {
			return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}
		// auto, a missing value or any unknown text all give UNSPECIFIED, which leaves the
		// orientation to the system.
		return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	}
}
