/*
 * Declares the root context's own beans and brings in the platform and wx configurations through
 * @Import. Settings come from the Spring Environment: getRequiredProperty stops startup when a key
 * is absent, while getProperty leaves the password null and the event days back at 1. One Hikari
 * pool feeds a single persistence unit and a single JPA transaction manager, each published under
 * several bean names. The restObjectMapper resolver is shared by the outbound REST client helper
 * and, looked up by that name, by the event receiver's Jersey servlet in WxHost. Pushed events go
 * from the receiver through eventConsumers to the event item bridge and the alert observer.
 */
package com.landetia.wx.example;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.landetia.platform.auth.identity.api.resource.IdentityManagementMessages;
import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.security.AuthzShiroPsConfig;
import com.landetia.platform.auth.security.audit.AuditServiceSpringConfig;
import com.landetia.platform.auth.security.ldap.LdapSecurityConfig;
import com.landetia.platform.auth.security.session.UserSessionServiceSpringConfig;
import com.landetia.platform.auth.subscription.SubscriptionServiceSpringConfig;
import com.landetia.platform.auth.usermgmt.UserServiceSpringConfig;
import com.landetia.platform.sdk.observation.ObservationService;
import com.landetia.platform.sdk.observation.ObservationServiceBuilder;
import com.landetia.platform.sdk.source.SourceService;
import com.landetia.platform.sdk.source.SourceServiceBuilder;
import com.landetia.platform.sdk.sourcegroup.v2.SourceGroupService;
import com.landetia.platform.sdk.sourcegroup.v2.SourceGroupServiceBuilder;
import com.landetia.platform.webui.mapviewcontext.MapViewContextServiceSpringConfig;
import com.landetia.vsoweb.WxSpringEmConfig;
import com.landetia.vsoweb.service.FileResourceServiceImpl;
import com.landetia.vsoweb.service.SystemPropertyServiceImpl;
import com.landetia.wx.WxRestApiSpringAppConfig;
import com.landetia.wx.alert.server.AckEventCreator;
import com.landetia.wx.alert.server.AlertDtoMapper;
import com.landetia.wx.alert.server.AlertEventObserver;
import com.landetia.wx.alert.server.SimpleAlertServiceImpl;
import com.landetia.wx.alert.server.SourceAckEventCreator;
import com.landetia.wx.alert.server.messaging.MessagingAlertBroadcaster;
import com.landetia.wx.common.list.server.RestClientHelper;
import com.landetia.wx.desktop.service.DesktopServiceImpl;
import com.landetia.wx.event.server.DtoEventToEventItemBridge;
import com.landetia.wx.event.server.EventDtoMapper;
import com.landetia.wx.event.server.SimpleEventServiceImpl;
import com.landetia.wx.event.server.SubscriptionHelperRestImpl;
import com.landetia.wx.event.server.messaging.MessagingEventBroadcaster;
import com.landetia.wx.event.server.receiver.EventConsumers;
import com.landetia.wx.event.server.receiver.SimpleEventConsumers;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.localization.server.I18NMessagesImpl;
import com.landetia.wx.observation.autoconfigure.WxObservationServiceConfiguration;
import com.landetia.wx.source.server.WxSourceServiceImpl;
import com.landetia.wx.sourcegroup.autoconfigure.WxSourceGroupServiceConfiguration;
import com.zaxxer.hikari.HikariDataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;
import javax.ws.rs.ext.ContextResolver;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.core.env.Environment;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.JpaVendorAdapter;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * The Spring beans the host gives the wx and platform libraries: login through the LDAP realm (031)
 * with the platform users, sessions and view contexts on PostgreSQL, the desktop and map view context
 * services (WxBeServletConfig, 071/072), the alert and event lists over the platform Alert and Event
 * services, the source group (073) and observation (068) services over the platform SDK clients, and
 * STOMP messaging. The outside services' addresses are the {@code wx.example.*} settings.
 */
@Configuration
@EnableTransactionManagement
@Import({LdapSecurityConfig.class, AuthzShiroPsConfig.class, UserServiceSpringConfig.class,
        UserSessionServiceSpringConfig.class, SubscriptionServiceSpringConfig.class, AuditServiceSpringConfig.class,
        WxSpringEmConfig.class, MapViewContextServiceSpringConfig.class, DesktopServiceImpl.class,
        FileResourceServiceImpl.class, SystemPropertyServiceImpl.class, WxRestApiSpringAppConfig.class,
        WxSourceGroupServiceConfiguration.class, WxObservationServiceConfiguration.class, WxSourceServiceImpl.class,
        WxHostStompConfiguration.class})
