/*
 * Slider for flame size, built with 35 and 100 as its ends and 80 as its default, the same default
 * Preferences.getFlameSize falls back to. Its end labels come from Messages under the keys small
 * and tall.
 */
package com.dorlavia.lighter;

import android.content.Context;
import android.widget.TextView;

import com.dorlavia.android.util.widget.preference.SeekBarPreference;

import unnamed.AppSettings;
import unnamed.Messages;

final class FlameSizePreference extends SeekBarPreference {
    private final Preferences activity;

    FlameSizePreference(final Preferences activity, final Context context, final String key) {
        super(context, key, 35, 100, 80);
        this.activity = activity;
    }

    @Override
    protected final void updateMinText(final TextView textView) {
        textView.setText(String.valueOf(Messages.get("small")));
    }

    @Override
    protected final void updateMaxText(final TextView textView) {
        textView.setText(String.valueOf(Messages.get("tall")));
    }

    @Override
    protected final void updateValueText(final TextView textView) {
        // The numeric value and the summary below are shown only when the debug app setting is
        // true, so users normally see just the end labels.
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
