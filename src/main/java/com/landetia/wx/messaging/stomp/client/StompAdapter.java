/*
 * Drives one SockJS/STOMP connection through static state that every caller shares. startup
 * connects and then subscribes to an internal id topic. The id names a per-connection topic on
 * which the server confirms subscriptions by id. Probe subscriptions go out every 500 ms until one
 * is confirmed there. That moves the state to ESTABLISHED, calls the success handler and
 * subscribes every queued topic, whose later confirmations reach the subscription handler. A
 * failure resets the connection state, calls the failure handler and reruns startup after five
 * seconds, so all four handlers must be set before startup.
 */
package com.landetia.wx.messaging.stomp.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.user.client.Timer;
import com.landetia.wx.common.client.config.SockJsConfig;
import com.landetia.wx.common.client.config.StompConfig;
import com.landetia.wx.common.client.time.WxScheduler;
import com.landetia.wx.messaging.stomp.client.script.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

class StompAdapter {

    private static final Logger logger = Logger.getLogger(StompAdapter.class.getName());
    /**
     * Prefix of the topic that delivers this connection's id.
     */
    private static final String INTERNAL_PREFIX = "/internal";
    /**
     * Prefix of the per-connection confirmation topic, /subscriptions/<id>; probes subscribe to
     * /subscriptions/<id>/test.
     */
    private static final String SUBSCRIPTIONS_PREFIX = "/subscriptions";
    private static final int RECONNECT_TIMEOUT_SECONDS = 5;

    /**
     * Every topic ever added, never removed, so each one is subscribed again whenever a new
     * connection reaches ESTABLISHED.
     */
    private static Set<String> topics = new HashSet<>();
    private static StompMessageReceivedHandler stompMessageReceivedHandler;
    private static StompConnectionSuccessHandler stompConnectionSuccessHandler;
    private static StompConnectionFailureHandler stompConnectionFailureHandler;
    private static StompMessageReceivedHandler stompSubscriptionCompletedHandler;
    private static JavaScriptObject stompClient;
    /**
     * Feeds createSubscriptionId and is not reset on reconnect, so the counter part keeps growing
     * across connections.
     */
    private static int subscriptionCounter = 0;
    /**
     * Goes to CONNECTED on STOMP connect, META_SUBSCRIBING once the id arrives and ESTABLISHED
     * once a probe is confirmed; any failure returns it to DISCONNECTED.
     */
    private static ConnectionState connected = ConnectionState.DISCONNECTED;
    /**
     * Set from the id topic; null until then, and reset to null on failure.
     */
    private static String connectionId = null;
    /**
     * Maps a subscription id to its topic for subscriptions made through subscribe; the entry is
     * consumed when the server's confirmation for that id is handled.
     */
    private static Map<String, String> pendingSubscriptions = new HashMap<>();
    /**
     * Ids of the probes sent on the current connection, unsubscribed once ESTABLISHED is reached.
     */
    private static List<String> probeSubscriptionIds = new ArrayList<>();

    private enum ConnectionState {
        DISCONNECTED, CONNECTED, META_SUBSCRIBING, ESTABLISHED
    }

    /**
     * The set ignores duplicates. A new topic is subscribed at once only in ESTABLISHED; in any
     * other state it waits in topics and the probe handler subscribes it when the connection is
     * established.
     */
    static void addTopic(String topic) {
        boolean topicNew = topics.add(topic);
        if (topicNew && stompClient != null && connected == ConnectionState.ESTABLISHED) {
            // Subscribing only if connection is established. Otherwise topic will be subscribed on connection establishment
            try {
                logger.info("STOMP Subscribing to " + topic);
                subscribe(stompClient, topic, stompMessageReceivedHandler);
            } catch (Exception e) {
                logger.log(Level.WARNING, "Subscribing to STOMP topic failed", e);
            }
        }
    }

    static void setStompMessageReceivedHandler(StompMessageReceivedHandler handler) {
        stompMessageReceivedHandler = handler;
    }

    /**
     * Wraps the given handler so that confirmation messages, JSON objects with a string
     * "subscription" field, are mapped back to topics. Example: a confirmation with subscription
     * "abc7" removes the pendingSubscriptions entry made for that id and passes its topic to
     * onSubscribe; an id with no entry is logged as unknown.
     */
    static void setStompSubscriptionHandler(final StompSubscriptionHandler handler) {
        stompSubscriptionCompletedHandler = new StompMessageReceivedHandler() {
            @Override
            public void onMessage(String receivedOnTopic, String message) {
                String subscriptionId = JSONParser.parseStrict(message).isObject().get("subscription").isString().stringValue();
                String topic = pendingSubscriptions.remove(subscriptionId);
                logger.info("Finished subscribing to " + topic);
                if (topic != null) {
                    handler.onSubscribe(topic);
                } else {
                    logger.warning("Received confirmation for unknown subscription " + subscriptionId);
                }
            }
        };
    }

