/*
 * Logs each preference change through AppLogger as the key followed by the new value, then returns
 * true, so Android keeps the new value.
 */
package unnamed;

import android.preference.Preference;

/**
 * The skin list's change listener: logs the change and accepts it.
 */
public class LoggingChangeListener implements Preference.OnPreferenceChangeListener {

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		AppLogger.instance.log(preference.getKey() + " changed to " + newValue);
		return true;
	}
}
