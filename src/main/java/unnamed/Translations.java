/*
 * Delegates to Messages.get, so a missing key here also returns the key.
 */
package unnamed;

/**
 * Menu labels, read from the same string table as Messages.
 */
public final class Translations {

	public static String get(String key) {
		return Messages.get(key);
	}
}
