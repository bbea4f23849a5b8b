package unnamed;

import android.content.Context;
import android.preference.EditTextPreference;

/**
 * A text row that shows its text under the title.
 */
public class PreferenceFactory$5 extends EditTextPreference {

	public PreferenceFactory$5(Context context) {
		super(context);
	}

	@Override
	public void setText(String text) {
		super.setText(text);
		setSummary(text);
	}
}
