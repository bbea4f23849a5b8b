package unnamed;

import android.content.Context;
import android.preference.ListPreference;

/**
 * A list row that shows its chosen entry under the title.
 */
public class PreferenceFactory$6 extends ListPreference {

	public PreferenceFactory$6(Context context) {
		super(context);
	}

	@Override
	public void setValue(String value) {
		super.setValue(value);
		setSummary(getEntry());
	}
}
