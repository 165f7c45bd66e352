/*
 * Stand-in for the native library behind com.lanrivel.privacydefender.utils.Secrets, which is not
 * in the first commit: clientSecret() returns the client secret that the local server stand-in
 * (stubs/backend/BackendServer.kt) expects. tools/native.sh builds it with the machine's gcc into
 * target/native/libsecrets.so.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_lanrivel_privacydefender_utils_Secrets_clientSecret(JNIEnv *env, jobject self) {
    (void) self;
    return (*env)->NewStringUTF(env, "local-stand-in-client-secret");
}
