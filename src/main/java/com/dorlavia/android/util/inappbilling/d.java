package com.dorlavia.android.util.inappbilling;

/**
 * The result of a billing call: its response code and message.
 */
public class d {

	public final int response;

	public final String message;

	public d(int response, String message) {
		this.response = response;
		this.message = message;
	}

	/**
	 * For example "Item unavailable (response: 4)".
	 */
	public String a() {
		return message + " (response: " + response + ")";
	}
}
