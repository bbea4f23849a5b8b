/*
 * Slider for the blow threshold, built with -20 and -5 as its ends and -10 as its default, the
 * same default Preferences.getBlowThreshold falls back to. Its end labels come from CommonMessages
 * under the keys easy and hard.
 */
package com.dorlavia.lighter;

import android.content.Context;
import android.widget.TextView;

import com.dorlavia.android.util.widget.preference.SeekBarPreference;

import unnamed.AppSettings;
import unnamed.CommonMessages;

final class BlowThresholdPreference extends SeekBarPreference {
    private final Preferences activity;

    BlowThresholdPreference(final Preferences activity, final Context context, final String key) {
        // Preferences.getBlowThreshold negates the stored value, so the default -10 is read as 10
        // and the easy end, -20, is read as 20.
        super(context, key, -20, -5, -10);
        this.activity = activity;
    }

    @Override
    protected final void updateMinText(final TextView textView) {
        textView.setText(String.valueOf(CommonMessages.get("easy")));
    }

    @Override
    protected final void updateMaxText(final TextView textView) {
        textView.setText(String.valueOf(CommonMessages.get("hard")));
    }

    @Override
    protected final void updateValueText(final TextView textView) {
        // The numeric value is drawn only when the debug app setting is true; otherwise the text
        // view is left as it is.
        if (AppSettings.getInstance().getBoolean("debug")) {
            super.updateValueText(textView);
        }
    }

    @Override
    public final void setSummary(final CharSequence summary) {
        if (AppSettings.getInstance().getBoolean("debug")) {
            super.setSummary(summary);
        }
    }
}
