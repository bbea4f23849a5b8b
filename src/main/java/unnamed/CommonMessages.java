/*
 * Both methods return Messages.get for the key, so they share its keys and give the same text.
 */
package unnamed;

/**
 * The library's messages, read from the same string table as Messages.
 */
public final class CommonMessages {

	public static String get(String key) {
		return Messages.get(key);
	}

	public static CharSequence getText(String key) {
		return Messages.get(key);
	}
}
