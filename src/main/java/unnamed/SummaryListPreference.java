/*
 * After each setValue, sets the summary to the entry label for the new value; getEntry gives null
 * when the value matches no entry.
 */
package unnamed;

import android.content.Context;
import android.preference.ListPreference;

/**
 * A list row that shows its chosen entry under the title.
 */
public class SummaryListPreference extends ListPreference {

	public SummaryListPreference(Context context) {
		super(context);
	}

	@Override
	public void setValue(String value) {
		super.setValue(value);
		setSummary(getEntry());
	}
}
