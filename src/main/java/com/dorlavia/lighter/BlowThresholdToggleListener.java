/*
 * Reacts to the microphone checkbox. Turning it on without audio permission rejects the change and
 * requests the permission, and BlowThresholdPermissionCallback checks the box later if the
 * permission is granted. Every other change is accepted, and the threshold slider is enabled or
 * disabled to match.
 */
package com.dorlavia.lighter;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.dorlavia.android.util.widget.preference.SeekBarPreference;

import unnamed.AudioPermission;

final class BlowThresholdToggleListener implements Preference.OnPreferenceChangeListener {
    private final Preferences activity;

    /**
     * Package visible, with the slider below, so the permission callback can tick the box and
     * enable the slider after a grant.
     */
    final CheckBoxPreference microPreference;

    final SeekBarPreference thresholdPreference;

    BlowThresholdToggleListener(final Preferences activity, final CheckBoxPreference microPreference, final SeekBarPreference thresholdPreference) {
        this.activity = activity;
        this.microPreference = microPreference;
        this.thresholdPreference = thresholdPreference;
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
        if ((Boolean) newValue && !AudioPermission.isGranted(activity)) {
            AudioPermission.request(activity, new BlowThresholdPermissionCallback(this, newValue));
            // Returning false keeps the box unchecked until the permission result arrives.
            return false;
        }
        thresholdPreference.setEnabled((Boolean) newValue);
        return true;
    }
}
