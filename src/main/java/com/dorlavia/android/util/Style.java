/*
 * Builds plain views whose sizes and colours come from AppSettings, read from settings.properties.
 * Text sizes are read as ints and applied in scaled pixels, and colours are parsed by
 * AppSettings.getColor. Each factory reads its keys again on every call, and a key missing from
 * the settings makes AppSettings throw.
 */
package com.dorlavia.android.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppSettings;

/**
 * The library's views, sized and coloured by the style settings.
 */
public final class Style {

	/**
	 * Same as createLinearLayout; both return a layout that fills its parent in both directions.
	 */
	public static LinearLayout createLayout(Context context) {
		return createLinearLayout(context);
	}

	public static LinearLayout createLinearLayout(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return layout;
	}

	public static TextView createTextView(Context context) {
		TextView textView = new TextView(context);
		// The key holds an int, so 16 gives 16sp text; no colour is set, so the theme's text
		// colour stays.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.getInstance().getInt("style.text.size"));
		return textView;
	}

	public static TextView createTextView(Context context, String sizeKey, String colorKey) {
		TextView textView = new TextView(context);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.getInstance().getInt(sizeKey));
		textView.setTextColor(AppSettings.getInstance().getColor(colorKey));
		return textView;
	}

	public static TextView createHeaderView(Context context) {
		// A header shares the body text size but takes the title colour and a bold face.
		TextView textView = createTextView(context, "style.text.size", "style.text.title.color");
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		return textView;
	}

	public static void styleEditText(EditText editText) {
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.getInstance().getInt("style.text.size"));
		// Single-line mode keeps the field to one line of text.
		editText.setSingleLine(true);
	}
}