public class WxHostConfig {

    /** Where the Shiro filter sends each path: the login form, the event receiver open, the rest logged in. */
    @Bean
    public LinkedHashMap<String, String> filterChainDefinitionMap() {
        LinkedHashMap<String, String> chains = new LinkedHashMap<>();
        // authc on /login lets the form filter take the posted credentials; a refused login
        // continues on to the login page servlet's doPost, which shows the failure.
        chains.put("/login", "authc");
        chains.put("/logout", "logout");
        // anon keeps the event receiver reachable without a session, so the Event service can push
        // events to it.
        chains.put("/receiver/**", "anon");
        chains.put("/**", "authc");
        return chains;
    }

    @Bean
    public DataSource wxDataSource(Environment environment) {
        HikariDataSource dataSource = new HikariDataSource();
        // A missing datasource.url or datasource.username stops the context; an absent password is
        // passed on as null.
        dataSource.setJdbcUrl(environment.getRequiredProperty("datasource.url"));
        dataSource.setUsername(environment.getRequiredProperty("datasource.username"));
        dataSource.setPassword(environment.getProperty("datasource.password"));
        // At most eight pooled connections, shared by the JPA units, the JdbcTemplate calls in
        // prepareDatabase and every other user of this DataSource.
        dataSource.setMaximumPoolSize(8);
        return dataSource;
    }

    /** One persistence unit for the wx entities and the platform authentication entities. */
    @Bean(name = {"wxEntityFactoryManager", "identityEntityManagerFactory", "userEntityManagerFactory",
            "subscriptionEntityManagerFactory", "sessionEntityManagerFactory", "auditEntityManagerFactory"})
    public LocalContainerEntityManagerFactoryBean wxEntityFactoryManager(DataSource dataSource, JpaVendorAdapter jpaVendorAdapter) {
        LocalContainerEntityManagerFactoryBean emf = new LocalContainerEntityManagerFactoryBean();
        emf.setJpaVendorAdapter(jpaVendorAdapter);
        emf.setDataSource(dataSource);
        // Copies WxSpringEmConfig.ENTITY_TO_SCAN into a new list, so adding the platform
        // authentication packages leaves that shared list unchanged.
        List<String> packages = new ArrayList<>(WxSpringEmConfig.ENTITY_TO_SCAN);
        packages.addAll(Arrays.asList("com.landetia.platform.auth.identity.entity", "com.landetia.platform.auth.usermgmt.entity",
                "com.landetia.platform.auth.subscription.entity", "com.landetia.platform.auth.security.session.entity",
                "com.landetia.platform.auth.security.audit.entity"));
        emf.setPackagesToScan(packages.toArray(new String[0]));
        emf.setPersistenceUnitName("wx-pu");
        return emf;
    }

    // Each alias names this one manager over the single persistence unit, so work started through
    // any of these names runs in the same JPA transactions.
    @Bean(name = {"wxTransactionManager", "identityTransactionManager", "userTransactionManager",
            "subscriptionTransactionManager", "sessionTransactionManager", "auditTransactionManager"})
    public JpaTransactionManager wxTransactionManager(EntityManagerFactory entityManagerFactory) {
        // Takes the EntityManagerFactory by type, which is the one produced by the factory bean
        // above.
        return new JpaTransactionManager(entityManagerFactory);
    }

    @Bean
    public I18NMessages<GenericMessages> getGenericMessages() {
        // Message wrappers built from the message interface class, one for the platform's generic
        // messages and one for identity management.
        return new I18NMessagesImpl<>(GenericMessages.class);
    }

    @Bean
    public I18NMessages<IdentityManagementMessages> getIdentityManagementMessages() {
        return new I18NMessagesImpl<>(IdentityManagementMessages.class);
    }

    // the platform services through their SDK clients

