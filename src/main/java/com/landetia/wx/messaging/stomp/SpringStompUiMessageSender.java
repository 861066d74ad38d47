/*
 * Publishes server messages over STOMP to a public destination, to one session's destination or to
 * any named topic, and answers client subscriptions. The send methods reject null arguments with
 * IllegalArgumentException, but runtime failures from the template are only logged and not
 * rethrown. A client first subscribes to /id, which stores its session id as the "connectionId"
 * session attribute. Later subscriptions echo their subscription id to
 * /subscriptions/<connectionId>. When a destination matches the per-session pattern, registered
 * listeners are told the session id extracted from it. Listeners are kept in a concurrent set, so
 * they can be registered or removed while subscriptions are being handled.
 */
package com.landetia.wx.messaging.stomp;

import com.landetia.wx.messaging.UiMessageSender;
import com.landetia.wx.messaging.UiMessageSessionSubscriptionListener;
import com.landetia.wx.messaging.UiMessageSubscriptionService;
import com.landetia.wx.messaging.shared.MessagingUtil;
import com.landetia.wx.messaging.shared.ServerMessage;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.messaging.core.MessageSendingOperations;
import org.springframework.messaging.simp.SimpMessageHeaderAccessor;
import org.springframework.messaging.simp.annotation.SubscribeMapping;
import org.springframework.stereotype.Controller;
import org.springframework.util.AntPathMatcher;
import org.springframework.util.PathMatcher;

/** Implementation of the {@link UiMessageSender} interface for Spring STOMP transport. */
@Controller
public class SpringStompUiMessageSender implements UiMessageSender, UiMessageSubscriptionService
{
    /**
     * Prefix for subscription acknowledgements; it matches the simple-broker prefix enabled in
     * WxStompMessagingConfiguration, so messages sent under it reach subscribed clients.
     */
    private static final String SUBSCRIPTIONS_PREFIX = "/subscriptions";

    /** Logging facility. */
    private static final Logger logger = LoggerFactory.getLogger(SpringStompUiMessageSender.class);

    /** Set of listeners for new STOMP session events. */
    private final Set<UiMessageSessionSubscriptionListener> subscriptionListeners =
        Collections.newSetFromMap(new ConcurrentHashMap<UiMessageSessionSubscriptionListener, Boolean>());

    /** The STOMP message sending operations interface to use. */
    private final MessageSendingOperations<String> messagingTemplate;

    /** Used to compare topic destinations against patterns. */
    private final PathMatcher pathMatcher = new AntPathMatcher("/");

    /** Creates instance of {@link SpringStompUiMessageSender} with the {@code messagingTemplate} as
     *  the STOMP messaging operations. */
    @Autowired
    public SpringStompUiMessageSender(final MessageSendingOperations<String> messagingTemplate)
    {
        this.messagingTemplate = messagingTemplate;
    }

