/*
 * Plain JUnit checks of utility classes that run without Android: an int-to-int map, an in-app
 * billing exception, a float buffer copy and a Gson byte array adapter.
 */
package com.dorlavia.android.util;

import com.dorlavia.android.util.collection.PrimitiveIntHashMap;
import com.dorlavia.android.util.inappbilling.IabException;
import com.dorlavia.android.util.opengl.OpenGLUtilNative;
import com.dorlavia.srmi.strategy.GsonByteArrayAdapater;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import static org.junit.Assert.*;

public class PlainUtilTest {

	@Test
	public void intMap() {
		PrimitiveIntHashMap map = new PrimitiveIntHashMap();
		// putInt returns the previous value, with -1 standing for none; getInt also gives -1 for a
		// missing key.
		assertEquals(-1, map.putInt(7, 42));
		map.putInt(8, 43);
		assertEquals(42, map.getInt(7));
		// removeInt returns the removed value and leaves the other key in place.
		assertEquals(42, map.removeInt(7));
		assertEquals(-1, map.getInt(7));
		assertEquals(43, map.getInt(8));
	}

	@Test
	public void iabException() {
		IabException e = new IabException(4, "Item unavailable");
		// The message is the given text followed by the response code in this form.
		assertEquals("Item unavailable (response: 4)", e.getMessage());
		assertEquals(4, e.getResult().response);
		assertEquals("Item unavailable", e.getResult().message);
	}

	@Test
	public void copyFloats() {
		FloatBuffer buffer = ByteBuffer.allocateDirect(16).order(ByteOrder.nativeOrder()).asFloatBuffer();
		OpenGLUtilNative.copyFloats(new float[] { 1.5f, -2f, 3f, 4f }, buffer, 3);
		// Only the first three floats are copied, and the limit is set to that count, so remaining
		// is three.
		assertEquals(3, buffer.limit());
		float[] out = new float[buffer.remaining()];
		buffer.get(out);
		assertArrayEquals(new float[] { 1.5f, -2f, 3f }, out, 0f);
	}

	@Test
	public void gsonByteArray() {
		Gson gson = new GsonBuilder().registerTypeAdapter(byte[].class, new GsonByteArrayAdapater()).create();
		byte[] bytes = { 1, 2, -1 };
		// The array round-trips through one fixed JSON string, negative byte included.
		assertEquals("\"AQL/\"", gson.toJson(bytes, byte[].class));
		assertArrayEquals(bytes, gson.fromJson("\"AQL/\"", byte[].class));
		// A null array is written as JSON null and read back as null.
		assertEquals("null", gson.toJson(null, byte[].class));
		assertNull(gson.fromJson("null", byte[].class));
	}
}
