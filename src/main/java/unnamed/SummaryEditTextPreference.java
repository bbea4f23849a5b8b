/*
 * Keeps the row's summary equal to its text by setting the summary again on every setText call.
 */
package unnamed;

import android.content.Context;
import android.preference.EditTextPreference;

/**
 * A text row that shows its text under the title.
 */
public class SummaryEditTextPreference extends EditTextPreference {

	public SummaryEditTextPreference(Context context) {
		super(context);
	}

	@Override
	public void setText(String text) {
		super.setText(text);
		setSummary(text);
	}
}
