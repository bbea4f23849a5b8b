/*
 * Creates preference rows for a settings screen. Check boxes are titled by looking up their key in
 * the string table, so a missing entry shows the key itself.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

/**
 * Builds the settings rows; their titles come from the string table.
 */
public final class PreferenceFactory {

	public static String getLabel(String key) {
		return Messages.get(key);
	}

	public static CheckBoxPreference createCheckBox(Context context, String key, boolean defaultValue) {
		CheckBoxPreference checkBox = new CheckBoxPreference(context);
		checkBox.setKey(key);
		checkBox.setTitle(getLabel(key));
		checkBox.setDefaultValue(defaultValue);
		return checkBox;
	}

	public static Preference createPreference(Context context) {
		// The row is returned bare, with no key or title set.
		return new Preference(context);
	}
}
