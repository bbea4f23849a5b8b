/*
 * Joins a prefix and a class's simple name, adding no separator of its own.
 */
package unnamed;

public final class TagUtil {

	/**
	 * For example "max-u " and PActivity give "max-u PActivity".
	 */
	public static String buildTag(String prefix, Class<?> type) {
		return prefix + type.getSimpleName();
	}
}
