/*
 * An immutable pair of a billing response code and its message; getMessage joins them as in the
 * example.
 */
package com.dorlavia.android.util.inappbilling;

/**
 * The result of a billing call: its response code and message.
 */
public class IabResult {

	public final int response;

	public final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	/**
	 * For example "Item unavailable (response: 4)".
	 */
	public String getMessage() {
		return message + " (response: " + response + ")";
	}
}