    @Bean
    public SourceGroupService sourceGroupService(Environment environment) {
        // Each SDK client is built once from its base URL; a missing URL setting fails startup,
        // and WxHostExample points these settings at its local stubs.
        return new SourceGroupServiceBuilder().baseUrl(environment.getRequiredProperty("wx.example.source-group-service.url")).build();
    }

    @Bean
    public ObservationService observationService(Environment environment) {
        return new ObservationServiceBuilder().baseUrl(environment.getRequiredProperty("wx.example.observation-service.url")).build();
    }

    @Bean
    public SourceService sourceService(Environment environment) {
        return new SourceServiceBuilder().baseUrl(environment.getRequiredProperty("wx.example.source-service.url")).build();
    }

    // the alert and event lists over the platform Alert and Event REST services

    /** JSON with java.time values as ISO-8601 text, as the platform services write them. */
    @Bean
    public ContextResolver<ObjectMapper> restObjectMapper() {
        // Registering JavaTimeModule and disabling WRITE_DATES_AS_TIMESTAMPS makes java.time
        // values go out as ISO-8601 strings rather than numeric timestamps.
        ObjectMapper mapper = new ObjectMapper().registerModule(new JavaTimeModule())
                .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        // The resolver hands back the same mapper whatever type it is asked about.
        return type -> mapper;
    }

    @Bean
    public RestClientHelper restClientHelper(ContextResolver<ObjectMapper> restObjectMapper) {
        // Outbound client setup: JacksonFeature together with the shared resolver, so calls to the
        // Alert and Event services read and write JSON with the same mapper as the receiver.
        return new RestClientHelper(new ClientConfig().register(JacksonFeature.class).register(restObjectMapper));
    }

    @Bean
    public AlertDtoMapper alertDtoMapper() {
        return new AlertDtoMapper();
    }

    @Bean
    public AckEventCreator ackEventCreator() {
        return new SourceAckEventCreator();
    }

    @Bean
    public SimpleAlertServiceImpl simpleAlertService(Environment environment) {
        SimpleAlertServiceImpl service = new SimpleAlertServiceImpl();
        service.setUrl(environment.getRequiredProperty("wx.example.alert-service.url"));
        service.setAcknowledgementUrl(environment.getRequiredProperty("wx.example.alert-service.url"));
        return service;
    }

    @Bean
    public MessagingAlertBroadcaster alertBroadcaster() {
        return new MessagingAlertBroadcaster();
    }

    @Bean
    public AlertEventObserver alertEventObserver(Environment environment) {
        AlertEventObserver observer = new AlertEventObserver();
        // The observer of pushed events is given the same alert-service URL as the alert list.
        observer.setUrl(environment.getRequiredProperty("wx.example.alert-service.url"));
        return observer;
    }

    @Bean
    public EventDtoMapper eventDtoMapper() {
        return new EventDtoMapper();
    }

    @Bean
    public SimpleEventServiceImpl simpleEventService(Environment environment) {
        SimpleEventServiceImpl service = new SimpleEventServiceImpl();
        // The setting is the Event service root: the list reads from root plus /events, while
        // WxHost.start appends /subscriptions/ to the same root.
        service.setUrl(environment.getRequiredProperty("wx.example.event-service.url") + "/events");
        // Falls back to 1 when the setting is absent; a value that cannot be converted to an
        // integer fails at startup.
        service.setInitialDaysBack(environment.getProperty("wx.example.events.initial-days-back", Integer.class, 1));
        return service;
    }

    @Bean
    public MessagingEventBroadcaster eventBroadcaster() {
        return new MessagingEventBroadcaster();
    }

    @Bean
    public DtoEventToEventItemBridge eventItemBridge() {
        return new DtoEventToEventItemBridge();
    }

    // WxHost.start looks this bean up by type to register the receiver's push subscription once
    // Jetty is running.
    @Bean
    public SubscriptionHelperRestImpl subscriptionHelper() {
        return new SubscriptionHelperRestImpl();
    }

    /** What the receiver (058) hands each pushed event to: the event list and the alert list. */
    @Bean
    public EventConsumers eventConsumers(DtoEventToEventItemBridge bridge, AlertEventObserver alertEventObserver) {
        // The method references adapt the bridge and the observer, so each pushed event is handed
        // both to the event list and to the alert list.
        return new SimpleEventConsumers(bridge::onEvent, alertEventObserver::onEvent);
    }
}
