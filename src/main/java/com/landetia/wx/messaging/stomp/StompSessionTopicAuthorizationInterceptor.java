package com.landetia.wx.messaging.stomp;

import com.landetia.wx.messaging.shared.MessagingUtil;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.Subject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.messaging.Message;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.MessagingException;
import org.springframework.messaging.simp.stomp.StompCommand;
import org.springframework.messaging.simp.stomp.StompHeaderAccessor;
import org.springframework.messaging.support.ChannelInterceptor;
import org.springframework.util.AntPathMatcher;
import org.springframework.util.PathMatcher;

/** 
 *  Checks STOMP messages that are potentially restricted by their topic.
 */
public class StompSessionTopicAuthorizationInterceptor implements ChannelInterceptor 
{
    private static final Logger logger = LoggerFactory.getLogger(StompSessionTopicAuthorizationInterceptor.class);

    /** Used to compare topic destinations against patterns. */
    private static final PathMatcher pathMatcher = new AntPathMatcher("/");
   
    private static final String SESSION_PATH_PATTERN = 
        MessagingUtil.clientSessionDestinationPrefix() + "/{sessionId}";

    private static final String ANONYMOUS_SESSION_PATH_PATTERN =
        MessagingUtil.clientSessionDestinationPrefix() + "/" + "anonymous";

    /**
     *  Rejects subscriptions to the session topic of another user session, and client messages
     *  sent to the broker topics, which only the server publishes to.
     */
    public Message<?> preSend(final Message<?> message, final MessageChannel channel) 
    {
        StompHeaderAccessor accessor = StompHeaderAccessor.wrap(message);

        StompCommand command = accessor.getCommand();
        String destination = accessor.getDestination();
 
        // The broker would relay a client's SEND to every subscriber of the topic.
        if (command == StompCommand.SEND && destination != null
            && (destination.startsWith(MessagingUtil.APPLICATION_DESTINATION_PREFIX)
                || destination.startsWith(WxStompMessagingConfiguration.SUBSCRIPTIONS_PREFIX)))
        {
            throw new MessagingException("Not authorized to send to " + destination + ".");
        }

        // Non-anonymous client session topics may only be subscribed to by their own session.
        if (command == StompCommand.SUBSCRIBE) 
        {
            if (pathMatcher.match(SESSION_PATH_PATTERN, destination) && 
                !pathMatcher.match(ANONYMOUS_SESSION_PATH_PATTERN, destination)) 
            {

                Subject currentUser = SecurityUtils.getSubject(); 
                Session session = currentUser.getSession();
                String userSessionId = session.getId().toString();

                logger.debug("Subscription to topic {} with session id {}", destination, userSessionId);

                String topicSessionId = pathMatcher
                    .extractUriTemplateVariables(SESSION_PATH_PATTERN, destination)
                    .get("sessionId");
                if (!topicSessionId.equals(userSessionId)) 
                {
                    logger.warn("Cancelling subscription for topic {} from session id {}", 
                        destination, userSessionId);
                    throw new MessagingException("Not authorized for the topic " + destination + ".");
                }
            }
        }

        return message;
    }
}