    static void setStompConnectionSuccessHandler(StompConnectionSuccessHandler handler) {
        stompConnectionSuccessHandler = handler;
    }

    static void setStompConnectionFailureHandler(StompConnectionFailureHandler handler) {
        stompConnectionFailureHandler = handler;
    }

    /**
     * Each call, including each reconnect attempt, injects and replaces stompClient with a new
     * client; the probing command compares against its own client reference to notice this.
     */
    static void startup(final SockJsConfig config, final StompConfig stompConfig) {
        Injector injector = GWT.create(Injector.class);
        injector.inject();
        stompClient = initialize(config.getConnectionUrl(), config.getTransports());
        logger.info("STOMP connecting");
        connect(stompClient, stompConfig.getUsername(), stompConfig.getPassword(), stompConfig.getIncomingHeartbeat(),
                stompConfig.getOutgoingHeartbeat(),
                new StompConnectionSuccessHandler() {
                    @Override
                    public void onSuccess() {
                        connected = ConnectionState.CONNECTED;
                        logger.info("STOMP Connection initializing");
                        // Uses a fixed id rather than createSubscriptionId because connectionId is
                        // not known yet at this point.
                        subscribeNative(stompClient, INTERNAL_PREFIX + "/id", new IdReceiver(), "id");
                    }
                }, new StompConnectionFailureHandler() {
                    @Override
                    public void onFailure() {
                        connected = ConnectionState.DISCONNECTED;
                        // Ids and pending entries belong to the failed connection, and the next
                        // connection gets a new id, so they are dropped here.
                        connectionId = null;
                        pendingSubscriptions.clear();
                        probeSubscriptionIds.clear();
                        logger.info("STOMP Connection failure. Reconnecting in " + RECONNECT_TIMEOUT_SECONDS + " seconds");
                        stompConnectionFailureHandler.onFailure();
                        // The outer failure handler has already run; startup is retried after
                        // RECONNECT_TIMEOUT_SECONDS * 1000 = 5000 ms with the same configs.
                        Timer timer = new Timer() {
                            public void run() {
                                startup(config, stompConfig);
                            }
                        };
                        timer.schedule(RECONNECT_TIMEOUT_SECONDS * 1000);
                    }
                });
    }

    /**
     * Takes the connection id as the plain message body, subscribes to that connection's
     * confirmation topic and starts probing until confirmations are seen to arrive.
     */
    private static class IdReceiver implements StompMessageReceivedHandler {
        @Override
        public void onMessage(String receivedTopic, String message) {
            connectionId = message;
            logger.info("STOMP connection id: " + connectionId + ", subscribing to subscription notification topic");
            connected = ConnectionState.META_SUBSCRIBING;
            subscribe(stompClient, SUBSCRIPTIONS_PREFIX + "/" + connectionId, new ProbeSubscriptionStompMessageReceivedHandler());

            // Probe periodically till subscribe is confirmed on "/subscriptions" topic
            final JavaScriptObject probingClient = stompClient;
            // Example: with connection id "abc", a probe is subscribed at /subscriptions/abc/test
            // every 500 ms until the state is ESTABLISHED or DISCONNECTED, or a new client
            // replaces this one.
            WxScheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand() {

                public boolean execute() {
                    if (stompClient != probingClient || connected == ConnectionState.DISCONNECTED) {
                        // This connection has failed or been replaced, stop repeating
                        return false;
                    }
                    // Once established, every probe sent so far is unsubscribed without waiting
                    // for confirmation, and the command stops.
                    if (connected == ConnectionState.ESTABLISHED) {
                        // Only a few probing duplicates may be sent, no need to wait for unsubscribe confirmation
                        for (String testSubscriptionId : probeSubscriptionIds) {
                            unsubscribeNative(stompClient, testSubscriptionId);
                        }
                        // Done with probing, stop repeating
                        return false;
                    }
                    subscribeProbe(stompClient);
                    // Probe again in 500ms
                    return true;
                }
            }, 500);
        }

        /**
         * Handles messages on the confirmation topic. In META_SUBSCRIBING, the first confirmed
         * probe (an id ending in "-probe") proves that confirmations get through. ESTABLISHED is
         * set before the queued topics are subscribed, so their confirmations take the forwarding
         * branch. Outside that phase, non-probe confirmations go to the subscription handler and
         * late probe confirmations are dropped.
         */
        private static class ProbeSubscriptionStompMessageReceivedHandler implements StompMessageReceivedHandler {

