/*
 * A settings row with a slider for an int from min to max. value holds the current number;
 * setValue stores it, persists it and writes it as the summary. The SeekBar works in offsets from
 * min, so onCreateView sets its range to max minus min and onProgressChanged adds min back.
 * Subclasses can reformat the min, max and value texts by overriding the update methods.
 */
package com.dorlavia.android.util.widget.preference;

import android.content.Context;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A slider row: min text, slider, max text and value text. It stores an int from min to max
 * under its key.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

	private final int min;

	private final int max;

	/**
	 * Starts at the default; onSetInitialValue replaces it with the stored value when there is
	 * one.
	 */
	private int value;

	/**
	 * Set only by onCreateView, and rewritten on each accepted progress change.
	 */
	private TextView valueView;

	public SeekBarPreference(Context context, String key, int min, int max, int defaultValue) {
		super(context);
		this.min = min;
		this.max = max;
		this.value = defaultValue;
		setKey(key);
		setDefaultValue(defaultValue);
	}

	public void setValue(int value) {
		this.value = value;
		persistInt(value);
		setSummary(String.valueOf(value));
	}

	protected void updateMinText(TextView textView) {
		textView.setText(String.valueOf(min));
	}

	protected void updateMaxText(TextView textView) {
		textView.setText(String.valueOf(max));
	}

	protected void updateValueText(TextView textView) {
		textView.setText(String.valueOf(value));
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// When restoring, the current value, still the default at this point, is the fallback if
		// nothing is stored.
		setValue(restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(LinearLayout.VERTICAL);
		row.addView(super.onCreateView(parent));
		LinearLayout slider = new LinearLayout(getContext());
		slider.setOrientation(LinearLayout.HORIZONTAL);
		TextView minView = new TextView(getContext());
		SeekBar seekBar = new SeekBar(getContext());
		TextView maxView = new TextView(getContext());
		valueView = new TextView(getContext());
		slider.addView(minView);
		slider.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		slider.addView(maxView);
		slider.addView(valueView);
		row.addView(slider);
		updateMinText(minView);
		updateMaxText(maxView);
		// VolumePreference's min 0 and max 100 give a bar from 0 to 100; with min 10 and value 25,
		// the bar would start at progress 15.
		seekBar.setMax(max - min);
		seekBar.setProgress(value - min);
		// The listener is attached after setProgress, so setting the start position does not call
		// onProgressChanged.
		seekBar.setOnSeekBarChangeListener(this);
		updateValueText(valueView);
		return row;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		int newValue = min + progress;
		// An unchanged value is skipped, and a change the listener rejects stores nothing while
		// the bar stays where the user moved it.
		if (newValue != value && callChangeListener(newValue)) {
			setValue(newValue);
			updateValueText(valueView);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
