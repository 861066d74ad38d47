/*
 * Keeps a local cache of the notification service's settings, filled from broker messages, and
 * forwards save and remove requests to that service. At startup, initialize publishes four get
 * requests. Replies arrive on the Kafka listener, which parses each FireMessage envelope and, by
 * its type, either replaces one of three volatile snapshots or updates the per-area map. The
 * getters only read these caches, so each returns null until a matching reply has arrived. The
 * save and remove methods never touch the cache; they only publish a request, and only a later
 * incoming message of the matching type changes what the getters return. Every outgoing request
 * passes through makeConfigRequest, which wraps its payload in an envelope with a fresh random id.
 */
package com.landetia.fire.server.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.fire.server.service.eventsandalerts.PublishingService;
import com.landetia.fire.shared.dto.FireMessage;
import com.landetia.fire.shared.dto.FireMessageType;
import com.landetia.fire.shared.dto.ImmutableFireMessage;
import com.landetia.fire.shared.dto.NotificationConfiguration;
import com.landetia.fire.shared.dto.NotificationMessages;
import com.landetia.fire.shared.dto.NotificationServiceConfiguration;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.stereotype.Service;

/**
 * Implementation of the NotificationService.
 */
@Service("notificationService")
public class NotificationServiceImpl implements NotificationService {

    private static final Logger LOGGER = LoggerFactory.getLogger(NotificationServiceImpl.class);

    // Publishes config requests to the notification service.
    PublishingService<String> notificationPublishingService;

    /**
     * One mapper both serializes outgoing envelopes and payloads and parses incoming ones; it is
     * never reconfigured after construction.
     */
    ObjectMapper mapper = new ObjectMapper();

    /**
     * The listener thread writes these three snapshots and request threads read them; volatile
     * makes each replacement visible to readers. Each reply replaces the whole object rather than
     * changing it in place.
     */
    volatile NotificationServiceConfiguration notificationServiceConfiguration;
    volatile NotificationMessages notificationAoiMessages;
    volatile NotificationMessages notificationSystemMessages;
    /**
     * Synchronized because the listener puts and removes entries while
     * getNotificationConfiguration reads them. Entries are keyed by the protectedAreaId of each
     * received configuration.
     */
    Map<Long, NotificationConfiguration> aoiConfigsByAreaId = Collections.synchronizedMap(new HashMap<>());

    /**
     * Create notification service which uses the given publishing service to send configuration messages to the
     * notification service.
     */
    public NotificationServiceImpl(@Qualifier("notificationPublishingService")
    PublishingService<String> notificationPublishingService) {
        this.notificationPublishingService = notificationPublishingService;
    }


    /**
     * Send message requests for configuration to notification service, which should send responses which will be
     * cached.
     */
    @PostConstruct
    public void initialize() {
        // Runs after construction, so the publishing service is already set. Replies are handled
        // one by one by their type, so their order of arrival does not matter to the caches.
        makeConfigRequest(FireMessageType.NOTIFICATION_ADMIN_CONFIG_GET_REQUEST);
        makeConfigRequest(FireMessageType.NOTIFICATION_ADMIN_AOI_DEFAULT_MESSAGE_GET_REQUEST);
        makeConfigRequest(FireMessageType.NOTIFICATION_ADMIN_SYSTEM_MESSAGE_GET_REQUEST);
        makeConfigRequest(FireMessageType.NOTIFICATION_CONFIG_GET_ALL_REQUEST);
    }


    /** {@inheritDoc} */
    @Override
    public NotificationConfiguration getNotificationConfiguration(long areaId) {
        // Returns null for an area with no received configuration, including before the startup
        // replies arrive and after a removal message for that area; the long key is boxed to match
        // the map's Long keys.
        return aoiConfigsByAreaId.get(areaId);
    }


    /** {@inheritDoc} */
    @Override
    public void saveNotificationConfiguration(NotificationConfiguration notificationConfiguration) {
        try {
            // If serialization fails, nothing is published and the caller is not told; only an
            // error without the exception detail is logged.
            String configJson = mapper.writeValueAsString(notificationConfiguration);
            LOGGER.debug("Sending message to save NotificationConfiguration: {}", configJson);
            // The cached entry for this area keeps its old value until a NOTIFICATION_CONFIG reply
            // for the area comes back through the listener.
            makeConfigRequest(FireMessageType.NOTIFICATION_CONFIG_SAVE_REQUEST, configJson);
        }
        catch (JsonProcessingException e) {
            LOGGER.error("Could not send save notification configuration message.");
        }
    }


