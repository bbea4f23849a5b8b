/*
 * Shows the settings activity's enabled or disabled toast whenever the concert mode checkbox
 * changes, and always accepts the change.
 */
package com.dorlavia.lighter;

import android.preference.Preference;

final class ConcertModeListener implements Preference.OnPreferenceChangeListener {
    private final Preferences activity;

    ConcertModeListener(final Preferences activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
        // A null or non-Boolean value is treated as off and shows the disabled toast.
        if (null == newValue || !(newValue instanceof Boolean) || !(Boolean) newValue) {
            activity.disabledToast.show();
        } else {
            activity.enabledToast.show();
        }
        return true;
    }
}
