// Stand-in for the cdk_auth native library, which the source lacks: only the natives of
// id.vida.analytics.Message, the app's own call into the signing SDK. The prepare step (B) hands the
// constructor's arguments on in order, the finish step (E) sets the fields from them, and the getters
// read the fields.
#include <jni.h>

static jfieldID field(JNIEnv *env, jobject self, const char *name) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), name, "Ljava/lang/String;");
}

JNIEXPORT jobjectArray JNICALL Java_id_vida_analytics_Message__00024cdk_1auth_00024B5650fe4d(JNIEnv *env, jclass cls, jstring messageId, jstring message) {
    jobjectArray os = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/Object"), NULL);
    (*env)->SetObjectArrayElement(env, os, 0, messageId);
    (*env)->SetObjectArrayElement(env, os, 1, message);
    return os;
}

JNIEXPORT void JNICALL Java_id_vida_analytics_Message__00024cdk_1auth_00024E5650fe4d(JNIEnv *env, jclass cls, jobject self, jobject os) {
    (*env)->SetObjectField(env, self, field(env, self, "messageId"), (*env)->GetObjectArrayElement(env, os, 0));
    (*env)->SetObjectField(env, self, field(env, self, "messageContent"), (*env)->GetObjectArrayElement(env, os, 1));
}

JNIEXPORT jstring JNICALL Java_id_vida_analytics_Message_getMessageId(JNIEnv *env, jobject self) {
    return (*env)->GetObjectField(env, self, field(env, self, "messageId"));
}

JNIEXPORT jstring JNICALL Java_id_vida_analytics_Message_getMessageContent(JNIEnv *env, jobject self) {
    return (*env)->GetObjectField(env, self, field(env, self, "messageContent"));
}
