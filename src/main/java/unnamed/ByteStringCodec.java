/*
 * Converts bytes to and from standard Base64 with padding; decode throws IllegalArgumentException
 * on text outside that alphabet.
 */
package unnamed;

import java.util.Base64;

/**
 * Byte arrays as Base64 text.
 */
public final class ByteStringCodec {

	public static String encode(byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}

	public static byte[] decode(String text) {
		return Base64.getDecoder().decode(text);
	}
}
