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
 * Client for interfacing with the M2M HTTP API.
 * <p>
 * It creates a session, and continuously polls the session for new messages. The messages are decoded and emitted as an rx observable.
 * <p>
 * Use the {@link #start()} method to connect to the M2M interface, and then use {@link Observable#subscribe()} to keep receiving device data locally.
 */
@SuppressWarnings("WeakerAccess")
public class HttpEventClient<T> {

    private final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());
    private final @Nonnull HttpEventEndpoint endpoint;
    private final @Nonnull Function<JsonNode, T> decoder;
    private final @Nonnull PollOptions pollOptions;

    private final int initialCapacity = 1;
    /**
     * UnicastSubject accepts only one subscriber. The value 1 is an initial buffer hint, not a
     * limit. terminate is the termination callback, so it runs when the stream ends.
     */
    private final UnicastSubject<T> subject = UnicastSubject.create(initialCapacity, this::terminate);
    private boolean started = false;
    private volatile QueueDescriptor queueDescriptor = null;
    // if the connection is closed, we want to stop polling even if we are between iterations
    private volatile boolean continuePolling = true;

    // serial number the next poll result is expected to carry
    final private AtomicInteger expectedSerial = new AtomicInteger(0);

    /**
     * @param endpoint    http interface to M2M server.
     * @param decoder     specifies how messages received by this client are parsed
     * @param pollOptions specifies the client's polling behavior
     */
    public HttpEventClient(@Nonnull HttpEventEndpoint endpoint, @Nonnull Function<JsonNode, T> decoder, @Nonnull PollOptions pollOptions) {
        this.endpoint = endpoint;
        this.decoder = decoder;
        this.pollOptions = pollOptions;
    }

    /**
     * Connect to the M2M interface and start polling for events.
     * <p>
     * Polling will start after {@link PollOptions#getFirstPollDelay() first poll delay}
     * has passed since the subscription was successfully made,
     * and will be repeated after each {@link PollOptions#getInterPollDelay() inter poll delay}.
     *
     * @return rx Observable containing data from M2M messages
     */
    @Nonnull
    public Observable<T> start() {
        return start(null);
    }

    /**
     * Connect to the M2M interface and start polling for events.
     * <p>
     * Polling will start after {@link PollOptions#getFirstPollDelay() first poll delay}
     * has passed since the subscription was successfully made,
     * and will be repeated after each {@link PollOptions#getInterPollDelay() inter poll delay}.
     *
     * @param customData custom JSON content sent as the query of the subscribe request.
     *                   if null then subscribe without a query.
     * @return rx Observable containing data from M2M messages
     */
    @Nonnull
    public Observable<T> start(byte[] customData) {
        // A client runs once. A second call returns an error observable and does not open a second
        // session.
        if (started) {
            return Observable.error(new IllegalStateException("Already started"));
        }
        started = true;

        Single<QueueDescriptor> subscription;

        // Non-null customData is sent as a JSON query body. Null subscribes without a query.
        if (customData != null) {
            RequestBody queryBody = RequestBody.create(MediaType.parse("application/json"), customData);

            subscription = endpoint.subscribeWithQuery(queryBody);
        } else {
            subscription = endpoint.subscribe();
        }

        // The subscribe request runs on the io scheduler. Success starts polling, and failure ends
        // the returned stream with that error.
        subscription
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .doOnSuccess(x -> log.debug("Subscribed session {}", x.getId()))
                .subscribe(queueDescriptor -> startPolling(queueDescriptor, subject), subject::onError);

        // Returned before the session exists, so items arrive only after subscribing and the first
        // poll delay.
        return subject;
    }

    private void startPolling(QueueDescriptor descriptor, Subject<T, T> subject) {
        // Stored so terminate can unsubscribe the session. If the receiver has already left, the
        // session is unsubscribed here and is not polled.
        queueDescriptor = descriptor;
        if (!continuePolling) {
            endpoint.unsubscribe(descriptor.getId())
                    .subscribe(() -> log.debug("Unsubscribed session {}", descriptor.getId()),
                            error -> log.debug("Unable to unsubscribe session {}", descriptor.getId()));
            return;
        }

        Single.just("trigger")
                .delay(getInitialPollDelay(), TimeUnit.MILLISECONDS)
                .subscribe(any -> doPoll(descriptor, subject), subject::onError);
    }

    private void doPoll(QueueDescriptor descriptor, Subject<T, T> subject) {
        // defer makes each repeat issue a fresh poll request rather than replaying the first
        // result. Repeats wait the inter-poll delay and stop once continuePolling is false. A
        // serial mismatch or decoder error ends the stream.
        Single.defer(() -> endpoint.poll(descriptor.getId()))
                .doOnSuccess(x -> log.debug("Polled session {}, serial: {}, {} events", descriptor.getId(), x.getSerial(), x.getMessages().size()))
                .map(this::checkPollResultSerial)
                .toObservable()
                .repeatWhen(o -> o
                        .delay(getInterPollDelay(), TimeUnit.MILLISECONDS)
                        .filter(any -> continuePolling)
                )
                .map(QueuePollResult::getMessages)
                .flatMapIterable(list -> list)
                .map(RxUtils.func1(decoder))
                .subscribe(subject::onNext, subject::onError);
    }

    private QueuePollResult checkPollResultSerial(QueuePollResult pollResult) {
        // Poll results must carry serials 0, 1, 2 and so on, in order. The counter advances even
        // on a mismatch. For example, after serial 0, a result with serial 2 fails the stream.
        int expected = expectedSerial.getAndIncrement();
        if (pollResult.getSerial() == expected) {
            return pollResult;
        }
        throw new IllegalStateException(String.format("Expected poll result with serial %s, got %s", expected, pollResult.getSerial()));
    }

    private long getInterPollDelay() {
        return pollOptions.getInterPollDelay().toMillis();
    }

    private long getInitialPollDelay() {
        return pollOptions.getFirstPollDelay().toMillis();
    }

    private void terminate() {
        log.debug("Receiver unsubscribed, terminating client");
        // Cleared first so a repeat already waiting on its delay issues no further poll.
        continuePolling = false;
        if (queueDescriptor != null) {
            endpoint.unsubscribe(queueDescriptor.getId())
                    .subscribe(() -> log.debug("Unsubscribed session {}", queueDescriptor.getId()),
                            error -> log.debug("Unable to unsubscribe session {}", queueDescriptor.getId()));
        }
    }

}
