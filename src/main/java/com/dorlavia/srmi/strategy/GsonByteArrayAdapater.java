/*
 * Converts byte arrays to and from a single JSON string through ByteStringCodec for Gson, mapping
 * JSON null to a null array in both directions.
 */
package com.dorlavia.srmi.strategy;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import unnamed.ByteStringCodec;

public class GsonByteArrayAdapater extends TypeAdapter<byte[]> {
	@Override
	public final byte[] read(JsonReader jsonReader) throws IOException {
		byte[] bytes = null;
		// The null token must be consumed with nextNull, or the reader stays on it and the next
		// read fails.
		if (jsonReader.peek() == JsonToken.NULL) {
			jsonReader.nextNull();
		} else {
			bytes = ByteStringCodec.decode(jsonReader.nextString());
		}
		return bytes;
	}

	@Override
	public final void write(JsonWriter jsonWriter, byte[] bytes) throws IOException {
		if (bytes == null) {
			jsonWriter.nullValue();
		} else {
			jsonWriter.value(ByteStringCodec.encode(bytes));
		}
	}
}
