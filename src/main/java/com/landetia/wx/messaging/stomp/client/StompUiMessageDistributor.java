/*
 * Routes deserialized server messages to handlers registered per topic and reports connection
 * state to listeners. Handlers wait in pendingMessageReceivedHandlers until StompAdapter confirms
 * their topic, then move to subscribedMessageReceivedHandlers; on connection loss they all return
 * to pending. The connection counts as established only when connected is true and nothing is
 * pending. That is when fireConnected runs and when a newly registered listener is called at once.
 * init must run to install the adapter callbacks and start the connection.
 */
package com.landetia.wx.messaging.stomp.client;

import com.landetia.wx.common.client.config.SockJsConfig;
import com.landetia.wx.common.client.config.StompConfig;
import com.landetia.wx.messaging.client.ConnectionEstablishedHandler;
import com.landetia.wx.messaging.client.ConnectionLostHandler;
import com.landetia.wx.messaging.client.MessageReceivedHandler;
import com.landetia.wx.messaging.client.UiMessageConnection;
import com.landetia.wx.messaging.client.UiMessageDeserializer;
import com.landetia.wx.messaging.client.UiMessageDistributor;
import com.landetia.wx.messaging.client.UiMessageReceiver;
import com.landetia.wx.messaging.shared.MessagingUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StompUiMessageDistributor<T> implements UiMessageDistributor<T>, UiMessageReceiver<T>, UiMessageConnection {

    private static final Logger logger = Logger.getLogger(StompUiMessageDistributor.class.getName());

    private final String sessionId;

    /**
     * Topics added to StompAdapter whose subscription is not yet confirmed; while this map is
     * non-empty, the established event is held back.
     */
    private Map<String, Set<MessageReceivedHandler<T>>> pendingMessageReceivedHandlers = new HashMap<>();
    /**
     * Topics confirmed on the current connection; no topic is in both maps at once.
     */
    private Map<String, Set<MessageReceivedHandler<T>>> subscribedMessageReceivedHandlers = new HashMap<>();
    private Set<ConnectionEstablishedHandler> connectionEstablishedHandlers = new HashSet<>();
    private Set<ConnectionLostHandler> connectionLostHandlers = new HashSet<>();
    private UiMessageDeserializer<T> messageDeserializer;
    /**
     * True from the adapter's success callback until a failure; it starts false, so a
     * lost-listener registered before the first connection is called at once.
     */
    private boolean connected = false;


    public StompUiMessageDistributor(String sessionId, UiMessageDeserializer<T> messageDeserializer) {
        this.sessionId = sessionId;
        this.messageDeserializer = messageDeserializer;
    }

    /**
     * A topic that is already subscribed takes the handler directly. Otherwise only the first
     * handler for a topic calls StompAdapter.addTopic; after a reconnect the topic is already
     * pending, so addTopic is not called again. A new pending topic keeps the established event
     * back until it is confirmed.
     */
    public void registerMessageHandler(String topic, MessageReceivedHandler<T> messageReceivedHandler) {
        if (topic == null) {
            throw new IllegalArgumentException("Topic is null");
        }
        if (messageReceivedHandler == null) {
            throw new IllegalArgumentException("Handler is null");
        }
        if (subscribedMessageReceivedHandlers.containsKey(topic)) {
            subscribedMessageReceivedHandlers.get(topic).add(messageReceivedHandler);
        } else {
            if (!pendingMessageReceivedHandlers.containsKey((topic))) {
                StompAdapter.addTopic(topic);
                pendingMessageReceivedHandlers.put(topic, new HashSet<MessageReceivedHandler<T>>());
            }
            pendingMessageReceivedHandlers.get(topic).add(messageReceivedHandler);
        }
    }

    /**
     * Removes the handler from both maps and drops any topic whose set becomes empty. The topic
     * stays in StompAdapter, so its subscription remains, and a later confirmation for it stores
     * an empty set in onSubscribe.
     */
    public void unregisterMessageHandler(String topic, MessageReceivedHandler<T> messageReceivedHandler) {
        if (topic == null) {
            throw new IllegalArgumentException("Topic is null");
        }
        if (messageReceivedHandler == null) {
            throw new IllegalArgumentException("Handler is null");
        }
        removeHandler(subscribedMessageReceivedHandlers, topic, messageReceivedHandler);
        removeHandler(pendingMessageReceivedHandlers, topic, messageReceivedHandler);
    }

    private void removeHandler(Map<String, Set<MessageReceivedHandler<T>>> handlerMap, String topic,
                               MessageReceivedHandler<T> messageReceivedHandler) {
        Set<MessageReceivedHandler<T>> handlers = handlerMap.get(topic);
        if (handlers != null) {
            handlers.remove(messageReceivedHandler);
            if (handlers.isEmpty()) {
                handlerMap.remove(topic);
            }
        }
    }

    public void init(SockJsConfig config, StompConfig stompConfig) {
        StompAdapter.setStompMessageReceivedHandler(new StompMessageReceivedHandler() {
            @Override
            public void onMessage(String topic, String message) {
                processMessage(topic, message);
            }
        });
        StompAdapter.setStompConnectionSuccessHandler(new StompConnectionSuccessHandler() {
            @Override
            public void onSuccess() {
                // The adapter calls this when a probe is confirmed, before it sends the queued
                // subscriptions. With nothing pending the event fires here; otherwise the
                // onSubscribe call that empties the pending map fires it.
                connected = true;
                // Connection fully established after probe subscription is received. Fire the connection opened event only then.
                // When connection is lost, all handlers will be moved to pending list.
                if (pendingMessageReceivedHandlers.isEmpty()) {
                    logger.info("Connection established, no pending subscriptions");
                    StompUiMessageDistributor.this.fireConnected();
                }
            }
        });
        StompAdapter.setStompConnectionFailureHandler(new StompConnectionFailureHandler() {
            @Override
            public void onFailure() {
                connected = false;
                logger.info("Disconnected");
                // The two maps never share a topic, so putAll adds every subscribed topic without
                // overwriting a pending one.
                pendingMessageReceivedHandlers.putAll(subscribedMessageReceivedHandlers);
                // Handlers stay pending until their topics are subscribed again
                subscribedMessageReceivedHandlers.clear();
                StompUiMessageDistributor.this.fireDisconnected();
            }
        });
        StompAdapter.setStompSubscriptionHandler(new StompSubscriptionHandler() {
            @Override
            public void onSubscribe(String topic) {
                logger.info("Subscribed to " + topic);
                // A confirmed topic with no pending set, such as one whose handlers were all
                // unregistered, still becomes subscribed with an empty set. Example: with A and B
                // pending, confirming A leaves B pending and fires nothing; confirming B empties
                // the map and fires fireConnected.
                Set<MessageReceivedHandler<T>> handlers = pendingMessageReceivedHandlers.remove(topic);
                if (handlers == null) {
                    handlers = new HashSet<MessageReceivedHandler<T>>();
                }
                subscribedMessageReceivedHandlers.put(topic, handlers);
                if (pendingMessageReceivedHandlers.isEmpty()) {
                    logger.info("No more pending subscriptions, connection established");
                    StompUiMessageDistributor.this.fireConnected();
                }
            }
        });
        // Must come after the four setters, because startup begins connecting and the adapter's
        // callbacks use whatever handlers are set.
        StompAdapter.startup(config, stompConfig);
    }

    private void fireDisconnected() {
        for (ConnectionLostHandler handler : connectionLostHandlers) {
            handler.onConnectionLost();
        }
    }

    private void fireConnected() {
        for (ConnectionEstablishedHandler handler : connectionEstablishedHandlers) {
            handler.onConnectionEstablished();
        }
    }

    /**
     * The message is deserialized once and given to both maps, because messages on a topic can
     * arrive before its confirmation moves the handlers to subscribed. An
     * IllegalArgumentException, the deserializer's failure type, is logged and the message is
     * dropped.
     */
    private void processMessage(String topic, String messageString) {
        try {
            T message = messageDeserializer.deserialize(messageString);
            dispatchMessage(message, pendingMessageReceivedHandlers.get(topic));
            dispatchMessage(message, subscribedMessageReceivedHandlers.get(topic));
        } catch (IllegalArgumentException e) {
            logger.log(Level.WARNING, "Received invalid message: " + messageString, e);
        }
    }

    private void dispatchMessage(T message, Set<MessageReceivedHandler<T>> handlers) {
        if (handlers != null) {
            for (MessageReceivedHandler<T> handler : handlers) {
                handler.onMessage(message);
            }
        }
    }
 
    /**
     * Shortcut for the shared public destination from MessagingUtil.
     */
    public void registerBroadcastHandler(MessageReceivedHandler<T> messageReceivedHandler) {
        registerMessageHandler(MessagingUtil.clientPublicDestination(), messageReceivedHandler);
    }

    /**
     * Shortcut for this session's destination, built from the session id given at construction.
     */
    public void registerSessionHandler(MessageReceivedHandler<T> messageReceivedHandler) {
        registerMessageHandler(MessagingUtil.clientSessionDestination(sessionId), messageReceivedHandler);
    }

    /**
     * A late listener is called at once under the same condition that fires the established event:
     * connected, with nothing pending.
     */
    public void registerConnectionEstablishedHandler(ConnectionEstablishedHandler handler) {
        if (handler == null) {
            throw new IllegalArgumentException("Handler null");
        }
        connectionEstablishedHandlers.add(handler);
        // Fire immediately if already connected
        if (connected && pendingMessageReceivedHandlers.isEmpty()) {
            handler.onConnectionEstablished();
        }
    }

    public void unregisterConnectionEstablishedHandler(ConnectionEstablishedHandler handler) {
        if (handler == null) {
            throw new IllegalArgumentException("Handler null");
        }
        connectionEstablishedHandlers.remove(handler);
    }

    public void registerConnectionLostHandler(ConnectionLostHandler handler) {
        if (handler == null) {
            throw new IllegalArgumentException("Handler null");
        }
        connectionLostHandlers.add(handler);
        // Fire immediately if already disconnected
        if (!connected) {
            handler.onConnectionLost();
        }
    }

    public void unregisterConnectionLostHandler(ConnectionLostHandler handler) {
        if (handler == null) {
            throw new IllegalArgumentException("Handler null");
        }
        connectionLostHandlers.remove(handler);
    }
}
