package com.landetia.wx.messaging.stomp;

import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;
import org.springframework.core.env.Environment;
import org.springframework.messaging.simp.config.ChannelRegistration;
import org.springframework.messaging.simp.config.MessageBrokerRegistry;
import org.springframework.messaging.support.ChannelInterceptor;
import org.springframework.stereotype.Controller;
import org.springframework.web.socket.config.annotation.EnableWebSocketMessageBroker;
import org.springframework.web.socket.config.annotation.SockJsServiceRegistration;
import org.springframework.web.socket.config.annotation.StompEndpointRegistry;
import org.springframework.web.socket.config.annotation.WebSocketMessageBrokerConfigurer;
import org.springframework.web.socket.server.standard.ServletServerContainerFactoryBean;

/**
 * Spring configurations for STOMP.
 */
@EnableWebSocketMessageBroker
@Configuration
@ComponentScan(basePackages = "com.landetia.wx.messaging.stomp", 
    includeFilters = {
	    @ComponentScan.Filter(value = Controller.class, type = FilterType.ANNOTATION)
	})
public class WxStompMessagingConfiguration implements WebSocketMessageBrokerConfigurer
{
    /** Application destination prefix for internal messages. */
    private static final String INTERNAL_PREFIX = "/internal";
    /** The name of the topic used for subscription alerts. */
    static final String SUBSCRIPTIONS_PREFIX = "/subscriptions";

    /** Default STOMP messaging endpoint. **/
    public static final String DEFAULT_STOMP_ENDPOINT = "/stomp";

    private final Logger logger = LoggerFactory.getLogger(WxStompMessagingConfiguration.class);

    @Autowired
    private Environment environment;

    @Override
    public void configureMessageBroker(final MessageBrokerRegistry config)
    {
        logger.info("Configuring STOMP message broker");
        config.enableSimpleBroker(new String[]{"/app", SUBSCRIPTIONS_PREFIX});
        config.setApplicationDestinationPrefixes(new String[]{"/app", SUBSCRIPTIONS_PREFIX, INTERNAL_PREFIX});
    }

    @Override
    public void registerStompEndpoints(StompEndpointRegistry registry)
    {
        configureEndpoints(registry);
    }

    @Override
    public void configureClientInboundChannel(ChannelRegistration registration)
    {
        registration.interceptors(new ChannelInterceptor[] { 
            new StompSessionTopicAuthorizationInterceptor() 
        });
    }

    /** Registers Wx messaging endpoints to the STOMP endpoint registry. */
    protected void configureEndpoints(final StompEndpointRegistry registry)
    {
        logger.info("Registering STOMP endpoint to {}", DEFAULT_STOMP_ENDPOINT);
        // Same origin only: Spring's default origin check applies
        SockJsServiceRegistration defaultRegistration = registry.addEndpoint(DEFAULT_STOMP_ENDPOINT)
            .withSockJS() ;
        configureDefaultSockJsRegistration(defaultRegistration);
    }

    /** Sets the SockJS heartbeat time and disconnect delay. */
    protected void configureDefaultSockJsRegistration(final SockJsServiceRegistration defaultRegistration)
    {
        defaultRegistration
            .setHeartbeatTime(readHeartbeatOutgoing())
            .setDisconnectDelay(readHeartbeatIncoming());
    }

    /**
     * Reads the STOMP heartbeat input value expected from the client in milliseconds.
     * @return The configured value in milliseconds.
     */
    protected final Long readHeartbeatIncoming()
    {
        return environment.getProperty("stomp.heartbeat.incoming", Long.class, 60000L);
    }

    /**
     * Reads the STOMP heartbeat output value to be sent from the server to the client, in milliseconds.
     * @return The configured value in milliseconds.
     */
    protected final Long readHeartbeatOutgoing()
    {
        return environment.getProperty("stomp.heartbeat.outgoing", Long.class, 30000L);
    }

    /** Configures STOMP over WebSocket related parameters. */
    @Bean
    public ServletServerContainerFactoryBean createWebSocketContainer() 
    {
        logger.info("Creating wx-messaging STOMP WebSocket container");
        ServletServerContainerFactoryBean container = new ServletServerContainerFactoryBean();
        container.setMaxSessionIdleTimeout(readHeartbeatIncoming());
        return container;
    }
}
