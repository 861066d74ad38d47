/*
 * Extends the wx STOMP configuration so that messages from a client run as the Shiro user who
 * opened the connection. At the handshake the Shiro session id is stored in the WebSocket session
 * attributes. For each inbound client message a subject is rebuilt from that id and bound to the
 * thread, then unbound once the send completes, and the topic authorization interceptor comes
 * after it on the same channel.
 */
package com.landetia.wx.example;

import com.landetia.wx.messaging.stomp.StompSessionTopicAuthorizationInterceptor;
import com.landetia.wx.messaging.stomp.WxStompMessagingConfiguration;

import java.io.Serializable;
import java.util.Map;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.util.ThreadContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.messaging.Message;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.simp.SimpMessageHeaderAccessor;
import org.springframework.messaging.simp.config.ChannelRegistration;
import org.springframework.messaging.support.ChannelInterceptor;
import org.springframework.web.socket.WebSocketHandler;
import org.springframework.web.socket.config.annotation.StompEndpointRegistry;
import org.springframework.web.socket.server.HandshakeInterceptor;

/**
 * STOMP messaging (066) as the host runs it behind the Shiro filter: the STOMP session remembers the
 * Shiro session of its handshake, and the messages a client sends are handled with that Shiro
 * subject, so that the session topic check ({@link StompSessionTopicAuthorizationInterceptor}) sees
 * the user's session.
 */
public class WxHostStompConfiguration extends WxStompMessagingConfiguration {

    /**
     * Key of the handshake attribute that carries the Shiro session id into every message of the
     * STOMP session.
     */
    private static final String SHIRO_SESSION_ID = "shiroSessionId";

    /**
     * Lazy, so this configuration can be built before the Shiro security manager exists; the
     * injected proxy finds the real one at the first use.
     */
    @Autowired
    @Lazy
    private SecurityManager securityManager;

    @Override
    protected void configureEndpoints(StompEndpointRegistry registry) {
        configureDefaultSockJsRegistration(registry.addEndpoint(DEFAULT_STOMP_ENDPOINT)
                .addInterceptors(new HandshakeInterceptor() {
                    @Override
                    public boolean beforeHandshake(ServerHttpRequest request, ServerHttpResponse response,
                            WebSocketHandler handler, Map<String, Object> attributes) {
                        // Runs within the HTTP handshake request, where the Shiro filter has bound
                        // the subject; getSession() creates a session if the subject had none.
                        attributes.put(SHIRO_SESSION_ID, SecurityUtils.getSubject().getSession().getId());
                        return true;
                    }

                    @Override
                    public void afterHandshake(ServerHttpRequest request, ServerHttpResponse response,
                            WebSocketHandler handler, Exception exception) {
                    }
                }).withSockJS());
    }

    @Override
    public void configureClientInboundChannel(ChannelRegistration registration) {
        registration.interceptors(new ChannelInterceptor() {
            @Override
            public Message<?> preSend(Message<?> message, MessageChannel channel) {
                Map<String, Object> attributes = SimpMessageHeaderAccessor.getSessionAttributes(message.getHeaders());
                // A message without session attributes or without a stored id leaves the thread's
                // subject as it is.
                Object sessionId = attributes == null ? null : attributes.get(SHIRO_SESSION_ID);
                if (sessionId != null) {
                    // The subject is built through the security manager for the stored session id,
                    // not taken from the thread's current subject.
                    Subject subject = new Subject.Builder(securityManager).sessionId((Serializable) sessionId).buildSubject();
                    ThreadContext.bind(subject);
                }
                return message;
            }

            @Override
            public void afterSendCompletion(Message<?> message, MessageChannel channel, boolean sent, Exception ex) {
                // Unbinds even after a failed send or when nothing was bound, so the thread does
                // not carry this subject into its next message.
                ThreadContext.unbindSubject();
            }
        }, new StompSessionTopicAuthorizationInterceptor());
    }
}
