// The app's native library: the addresses of the app's server. SERVER_URL, the base URL, is set by
// the build (pom.xml, property server.url).
#include <jni.h>
#include <string>

#ifndef SERVER_URL
#error "SERVER_URL must be defined by the build"
#endif

static jstring address(JNIEnv *env, const char *path) {
    std::string url = std::string(SERVER_URL) + path;
    return env->NewStringUTF(url.c_str());
}

extern "C" JNIEXPORT jstring JNICALL
Java_com_quamelio_bhabhivideocall_SplashScreen_stringFromJNI(JNIEnv *env, jclass) {
    return address(env, "getAdConfig");
}

extern "C" JNIEXPORT jstring JNICALL
Java_com_quamelio_bhabhivideocall_SplashScreen_stringMoreJNI(JNIEnv *env, jclass) {
    return address(env, "");
}

extern "C" JNIEXPORT jstring JNICALL
Java_com_quamelio_bhabhivideocall_SplashScreen_stringUpdateJNI(JNIEnv *env, jclass) {
    return address(env, "updateCount");
}
