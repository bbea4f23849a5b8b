/*
 * Loads a UTF-8 properties resource once, while the class initialises, and answers every lookup
 * from that one shared table, falling back to the key.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The string table, messages.properties on the class path. A missing key reads as the key itself.
 */
public final class Messages {

	private static final Properties table = load("/messages.properties");

	static Properties load(String resource) {
		Properties properties = new Properties();
		try (InputStream in = Messages.class.getResourceAsStream(resource)) {
			// An absent resource leaves the table empty, so every lookup then returns its own key
			// instead of failing.
			if (in != null) {
				properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			// The read error is rethrown unchecked; because this runs in the static initialiser,
			// Messages cannot be used at all afterwards.
			throw new IllegalStateException("cannot read " + resource, e);
		}
		return properties;
	}

	public static String get(String key) {
		return table.getProperty(key, key);
	}
}