    /** {@inheritDoc} */
    @Override
    public void broadcast(final ServerMessage message)
    {
        if (message == null) 
        {
            throw new IllegalArgumentException("Message null");
        }
        try 
        {
            // Every client subscribed to the public destination receives the message.
            messagingTemplate.convertAndSend(MessagingUtil.clientPublicDestination(), message);
        } 
        catch (RuntimeException ex) 
        {
            // The failure is logged with the message's class name and then swallowed, so the
            // caller's flow continues.
            logger.error("Error while dispatching <{}> event.", message.getClass().getSimpleName(), ex);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void sendToSession(final ServerMessage message, final String sessionId)
    {
        if (sessionId == null)
        {
            throw new IllegalArgumentException("Session null");
        }
        if (message == null)
        {
            throw new IllegalArgumentException("Attempted to broadcast null message to session " + sessionId);
        }
        try 
        {
            // The destination is derived from sessionId, so only subscribers of that session's
            // topic receive the message.
            messagingTemplate.convertAndSend(MessagingUtil.clientSessionDestination(sessionId), message);
        } 
        catch (RuntimeException ex) 
        {
            logger.error("Error while dispatching <{}> event.", message.getClass().getSimpleName(), ex);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void sendToTopic(ServerMessage message, String topic)
    {
        if (topic == null) 
        {
            throw new IllegalArgumentException("Topic null");
        }
        if (message == null)
        {
            throw new IllegalArgumentException("Attempted to send null message to topic " + topic);
        }
        try 
        {
            // The topic is used verbatim as the destination, with no prefix added.
            messagingTemplate.convertAndSend(topic, message);
        } 
        catch (RuntimeException ex) 
        {
            logger.error("Error while dispatching <{}> event.", message.getClass().getSimpleName(), ex);
        }
    }

    /**
     * Handles subscriptions to all STOMP topics.
     *
     * @param headerAccessor User-assigned headers to route and describe the message
    */
    @SubscribeMapping("/**")
    public void handleSubscription(final SimpMessageHeaderAccessor headerAccessor)
    {
        final String subscriptionId = (String) headerAccessor.getMessageHeaders().get(
                SimpMessageHeaderAccessor.SUBSCRIPTION_ID_HEADER);
        // The value is whatever createConnectionId stored for this session; if the client never
        // subscribed to /id, it is null and the acknowledgement destination ends in the text
        // "null".
        final String connectionId = (String) headerAccessor.getSessionAttributes().get("connectionId");
        final Map<String, String> message = Collections.singletonMap("subscription", subscriptionId);
        // Example: with connectionId "abc" and subscription id "sub-0", the map
        // {"subscription":"sub-0"} is sent to "/subscriptions/abc".
        messagingTemplate.convertAndSend(SUBSCRIPTIONS_PREFIX + '/' + connectionId, message);
        final String sessionPathPattern = MessagingUtil.clientSessionDestinationPrefix() + "/{sessionId}";
        final String destination = headerAccessor.getDestination();
        logger.info("STOMP Session " + connectionId +
                    " subscribed to topic " + destination +
                    " with subscription " + subscriptionId);
        // Example: with prefix P, destination P/123 matches and yields sessionId "123"; P/123/x
        // does not match, because {sessionId} covers a single path segment.
        if (pathMatcher.match(sessionPathPattern, destination))
        {
            String sessionId = pathMatcher
                .extractUriTemplateVariables(sessionPathPattern, destination)
                .get("sessionId");
            // Each listener has its own try/catch, so a failing listener is logged and the
            // remaining listeners are still notified.
            for (final UiMessageSessionSubscriptionListener listener : subscriptionListeners)
            {
                try
                {
                    listener.sessionSubscribed(sessionId);
                }
                catch (Exception e)
                {
                    logger.error("STOMP Subscription listener failed", e);
                }
            }

        }
    }

    /**
     * Sends the same acknowledgement for probe destinations under /subscriptions that end in
     * "test", but does not notify session listeners.
     */
    @SubscribeMapping("/subscriptions/**/test")
    public void handleProbeSubscription(final SimpMessageHeaderAccessor headerAccessor)
    {
        final String subscriptionId = (String) headerAccessor.getMessageHeaders().get(
                SimpMessageHeaderAccessor.SUBSCRIPTION_ID_HEADER);
        final String connectionId = (String) headerAccessor.getSessionAttributes().get("connectionId");
        final Map<String, String> message = Collections.singletonMap("subscription", subscriptionId);
        messagingTemplate.convertAndSend("/subscriptions/" + connectionId, message);
        logger.info("STOMP Session " + connectionId +
                    " did probe subscription to " + subscriptionId);
    }

    /**
     * Handles requests for the current STOMP connection identifier.
     *
     * @param headerAccessor Gives access to user-assigned headers to route and describe the message
    */
    @SubscribeMapping("/id")
    public String createConnectionId(final SimpMessageHeaderAccessor headerAccessor)
    {
        // The transport session id serves as the connection id.
        final String id = headerAccessor.getSessionId();
        logger.info("Assigned id " + id + " to new STOMP connection");
        // This value is stored before any other subscription handler runs in the session, so those
        // handlers can address acknowledgements to /subscriptions/<id>.
        headerAccessor.getSessionAttributes().put("connectionId", id);
        // The return value of a @SubscribeMapping method is sent straight back to the subscribing
        // client as the reply.
        return id;
    }

    /** {@inheritDoc} */
    @Override
    public void registerNewSessionListener(UiMessageSessionSubscriptionListener sessionChangeListener)
    {
        // Set semantics apply: adding the same listener twice keeps a single entry, so it is
        // notified once per matching subscription.
        subscriptionListeners.add(sessionChangeListener);
    }

    /** {@inheritDoc} */
    @Override
    public void unregisterNewSessionListener(UiMessageSessionSubscriptionListener sessionChangeListener)
    {
        // Removing a listener that was never registered has no effect.
        subscriptionListeners.remove(sessionChangeListener);
    }
}