    /** {@inheritDoc} */
    @Override
    public void removeForProtectedArea(long areaId) {
        LOGGER.debug("Sending message to remove NotificationConfiguration with areaId: {}", areaId);
        // The payload is the id as decimal text, e.g. areaId 42 becomes "42".
        makeConfigRequest(FireMessageType.NOTIFICATION_CONFIG_REMOVE_BY_AREA_ID_REQUEST, String.valueOf(areaId));
    }


    /** {@inheritDoc} */
    @Override
    public NotificationServiceConfiguration getNotificationServiceConfiguration() {
        return notificationServiceConfiguration;
    }


    /** {@inheritDoc} */
    @Override
    public void saveNotificationServiceConfiguration(
            NotificationServiceConfiguration notificationServiceConfiguration) {
        try {
            String configJson = mapper.writeValueAsString(notificationServiceConfiguration);
            // The guard keeps the two regex passes from running unless debug logging is on; the
            // JSON may hold emailServerPassword, so it is masked before logging.
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Sending message to save NotificationServiceConfiguration: {}",
                        filterPasswordFromSystemConfigMessage(configJson));
            }
            // The unmasked JSON, including any password, is what gets published.
            makeConfigRequest(FireMessageType.NOTIFICATION_ADMIN_CONFIG_SAVE_REQUEST, configJson);
        }
        catch (JsonProcessingException e) {
            LOGGER.error("Could not send save notification admin configuration message.");
        }
    }


    /** {@inheritDoc} */
    @Override
    public NotificationMessages getNotificationAoiDefaultMessages() {
        return notificationAoiMessages;
    }


    /** {@inheritDoc} */
    @Override
    public void saveNotificationAoiDefaultMessages(NotificationMessages notificationMessages) {
        try {
            String messagesJson = mapper.writeValueAsString(notificationMessages);
            LOGGER.debug("Sending message to save notification AOI default messages: {}", messagesJson);
            makeConfigRequest(FireMessageType.NOTIFICATION_ADMIN_AOI_DEFAULT_MESSAGE_SAVE_REQUEST, messagesJson);
        }
        catch (JsonProcessingException e) {
            LOGGER.error("Could not send save notification admin aoi default messages config message.");
        }
    }


    /** {@inheritDoc} */
    @Override
    public NotificationMessages getNotificationSystemConfigMessages() {
        return notificationSystemMessages;
    }


    /** {@inheritDoc} */
    @Override
    public void saveNotificationSystemConfigMessages(NotificationMessages notificationMessages) {
        try {
            String messagesJson = mapper.writeValueAsString(notificationMessages);
            LOGGER.debug("Sending message to save notification system config messages: {}", messagesJson);
            makeConfigRequest(FireMessageType.NOTIFICATION_ADMIN_SYSTEM_MESSAGE_SAVE_REQUEST, messagesJson);
        }
        catch (JsonProcessingException e) {
            LOGGER.error("Could not send save notification admin system messages config message.");
        }

    }


    // ==========================================================================================================
    //
    // CONFIG NOTIFICATION SERVICE TO BROKER
    //
    // ==========================================================================================================

    /**
     * Listener for config messages from the broker sent by the notification service.
     */
    @KafkaListener(groupId = "${app.topics.notification-config.group}",
                   topics = "${app.topics.notification-config.name}",
                   containerFactory = "notificationConfigConsumer")
    public void listenForAdminConfigRequests(String message) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received config broker message from notification service.");
            // Admin config replies carry the password inside the nested payload, so the raw
            // message is masked before it is logged.
            LOGGER.debug("Message: {}", filterPasswordFromSystemConfigMessage(message));
        }
        try {
            // The envelope is parsed first, and its jsonMessage holds the payload as a JSON string
            // that each branch parses again into its own type. A failure in either parse lands in
            // the catch, and nothing is cached.
            FireMessage fireMessage = mapper.readValue(message, FireMessage.class);
            FireMessageType type = fireMessage.getMessageType();
            switch (type) {
                // Response from notification service for admin config get request.
                case NOTIFICATION_ADMIN_CONFIG:
                    NotificationServiceConfiguration serviceConfig = mapper
                            .readValue(fireMessage.getJsonMessage(), NotificationServiceConfiguration.class);
                    LOGGER.debug("Broker admin config message successfully deserialized, caching.");
                    // Replaced as a whole, so a reader sees either the old object or the new one,
                    // never a mix.
                    notificationServiceConfiguration = serviceConfig;
                    break;
                // Response from notification service for admin aoi default messages get request.
                case NOTIFICATION_ADMIN_AOI_DEFAULT_MESSAGE:
                    NotificationMessages aoiMessages = mapper
                            .readValue(fireMessage.getJsonMessage(), NotificationMessages.class);
                    LOGGER.debug("Broker admin aoi messages config message successfully deserialized, caching.");
                    notificationAoiMessages = aoiMessages;
                    break;
                // Response from notification service for admin system messages get request.
                case NOTIFICATION_ADMIN_SYSTEM_MESSAGE:
                    NotificationMessages sysMessages = mapper
                            .readValue(fireMessage.getJsonMessage(), NotificationMessages.class);
                    LOGGER.debug("Broker admin system messages config message successfully deserialized, caching.");
                    notificationSystemMessages = sysMessages;
                    break;
                // Response from notification service for config get request.
                case NOTIFICATION_CONFIG:
                    NotificationConfiguration config = mapper
                            .readValue(fireMessage.getJsonMessage(), NotificationConfiguration.class);
                    LOGGER.debug("Broker aoi config message successfully deserialized, caching.");
                    // A later configuration for the same area overwrites the earlier one.
                    aoiConfigsByAreaId.put(config.protectedAreaId(), config);
                    break;
                // Response from notification service for config removed request.
                case NOTIFICATION_CONFIG_REMOVED_BY_NOTIFICATION_ID:
                    // The payload is parsed as a number, e.g. "42" becomes 42L; removing an area
                    // that is not cached has no effect.
                    Long areaId = mapper.readValue(fireMessage.getJsonMessage(), Long.class);
                    LOGGER.debug("Broker aoi config removed message successfully deserialized, removing config with"
                                + " id {} from cache.", areaId);
                    aoiConfigsByAreaId.remove(areaId);
                    break;
                // Only logged: this branch changes no cache.
                case ERROR_RESPONSE:
                    String msg = fireMessage.getJsonMessage();
                    LOGGER.warn("Got an ERROR_RESPONSE message (may or may not be caused by a request from this"
                            + " service). Message: {}", msg);
                    break;
                // Any other message type is dropped without changing state.
                default:
                    LOGGER.error("Config message received is not supported in the notification service, ignoring...");
                    break;
            }
        }
        catch (JsonProcessingException e) {
            // Only the message text is logged at error level; the full stack trace appears only
            // when debug logging is on.
            LOGGER.error("Couldn't parse value of notification config message. Ignoring message.  Error: {}",
                    e.getMessage());
            LOGGER.debug("Exception: ", e);
        }
    }


    /**
     * Make a config request to the notification service with no extra message string.
     */
    private void makeConfigRequest(FireMessageType type) {
        // Get requests carry an empty payload.
        makeConfigRequest(type, "");
    }


    /**
     * Make a config request with a json message string.
     */
    private void makeConfigRequest(FireMessageType type, String message) {
        try {
            // Each request gets a new random messageId. The payload string is embedded inside the
            // envelope, so it ends up JSON-encoded twice, with its quotes escaped as \".
            ImmutableFireMessage fireMessage = ImmutableFireMessage.builder().messageType(type).jsonMessage(message)
                    .messageId(UUID.randomUUID().toString()).build();
            notificationPublishingService.publish(mapper.writeValueAsString(fireMessage));
        }
        catch (JsonProcessingException e) {
            // Only serialization of the envelope can fail here; the request is then not sent.
            LOGGER.error("Error creating message for notification config request.");
        }
    }


    // ==========================================================================================================
    //
    // PRIVATE METHODS
    //
    // ==========================================================================================================

    /**
     * Filter the password out of the notification system admin config message. The message will contain the Notification
     * Service Configuration in json format which contains the password if set.
     *
     * @param msg the full JSON message
     * @return the JSON message with the password filtered out
     */
    private static String filterPasswordFromSystemConfigMessage(String msg) {
        // Two passes. The first masks the plain form, e.g. "emailServerPassword":"x" becomes
        // "emailServerPassword":"***". The second masks the escaped form found inside an
        // envelope's jsonMessage, where each quote appears as \". Both patterns need no space
        // around the colon, which is the form the mapper writes. In the second pass the value
        // match stops at the first backslash or quote.
        return msg
                .replaceAll("\"emailServerPassword\":\"[^\"]*\"", "\"emailServerPassword\":\"***\"")
                .replaceAll("\\\\\"emailServerPassword\\\\\":\\\\\"[^\\\\\"]*\\\\\"",
                        "\\\\\"emailServerPassword\\\\\":\\\\\"***\\\\\"");
    }
}
