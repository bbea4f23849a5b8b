/*
 * Slider for lid sensibility, built with 105 and 210 as its ends and 150 as its default, the same
 * default Preferences.getLidSensibility falls back to. Its end labels come from Messages under the
 * keys low and high.
 */
package com.dorlavia.lighter;

import android.content.Context;
import android.widget.TextView;

import com.dorlavia.android.util.widget.preference.SeekBarPreference;

import unnamed.AppSettings;
import unnamed.Messages;

final class LidSensibilityPreference extends SeekBarPreference {
    private final Preferences activity;

    LidSensibilityPreference(final Preferences activity, final Context context, final String key) {
        super(context, key, 105, 210, 150);
        this.activity = activity;
    }

    @Override
    protected final void updateMinText(final TextView textView) {
        textView.setText(String.valueOf(Messages.get("low")));
    }

    @Override
    protected final void updateMaxText(final TextView textView) {
        textView.setText(String.valueOf(Messages.get("high")));
    }

    @Override
    protected final void updateValueText(final TextView textView) {
        // The numeric value is drawn only when the debug app setting is true.
        if (AppSettings.getInstance().getBoolean("debug")) {
            super.updateValueText(textView);
        }
    }

    @Override
    public final void setSummary(final CharSequence summary) {
        // Summary text is dropped unless the debug app setting is true.
        if (AppSettings.getInstance().getBoolean("debug")) {
            super.setSummary(summary);
        }
    }
}