            @Override
            public void onMessage(String topic, String message) {
                String completedSubscriptionId = JSONParser.parseStrict(message).isObject().get("subscription").isString().stringValue();
                if (connected == ConnectionState.META_SUBSCRIBING) {
                    if (isProbeSubscription(completedSubscriptionId)) {
                        logger.info("Can now receive subscription notifications");
                        connected = ConnectionState.ESTABLISHED;
                        stompConnectionSuccessHandler.onSuccess();
                        for (String subscribedTopic : topics) {
                            logger.info("STOMP Subscribing to " + subscribedTopic);
                            subscribe(stompClient, subscribedTopic, stompMessageReceivedHandler);
                        }
                    } else {
                        logger.warning("Unexpected subscription id in META_SUBSCRIBING phase: " + completedSubscriptionId);
                    }
                } else {
                    // Pass non-probe subscription completed notifications
                    if (!isProbeSubscription(completedSubscriptionId)) {
                        stompSubscriptionCompletedHandler.onMessage(topic, message);
                    }
                }
            }

            private boolean isProbeSubscription(String completedSubscriptionId) {
                return completedSubscriptionId.endsWith("-probe");
            }
        }
    }

    /**
     * Creates a SockJS socket limited to the configured transports and wraps it in a stomp.js
     * client; both libraries are read from the page window.
     */
    private static native JavaScriptObject initialize(final String connectionUrl, final String[] transports)
    /*-{
        var socket = new $wnd.SockJS(connectionUrl, undefined,
            { transports: transports });
        return $wnd.Stomp.over(socket);
    }-*/;

    /**
     * Heartbeats are set before connect so the CONNECT frame carries them. The login and passcode
     * go as separate arguments: stomp.js tells a headers object from a login by "instanceof
     * Function" on the callback, which fails for functions made in the GWT code's frame.
     */
    private static native JavaScriptObject connect(JavaScriptObject stompClient, String username, String password, int incomingHeartbeat, int outgoingHeartbeat,
            StompConnectionSuccessHandler successHandler,
            StompConnectionFailureHandler failureHandler)
    /*-{
        stompClient.heartbeat.incoming = incomingHeartbeat;
        stompClient.heartbeat.outgoing = outgoingHeartbeat;
        return stompClient.connect(username, password,
        function(frame) {
            console.log('STOMP Connected headers: '
                + frame.headers);
            successHandler.@StompConnectionSuccessHandler::onSuccess()();
        },
        function(error) {
            console.log('STOMP Connect failed: ' + error);
            failureHandler.@StompConnectionFailureHandler::onFailure()();
        });
    }-*/;

    /**
     * Records the id before sending so the confirmation can be matched to its topic; ids look like
     * "<connectionId><counter>", for example "abc3".
     */
    private static void subscribe(JavaScriptObject stompClient, String topic, StompMessageReceivedHandler stompMessageReceivedHandler) {
        String subscriptionId = createSubscriptionId();
        pendingSubscriptions.put(subscriptionId, topic);
        subscribeNative(stompClient, topic, stompMessageReceivedHandler, subscriptionId);
    }

    private static void subscribeProbe(JavaScriptObject stompClient) {
        // The "-probe" suffix, as in "abc4-probe", is how the confirmation handler tells probes
        // from real subscriptions; probes are not put in pendingSubscriptions.
        String subscriptionId = createSubscriptionId() + "-probe";
        String testTopic = SUBSCRIPTIONS_PREFIX + "/" + connectionId + "/test";
        probeSubscriptionIds.add(subscriptionId);
        subscribeNative(stompClient, testTopic, new StompMessageReceivedHandler() {
            @Override
            public void onMessage(String topic, String message) {
                // Do nothing. We will easily receive notification for this very soon and won't wait for it.
            }
        }, subscriptionId);
    }

    /**
     * Appends the current counter to connectionId and then increments it, so connection "abc" with
     * counter 3 yields "abc3" and leaves the counter at 4.
     */
    private static String createSubscriptionId() {
        String subscriptionId = connectionId + subscriptionCounter;
        subscriptionCounter++;
        return subscriptionId;
    }

    /**
     * The id goes in the STOMP id header so the server can name it in a confirmation; the handler
     * gets the message's destination header as its topic, along with the raw body.
     */
    private static native void subscribeNative(JavaScriptObject stompClient, String topic,
        StompMessageReceivedHandler stompMessageReceivedHandler, String subscriptionId)
    /*-{
        stompClient.subscribe(topic, function(message) {
            console.log(topic + " received: " + message.body);
            var receivedOnTopic = message.headers.destination;
            stompMessageReceivedHandler.@StompMessageReceivedHandler::onMessage(Ljava/lang/String;Ljava/lang/String;)(receivedOnTopic, message.body);
        }, { id : subscriptionId });
    }-*/;

    /**
     * Removes a subscription by the same id that was given to subscribeNative.
     */
    private static native void unsubscribeNative(JavaScriptObject stompClient, String subscriptionId)
    /*-{
        stompClient.unsubscribe(subscriptionId);
    }-*/;

}
