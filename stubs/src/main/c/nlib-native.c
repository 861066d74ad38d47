/*
 * Stand-in for the native library libnlib-native behind the smq:// message queues
 * (com.landetia.io.IpcMethodJni and IpcUtilJni). The real library and its queue daemon are not
 * part of this repository; this one connects each opened smq://QUEUE to the smqd stand-in
 * (stubs/src/main/c/smqd.c) over a Unix domain socket, so that processes on this machine that
 * open the same queue exchange messages. Other transports (tcp:, udp:, ...) are refused.
 *
 * Socket path: system property smq.socket, else environment SMQ_SOCKET, else /tmp/smqd.socket.
 * Wire format (both directions): 4-byte big-endian length, then the message bytes. The first
 * frame a client sends names its queue.
 */
#include <jni.h>
#include <errno.h>
#include <poll.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/un.h>
#include <unistd.h>

#include "com_landetia_io_IpcMethodJni.h"
#include "com_landetia_io_IpcUtilJni.h"

#define SMQ_PREFIX "smq://"
#define SMQ_DEFAULT_SOCKET "/tmp/smqd.socket"
#define SMQ_MAX_MESSAGE (1024 * 1024)
#define NLIB_NATIVE_VERSION "1.0-stub"

struct smq {
    int fd;
    int block_ms;
    pthread_mutex_t write_lock;
};

/* Throws com.landetia.io.IpcException(Type.<type>, message). */
static void throw_ipc(JNIEnv *env, const char *type, const char *message)
{
    jclass exc = (*env)->FindClass(env, "com/landetia/io/IpcException");
    jclass typeClass = (*env)->FindClass(env, "com/landetia/io/IpcException$Type");
    if (exc == NULL || typeClass == NULL) return;
    jfieldID fid = (*env)->GetStaticFieldID(env, typeClass, type, "Lcom/landetia/io/IpcException$Type;");
    jmethodID ctor = (*env)->GetMethodID(env, exc, "<init>", "(Lcom/landetia/io/IpcException$Type;Ljava/lang/String;)V");
    if (fid == NULL || ctor == NULL) return;
    jobject typeValue = (*env)->GetStaticObjectField(env, typeClass, fid);
    jstring msg = (*env)->NewStringUTF(env, message);
    jobject e = (*env)->NewObject(env, exc, ctor, typeValue, msg);
    if (e != NULL) (*env)->Throw(env, (jthrowable) e);
}

static void throw_errno(JNIEnv *env, const char *what)
{
    char buf[1024];
    snprintf(buf, sizeof buf, "%s: %s", what, strerror(errno));
    throw_ipc(env, "FAILED", buf);
}

/* The socket path: system property smq.socket, else $SMQ_SOCKET, else the default. */
static void socket_path(JNIEnv *env, char *path, size_t size)
{
    const char *env_path = getenv("SMQ_SOCKET");
    snprintf(path, size, "%s", env_path != NULL && *env_path ? env_path : SMQ_DEFAULT_SOCKET);
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = sys ? (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;") : NULL;
    if (getProperty == NULL) { (*env)->ExceptionClear(env); return; }
    jstring key = (*env)->NewStringUTF(env, "smq.socket");
    jstring val = (jstring) (*env)->CallStaticObjectMethod(env, sys, getProperty, key);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return; }
    if (val != NULL) {
        const char *s = (*env)->GetStringUTFChars(env, val, NULL);
        if (s != NULL && *s) snprintf(path, size, "%s", s);
        if (s != NULL) (*env)->ReleaseStringUTFChars(env, val, s);
    }
}

static int write_all(int fd, const void *data, size_t len)
{
    const char *p = data;
    while (len > 0) {
        ssize_t n = send(fd, p, len, MSG_NOSIGNAL);
        if (n < 0) {
            if (errno == EINTR) continue;
            return -1;
        }
        p += n;
        len -= (size_t) n;
    }
    return 0;
}

/* Returns 0 when all bytes are read, 1 at end of stream, -1 on error. */
static int read_all(int fd, void *data, size_t len)
{
    char *p = data;
    while (len > 0) {
        ssize_t n = recv(fd, p, len, 0);
        if (n == 0) return 1;
        if (n < 0) {
            if (errno == EINTR) continue;
            return -1;
        }
        p += n;
        len -= (size_t) n;
    }
    return 0;
}

static int write_frame(struct smq *q, const void *data, uint32_t len)
{
    unsigned char header[4] = { len >> 24, len >> 16, len >> 8, len };
    pthread_mutex_lock(&q->write_lock);
    int rc = write_all(q->fd, header, 4);
    if (rc == 0) rc = write_all(q->fd, data, len);
    pthread_mutex_unlock(&q->write_lock);
    return rc;
}

