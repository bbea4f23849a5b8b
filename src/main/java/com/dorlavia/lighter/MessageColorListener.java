/*
 * Enables the engraving colour picker only while the engraving text being saved contains a
 * non-whitespace character, and always accepts the text.
 */
package com.dorlavia.lighter;

import android.preference.Preference;

import com.dorlavia.android.util.widget.preference.ColorPickerPreference;

final class MessageColorListener implements Preference.OnPreferenceChangeListener {
    private final Preferences activity;

    private final ColorPickerPreference colorPreference;

    MessageColorListener(final Preferences activity, final ColorPickerPreference colorPreference) {
        this.activity = activity;
        this.colorPreference = colorPreference;
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
        // For example, "  " greys the picker out, while " a" enables it.
        colorPreference.setEnabled(Preferences.isNonBlank(newValue));
        return true;
    }
}
