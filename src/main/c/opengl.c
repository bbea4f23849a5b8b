/* Native part of com.dorlavia.android.util.opengl.OpenGLUtilNative. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_dorlavia_android_util_opengl_OpenGLUtilNative_copyFloatJni(
		JNIEnv *env, jclass clazz, jfloatArray src, jobject dst, jint numFloats, jint offset) {
	jfloat *buffer = (jfloat *) (*env)->GetDirectBufferAddress(env, dst);
	(*env)->GetFloatArrayRegion(env, src, offset, numFloats, buffer);
}
