// Stand-in for the ndk_camera native library, which the source lacks: only the natives of
// com.alipay.zoloz.hardware.camera2.SmileCamera. The camera sees the picture that is held up to it: the file
// that the system property ndk_camera.picture names (a binary PPM, P6 with maxval 255; no file, no picture).
// While capture runs, a thread takes about ten frames a second of that picture, scaled to the size that
// setNativeDataInfo asked for, as NV21 (the Y plane, then V and U interleaved), and hands each one through
// SmileCamera's own callbacks: postEventFromNative (frame available) and onNativeFrameCome (the whole frame,
// and its VU part). With nothing held, no frame comes.
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

typedef struct {
    jclass cls;
    jobject weak;
    jmethodID postEvent, frameCome;
    int width, height, format;
    volatile int running;
    char picture[1024];
    pthread_t thread;
} Camera;

static JavaVM *vm;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *javaVm, void *reserved) {
    vm = javaVm;
    return JNI_VERSION_1_6;
}

// The held picture as RGB, or NULL when none is held or it can't be read.
static unsigned char *readPicture(const char *path, int *w, int *h) {
    FILE *f = path[0] ? fopen(path, "rb") : NULL;
    int max = 0;
    unsigned char *rgb = NULL;
    if (f && fscanf(f, "P6 %d %d %d", w, h, &max) == 3 && max == 255 && *w > 0 && *h > 0 && fgetc(f) != EOF) {
        size_t size = (size_t) *w * *h * 3;
        rgb = malloc(size);
        if (fread(rgb, 1, size, f) != size) {
            free(rgb);
            rgb = NULL;
        }
    }
    if (f) fclose(f);
    return rgb;
}

// Scales the picture to the frame (nearest pixel) and converts it to NV21.
static void toNv21(const unsigned char *rgb, int pw, int ph, unsigned char *frame, int w, int h) {
    unsigned char *vu = frame + w * h;
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            const unsigned char *p = rgb + ((size_t) (y * ph / h) * pw + x * pw / w) * 3;
            int r = p[0], g = p[1], b = p[2];
            frame[y * w + x] = (unsigned char) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
            if (!(y & 1) && !(x & 1)) {
                unsigned char *c = vu + (y / 2) * w + x;
                c[0] = (unsigned char) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                c[1] = (unsigned char) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
            }
        }
    }
}

static void *capture(void *arg) {
    Camera *camera = arg;
    JNIEnv *env;
    (*vm)->AttachCurrentThread(vm, (void **) &env, NULL);
    int w = camera->width, h = camera->height;
    size_t size = (size_t) w * h * 3 / 2;
    unsigned char *frame = malloc(size);
    while (camera->running) {
        usleep(100000);
        int pw, ph;
        unsigned char *rgb = readPicture(camera->picture, &pw, &ph);
        if (!rgb || !camera->running) {
            free(rgb);
            continue;
        }
        toNv21(rgb, pw, ph, frame, w, h);
        free(rgb);
        struct timespec now;
        clock_gettime(CLOCK_MONOTONIC, &now);
        jobject all = (*env)->NewDirectByteBuffer(env, frame, (jlong) size);
        jobject vu = (*env)->NewDirectByteBuffer(env, frame + w * h, (jlong) (size - (size_t) w * h));
        (*env)->CallStaticVoidMethod(env, camera->cls, camera->postEvent, camera->weak, 2, w, h, camera->format,
                (jlong) now.tv_sec * 1000000000LL + now.tv_nsec);
        (*env)->CallStaticVoidMethod(env, camera->cls, camera->frameCome, camera->weak, all, vu, w, w);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionDescribe(env);
            (*env)->ExceptionClear(env);
        }
        (*env)->DeleteLocalRef(env, all);
        (*env)->DeleteLocalRef(env, vu);
    }
    free(frame);
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

static void stop(Camera *camera) {
    if (camera->running) {
        camera->running = 0;
        pthread_join(camera->thread, NULL);
    }
}

