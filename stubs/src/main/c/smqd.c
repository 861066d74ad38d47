/*
 * smqd: stand-in for the smq message queue daemon, which is not part of this repository.
 * Clients (the libnlib-native stand-in, stubs/src/main/c/nlib-native.c) connect over a Unix
 * domain socket and name their queue in their first frame. Every later frame a client sends is
 * passed on to all other clients connected to the same queue, so processes on this machine that
 * open the same smq://QUEUE exchange messages. Frames: 4-byte big-endian length, then the bytes.
 *
 * Usage: smqd [SOCKET_PATH]   (default: $SMQ_SOCKET, else /tmp/smqd.socket)
 * A client that does not take its messages for 5 seconds is disconnected.
 */
#include <errno.h>
#include <pthread.h>
#include <signal.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <sys/un.h>
#include <unistd.h>

#define SMQ_DEFAULT_SOCKET "/tmp/smqd.socket"
#define SMQ_MAX_MESSAGE (1024 * 1024)

struct client {
    int fd;
    char queue[256];
    struct client *next;
};

static struct client *clients = NULL;
static pthread_mutex_t clients_lock = PTHREAD_MUTEX_INITIALIZER;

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

/* Reads one frame into a new buffer; returns its length, or -1 at end of stream or on error. */
static long read_frame(int fd, unsigned char header[4], char **data)
{
    if (read_all(fd, header, 4) != 0) return -1;
    uint32_t len = ((uint32_t) header[0] << 24) | ((uint32_t) header[1] << 16) | ((uint32_t) header[2] << 8) | header[3];
    if (len > SMQ_MAX_MESSAGE) return -1;
    *data = malloc(len > 0 ? len : 1);
    if (*data == NULL) return -1;
    if (read_all(fd, *data, len) != 0) {
        free(*data);
        return -1;
    }
    return (long) len;
}

static void *serve_client(void *arg)
{
    struct client *self = arg;
    unsigned char header[4];
    char *data = NULL;
    long len = read_frame(self->fd, header, &data);
    if (len < 0 || len >= (long) sizeof self->queue) {
        if (len >= 0) free(data);
        close(self->fd);
        free(self);
        return NULL;
    }
    memcpy(self->queue, data, (size_t) len);
    self->queue[len] = '\0';
    free(data);

    pthread_mutex_lock(&clients_lock);
    self->next = clients;
    clients = self;
    pthread_mutex_unlock(&clients_lock);

    while ((len = read_frame(self->fd, header, &data)) >= 0) {
        pthread_mutex_lock(&clients_lock);
        for (struct client *c = clients; c != NULL; c = c->next) {
            if (c == self || strcmp(c->queue, self->queue) != 0) continue;
            if (write_all(c->fd, header, 4) < 0 || write_all(c->fd, data, (size_t) len) < 0) {
                /* Slow or gone: its own thread sees the end of stream and removes it. */
                shutdown(c->fd, SHUT_RDWR);
            }
        }
        pthread_mutex_unlock(&clients_lock);
        free(data);
    }

    pthread_mutex_lock(&clients_lock);
    for (struct client **p = &clients; *p != NULL; p = &(*p)->next) {
        if (*p == self) {
            *p = self->next;
            break;
        }
    }
    pthread_mutex_unlock(&clients_lock);
    close(self->fd);
    free(self);
    return NULL;
}

int main(int argc, char **argv)
{
    const char *path = argc > 1 ? argv[1] : getenv("SMQ_SOCKET");
    if (path == NULL || *path == '\0') path = SMQ_DEFAULT_SOCKET;
    signal(SIGPIPE, SIG_IGN);

    struct sockaddr_un addr;
    memset(&addr, 0, sizeof addr);
    addr.sun_family = AF_UNIX;
    if (strlen(path) >= sizeof addr.sun_path) {
        fprintf(stderr, "smqd: socket path too long: %s\n", path);
        return 1;
    }
    strcpy(addr.sun_path, path);

    int fd = socket(AF_UNIX, SOCK_STREAM, 0);
    if (fd < 0) {
        perror("smqd: socket");
        return 1;
    }
    /* A socket file that nobody answers on is left over from an earlier run. */
    if (connect(fd, (struct sockaddr *) &addr, sizeof addr) == 0) {
        fprintf(stderr, "smqd: already running at %s\n", path);
        return 1;
    }
    close(fd);
    unlink(path);
    fd = socket(AF_UNIX, SOCK_STREAM, 0);
    if (fd < 0 || bind(fd, (struct sockaddr *) &addr, sizeof addr) < 0 || listen(fd, 64) < 0) {
        perror("smqd: bind");
        return 1;
    }
    printf("smqd: listening at %s\n", path);
    fflush(stdout);

    for (;;) {
        int cfd = accept(fd, NULL, NULL);
        if (cfd < 0) {
            if (errno == EINTR) continue;
            perror("smqd: accept");
            return 1;
        }
        struct timeval timeout = { .tv_sec = 5, .tv_usec = 0 };
        setsockopt(cfd, SOL_SOCKET, SO_SNDTIMEO, &timeout, sizeof timeout);
        struct client *c = calloc(1, sizeof *c);
        pthread_t thread;
        if (c == NULL) {
            close(cfd);
            continue;
        }
        c->fd = cfd;
        if (pthread_create(&thread, NULL, serve_client, c) != 0) {
            close(cfd);
            free(c);
            continue;
        }
        pthread_detach(thread);
    }
}
