/*
 * A mutable int box whose equals and hashCode follow its value, so two boxes holding 5 are the
 * same map key.
 */
package com.dorlavia.android.util.collection;

/**
 * A mutable int, equal to another by value, for use as a map key or value.
 */
public final class IntWrapper {

	public int value;

	public IntWrapper() {
	}

	public IntWrapper(int value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof IntWrapper && ((IntWrapper) other).value == value;
	}

	@Override
	public int hashCode() {
		// The value itself is the hash, which matches equals.
		return value;
	}
}
