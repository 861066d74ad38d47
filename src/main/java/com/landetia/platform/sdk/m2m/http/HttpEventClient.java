package com.landetia.platform.sdk.m2m.http;

import com.fasterxml.jackson.databind.JsonNode;
import com.landetia.platform.sdk.util.RxUtils;

import java.lang.invoke.MethodHandles;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import javax.annotation.Nonnull;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Single;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;
import rx.subjects.UnicastSubject;

/**
 * A low-level polling client implementation for queue-based event services.
 */
public class HttpEventClient<T> {
    private final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());
    @Nonnull
    private final HttpEventEndpoint endpoint;
    @Nonnull
    private final Function<JsonNode, T> decoder;
    @Nonnull
    private final PollOptions pollOptions;
    private final int initialCapacity = 1;

    /**
     * Only one subscriber is allowed, and events that arrive before it subscribes are buffered.
     * terminate runs when that subscriber leaves; it stops polling and deletes the queue.
     */
    private final UnicastSubject<T> subject = UnicastSubject.create(initialCapacity, this::terminate);
    private boolean started = false;
    private volatile QueueDescriptor queueDescriptor = null;
    private volatile boolean continuePolling = true;

    private final AtomicInteger expectedSerial = new AtomicInteger(0);

    /**
     * Basic event client constructor.
     *
     * @param endpoint Retrofit endpoint connected to an HTTP API.
     * @param decoder Decoder function mapping JSON payloads to events.
     * @param pollOptions Options specifying how the queue is polled.
     */
    public HttpEventClient(@Nonnull HttpEventEndpoint endpoint,
                           @Nonnull Function<JsonNode, T> decoder,
                           @Nonnull PollOptions pollOptions) {
        this.endpoint = endpoint;
        this.decoder = decoder;
        this.pollOptions = pollOptions;
    }

    /**
     * Starts subscribing and polling.
     *
     * @return event observable
     */
    @Nonnull
    public Observable<T> start() {
        return start(null);
    }

    /**
     * Starts subscribing and polling with a given query.
     * Initial subscription takes place using the actual backend server, when this method is called.
     *
     * @param perSubscriptionQuery subscription query param
     * @return event observable
     */
    @Nonnull
    public Observable<T> start(byte[] perSubscriptionQuery) {
        // A client runs a single server session. Any later call gets an error Observable and
        // leaves the running session untouched.
        if (!started) {
            started = true;

            final Single<QueueDescriptor> subscription = (perSubscriptionQuery == null)
                    ? endpoint.subscribe()
                    : endpoint.subscribeWithQuery(
                    RequestBody.create(MediaType.parse("application/json"), perSubscriptionQuery));

            // The server subscription happens here, not when the caller subscribes. If it fails,
            // the event stream ends with that error.
            subscription
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.immediate()) // don't spawn new threads from the pool
                    .doOnSuccess(d -> log.debug("Subscribed session {}", d.getId()))
                    .subscribe(descriptor -> startPolling(descriptor, subject), subject::onError);
        } else {
            return Observable.error(new IllegalStateException("Already started"));
        }
        return subject;
    }

    private void startPolling(QueueDescriptor descriptor, Subject<T, T> subject) {
        // Stored before polling begins so that terminate can delete the queue. If the receiver
        // has already left, the queue is deleted here and is not polled.
        this.queueDescriptor = descriptor;
        if (!continuePolling) {
            endpoint.unsubscribe(descriptor.getId()).subscribe(
                    () -> log.debug("Unsubscribed session {}", descriptor.getId()),
                    e -> log.debug("Unable to unsubscribe session {}", descriptor.getId()));
            return;
        }
        Single.just("trigger")
                .delay(getInitialPollDelay(), TimeUnit.MILLISECONDS)
                .subscribe(any -> doPoll(descriptor, subject), subject::onError);
    }

    private void doPoll(QueueDescriptor descriptor, Subject<T, T> subject) {
        // defer makes every repeat send a new poll request. The inter-poll delay starts when a
        // poll completes: with 1000 ms and a 200 ms response, polls start about 1200 ms apart.
        // Once continuePolling is false, no further poll is sent.
        Single.defer(() -> endpoint.poll(descriptor.getId()))
                .doOnSuccess(mm -> log.debug("Polled session {}, serial: {}, {} events",
                        descriptor.getId(), mm.getSerial(), mm.getMessages().size()))
                .map(this::checkPollResultSerial)
                .toObservable()
                .repeatWhen(ts ->
                        ts.delay(getInterPollDelay(), TimeUnit.MILLISECONDS)
                                .filter(any -> continuePolling))
                .map(QueuePollResult::getMessages)
                .flatMapIterable(m -> m)
                .map(RxUtils.func1(decoder))
                .subscribe(subject::onNext, subject::onError);
    }

    private QueuePollResult checkPollResultSerial(QueuePollResult r) {
        // Serials must run 0, 1, 2, ... across all polls of this client. The counter advances even
        // on a mismatch, and the thrown exception ends the event stream.
        final int expected = expectedSerial.getAndIncrement();
        if (r.getSerial() == expected) {
            return r;
        } else {
            throw new IllegalStateException(String.format("Expected poll result with serial %s, got %s", expected, r.getSerial()));
        }
    }

    private long getInterPollDelay() {
        return pollOptions.getInterPollDelay().toMillis();
    }

    private long getInitialPollDelay() {
        return pollOptions.getFirstPollDelay().toMillis();
    }

    private void terminate() {
        log.debug("Receiver unsubscribed, terminating client");
        continuePolling = false;
        if (queueDescriptor != null) {
            endpoint.unsubscribe(queueDescriptor.getId()).subscribe(
                    () -> log.debug("Unsubscribed session {}", queueDescriptor.getId()),
                    e -> log.debug("Unable to unsubscribe session {}", queueDescriptor.getId()));
        }
    }
}
