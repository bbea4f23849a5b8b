/*
 * Loads settings.properties once, through Messages.load, into a single instance and parses values
 * on every read. getString returns null for a missing key; getInt and getColor then throw, and
 * getBoolean gives false for anything but true in any case.
 */
package unnamed;

import android.graphics.Color;

import java.util.Properties;

/**
 * The app's settings, settings.properties on the class path.
 */
public final class AppSettings {

	private static final AppSettings instance = new AppSettings();

	private final Properties settings = Messages.load("/settings.properties");

	public static AppSettings getInstance() {
		return instance;
	}

	public String getString(String key) {
		return settings.getProperty(key);
	}

	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(getString(key));
	}

	public int getInt(String key) {
		// trim lets a value such as " 16" parse; text that is not a number throws
		// NumberFormatException.
		return Integer.parseInt(getString(key).trim());
	}

	public int getColor(String key) {
		// Accepts the forms Color.parseColor takes, such as #RRGGBB or #AARRGGBB; other text
		// throws IllegalArgumentException.
		return Color.parseColor(getString(key).trim());
	}
}