JNIEXPORT jlong JNICALL Java_com_alipay_zoloz_hardware_camera2_SmileCamera_nativeSetup(JNIEnv *env, jobject self, jobject weak, jint id) {
    Camera *camera = calloc(1, sizeof(Camera));
    jclass cls = (*env)->GetObjectClass(env, self);
    camera->cls = (*env)->NewGlobalRef(env, cls);
    camera->weak = (*env)->NewGlobalRef(env, weak);
    camera->postEvent = (*env)->GetStaticMethodID(env, cls, "postEventFromNative", "(Ljava/lang/Object;IIIIJ)V");
    camera->frameCome = (*env)->GetStaticMethodID(env, cls, "onNativeFrameCome", "(Ljava/lang/Object;Ljava/nio/ByteBuffer;Ljava/nio/ByteBuffer;II)V");
    return (jlong) (intptr_t) camera;
}

JNIEXPORT void JNICALL Java_com_alipay_zoloz_hardware_camera2_SmileCamera_nativeStartPreview(JNIEnv *env, jobject self, jlong ctx, jboolean start) {
    Camera *camera = (Camera *) (intptr_t) ctx;
    if (!start) {
        stop(camera);
        return;
    }
    if (camera->running || camera->width <= 0 || camera->height <= 0) {
        return;
    }
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring path = (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, "ndk_camera.picture"));
    camera->picture[0] = 0;
    if (path) {
        const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
        snprintf(camera->picture, sizeof camera->picture, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, path, chars);
    }
    camera->running = 1;
    pthread_create(&camera->thread, NULL, capture, camera);
}

JNIEXPORT void JNICALL Java_com_alipay_zoloz_hardware_camera2_SmileCamera_nativeRelease(JNIEnv *env, jobject self, jlong ctx) {
    Camera *camera = (Camera *) (intptr_t) ctx;
    stop(camera);
    (*env)->DeleteGlobalRef(env, camera->weak);
    (*env)->DeleteGlobalRef(env, camera->cls);
    free(camera);
}

// The camera's sizes in the format asked for, "WxHxF,...".
JNIEXPORT jstring JNICALL Java_com_alipay_zoloz_hardware_camera2_SmileCamera_nativeGetSupportedImageFormat(JNIEnv *env, jobject self, jlong ctx, jint format) {
    char sizes[64];
    snprintf(sizes, sizeof sizes, "320x240x%d,640x480x%d,1280x720x%d", format, format, format);
    return (*env)->NewStringUTF(env, sizes);
}

// Only the face request's data (format 35, YUV_420_888) is delivered.
JNIEXPORT jboolean JNICALL Java_com_alipay_zoloz_hardware_camera2_SmileCamera_setNativeDataInfo(JNIEnv *env, jobject self, jlong ctx, jint requestIndex, jint format, jint width, jint height) {
    Camera *camera = (Camera *) (intptr_t) ctx;
    if (requestIndex != 2 || format != 35 || width <= 0 || height <= 0 || camera->running) {
        return JNI_FALSE;
    }
    camera->format = format;
    camera->width = width;
    camera->height = height;
    return JNI_TRUE;
}

// No surface is drawn on, and the stand-in has no metering, request switching, processing libraries or dump.
JNIEXPORT void JNICALL Java_com_alipay_zoloz_hardware_camera2_SmileCamera_setNativeSurfaces(JNIEnv *env, jobject self, jlong ctx, jobject preview, jobject face, jobject code) {
}

JNIEXPORT void JNICALL Java_com_alipay_zoloz_hardware_camera2_SmileCamera_nativeSetRequestIndices(JNIEnv *env, jobject self, jlong ctx, jint indices) {
}

JNIEXPORT void JNICALL Java_com_alipay_zoloz_hardware_camera2_SmileCamera_nativeSetMeteringArea(JNIEnv *env, jobject self, jlong ctx, jfloat x, jfloat y, jfloat w, jfloat h) {
}

JNIEXPORT void JNICALL Java_com_alipay_zoloz_hardware_camera2_SmileCamera_nativeSetSoFun(JNIEnv *env, jobject self, jlong ctx, jint format, jstring yuv, jstring code, jstring face) {
}

JNIEXPORT void JNICALL Java_com_alipay_zoloz_hardware_camera2_SmileCamera_nativeDumpImage(JNIEnv *env, jobject self, jlong ctx) {
}
