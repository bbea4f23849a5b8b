/*
 * A 0 to 100 slider stored under sound.volume, defaulting to 100. getVolume reads it with the same
 * default, so a user who never moved the slider gets full volume.
 */
package com.dorlavia.android.util.sound.ihm;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorlavia.android.util.widget.preference.SeekBarPreference;

import unnamed.Messages;

/**
 * The sound volume, 0 to 100, that the app's sounds play at.
 */
public class VolumePreference extends SeekBarPreference {

	public static final String KEY = "sound.volume";

	public VolumePreference(Context context) {
		super(context, KEY, 0, 100, 100);
		setTitle(Messages.get("volume"));
	}

	public static int getVolume(SharedPreferences prefs) {
		return prefs.getInt(KEY, 100);
	}
}
