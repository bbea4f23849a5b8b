/*
 * A settings row that stores one colour as an int. Its icon is a 32dp swatch, redrawn from the
 * stored value after the initial value is set and after each pick. A click builds a dialog with a
 * four-column grid of 48dp swatches from COLORS. A pick goes through the change listener and is
 * stored only if the listener accepts it, and the dialog closes either way.
 */
package com.dorlavia.android.util.widget.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.Preference;
import android.view.View;
import android.widget.GridLayout;

import unnamed.PreferenceFactory;
import unnamed.ScreenUtil;

/**
 * A colour row: its title is the key's label and its icon a swatch of the stored colour. A click
 * opens a dialog of colour swatches; a pick stores the int colour under the key.
 */
public class ColorPickerPreference extends Preference {

	/**
	 * Twelve choices, shown as three rows of four in the dialog grid; the hex literals are fully
	 * opaque ARGB.
	 */
	static final int[] COLORS = {Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE, 0xFFC62828, 0xFFFF8F00,
			0xFFFFEB3B, 0xFF2E7D32, 0xFF00ACC1, 0xFF1565C0, 0xFF6A1B9A, 0xFFD81B60};

	private final int defaultColor;

	public ColorPickerPreference(Context context, String key, int defaultColor) {
		super(context);
		this.defaultColor = defaultColor;
		setKey(key);
		setTitle(PreferenceFactory.getLabel(key));
		setDefaultValue(defaultColor);
	}

	public int getColor() {
		// Falls back to the constructor default when nothing is stored yet.
		return getPersistedInt(defaultColor);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// On first use the default is written, so later reads and the swatch see it.
		if (!restorePersistedValue) {
			persistInt((Integer) defaultValue);
		}
		showSwatch();
	}

	private void showSwatch() {
		int size = ScreenUtil.dpToPx(getContext(), 32);
		GradientDrawable swatch = new GradientDrawable();
		swatch.setColor(getColor());
		swatch.setStroke(1, Color.GRAY);
		swatch.setSize(size, size);
		setIcon(swatch);
	}

	@Override
	protected void onClick() {
		final AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(getTitle()).create();
		GridLayout grid = new GridLayout(getContext());
		grid.setColumnCount(4);
		int size = ScreenUtil.dpToPx(getContext(), 48);
		for (final int color : COLORS) {
			View swatch = new View(getContext());
			swatch.setBackgroundColor(color);
			GridLayout.LayoutParams params = new GridLayout.LayoutParams();
			params.width = size;
			params.height = size;
			// The margin is an eighth of the swatch size on each side, 6dp for a 48dp swatch.
			params.setMargins(size / 8, size / 8, size / 8, size / 8);
			grid.addView(swatch, params);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A rejected pick stores nothing and keeps the old swatch.
					if (callChangeListener(color)) {
						persistInt(color);
						showSwatch();
					}
					dialog.dismiss();
				}
			});
		}
		dialog.setView(grid);
		dialog.show();
	}
}