JNIEXPORT jlong JNICALL Java_com_landetia_io_IpcMethodJni_openJni(JNIEnv *env, jobject self, jstring ipcName, jint blockMsecs)
{
    if (ipcName == NULL) {
        throw_ipc(env, "FAILED", "No IPC name given");
        return 0;
    }
    const char *name = (*env)->GetStringUTFChars(env, ipcName, NULL);
    if (name == NULL) return 0;
    char queue[256];
    int supported = strncmp(name, SMQ_PREFIX, strlen(SMQ_PREFIX)) == 0
        && strlen(name) > strlen(SMQ_PREFIX) && strlen(name) - strlen(SMQ_PREFIX) < sizeof queue;
    if (supported) snprintf(queue, sizeof queue, "%s", name + strlen(SMQ_PREFIX));
    char msg[512];
    snprintf(msg, sizeof msg, "Unsupported IPC name (only smq://QUEUE is available): %s", name);
    (*env)->ReleaseStringUTFChars(env, ipcName, name);
    if (!supported) {
        throw_ipc(env, "FAILED", msg);
        return 0;
    }

    struct sockaddr_un addr;
    memset(&addr, 0, sizeof addr);
    addr.sun_family = AF_UNIX;
    socket_path(env, addr.sun_path, sizeof addr.sun_path);

    int fd = socket(AF_UNIX, SOCK_STREAM | SOCK_CLOEXEC, 0);
    if (fd < 0) {
        throw_errno(env, "socket");
        return 0;
    }
    if (connect(fd, (struct sockaddr *) &addr, sizeof addr) < 0) {
        int err = errno;
        snprintf(msg, sizeof msg, "Cannot reach smqd at %s (is smqd running?)", addr.sun_path);
        errno = err;
        throw_errno(env, msg);
        close(fd);
        return 0;
    }
    struct smq *q = calloc(1, sizeof *q);
    if (q == NULL) {
        close(fd);
        throw_ipc(env, "FAILED", "Out of memory");
        return 0;
    }
    q->fd = fd;
    q->block_ms = blockMsecs;
    pthread_mutex_init(&q->write_lock, NULL);
    if (write_frame(q, queue, (uint32_t) strlen(queue)) < 0) {
        throw_errno(env, "Cannot register queue with smqd");
        pthread_mutex_destroy(&q->write_lock);
        close(fd);
        free(q);
        return 0;
    }
    return (jlong) (intptr_t) q;
}

JNIEXPORT jbyteArray JNICALL Java_com_landetia_io_IpcMethodJni_readJni(JNIEnv *env, jobject self, jlong handle)
{
    struct smq *q = (struct smq *) (intptr_t) handle;
    struct pollfd pfd = { .fd = q->fd, .events = POLLIN };
    int rc;
    do {
        rc = poll(&pfd, 1, q->block_ms < 0 ? -1 : q->block_ms);
    } while (rc < 0 && errno == EINTR);
    if (rc < 0) {
        throw_errno(env, "poll");
        return NULL;
    }
    if (rc == 0) {
        throw_ipc(env, "TIMED_OUT", "TIMED_OUT[1] - Operation would block or timed out");
        return NULL;
    }
    unsigned char header[4];
    rc = read_all(q->fd, header, 4);
    if (rc != 0) {
        if (rc > 0) throw_ipc(env, "FAILED", "smqd closed the connection");
        else throw_errno(env, "read");
        return NULL;
    }
    uint32_t len = ((uint32_t) header[0] << 24) | ((uint32_t) header[1] << 16) | ((uint32_t) header[2] << 8) | header[3];
    if (len > SMQ_MAX_MESSAGE) {
        throw_ipc(env, "FAILED", "Message from smqd exceeds the maximum message size");
        return NULL;
    }
    char *buf = malloc(len > 0 ? len : 1);
    if (buf == NULL) {
        throw_ipc(env, "FAILED", "Out of memory");
        return NULL;
    }
    rc = read_all(q->fd, buf, len);
    if (rc != 0) {
        free(buf);
        if (rc > 0) throw_ipc(env, "FAILED", "smqd closed the connection");
        else throw_errno(env, "read");
        return NULL;
    }
    jbyteArray result = (*env)->NewByteArray(env, (jsize) len);
    if (result != NULL) (*env)->SetByteArrayRegion(env, result, 0, (jsize) len, (const jbyte *) buf);
    free(buf);
    return result;
}

JNIEXPORT void JNICALL Java_com_landetia_io_IpcMethodJni_writeJni(JNIEnv *env, jobject self, jlong handle, jbyteArray data, jint ofs, jint len)
{
    struct smq *q = (struct smq *) (intptr_t) handle;
    if (len < 0 || len > SMQ_MAX_MESSAGE) {
        throw_ipc(env, "FAILED", "Message size out of range");
        return;
    }
    char *buf = malloc(len > 0 ? (size_t) len : 1);
    if (buf == NULL) {
        throw_ipc(env, "FAILED", "Out of memory");
        return;
    }
    (*env)->GetByteArrayRegion(env, data, ofs, len, (jbyte *) buf);
    if ((*env)->ExceptionCheck(env)) {
        free(buf);
        return;
    }
    if (write_frame(q, buf, (uint32_t) len) < 0) throw_errno(env, "write to smqd");
    free(buf);
}

JNIEXPORT void JNICALL Java_com_landetia_io_IpcMethodJni_closeJni(JNIEnv *env, jobject self, jlong handle)
{
    struct smq *q = (struct smq *) (intptr_t) handle;
    shutdown(q->fd, SHUT_RDWR);
    close(q->fd);
    pthread_mutex_destroy(&q->write_lock);
    free(q);
}

JNIEXPORT jint JNICALL Java_com_landetia_io_IpcUtilJni_getPid(JNIEnv *env, jclass cls)
{
    return (jint) getpid();
}

JNIEXPORT jstring JNICALL Java_com_landetia_io_IpcUtilJni_getVersion(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, NLIB_NATIVE_VERSION);
}
