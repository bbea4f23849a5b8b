/*
 * Copies float arrays into FloatBuffers through a JNI method from a native library loaded at class
 * initialization.
 */
package com.dorlavia.android.util.opengl;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class OpenGLUtilNative {
	
	static {
		System.loadLibrary("dorlavia-android-util-opengl");
	}

	public static void copyFloats(float[] src, FloatBuffer dst, int numFloats) {
		copyFloatJni(src, dst, numFloats, 0);
		// Position and limit then expose exactly the copied floats for reading.
		dst.position(0);
		dst.limit(numFloats);
	}

	private static native void copyFloatJni(float[] src, Buffer dst, int numFloats, int offset);
	
}
