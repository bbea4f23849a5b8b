/*
 * An input filter run on each edit, which copies only the kept characters from the inserted range.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps letters, digits, spaces and plain punctuation in the engraving; drops anything else, line
 * breaks included.
 */
public class CharacterFilter implements InputFilter {

	private static final String PUNCTUATION = ".,;:!?'\"-_()&@#+*/=";

	static boolean isKept(char c) {
		// isLetterOrDigit also keeps accented and non-Latin letters; tabs and line breaks are
		// dropped because only the plain space is kept.
		return Character.isLetterOrDigit(c) || c == ' ' || PUNCTUATION.indexOf(c) >= 0;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		StringBuilder kept = new StringBuilder(end - start);
		for (int i = start; i < end; i++) {
			if (isKept(source.charAt(i))) {
				kept.append(source.charAt(i));
			}
		}
		// null keeps the source as it is.
		return kept.length() == end - start ? null : kept;
	}
}
