/*
 * Sets up Kafka publishing. It builds producer factories and KafkaTemplates from the Spring Boot
 * Kafka properties, changing only the value serializer for each message type. It then wraps those
 * templates in PublishingService beans, each bound to a topic name read from application
 * configuration. The two alert services both take the KafkaTemplate<String, Alert> bean but
 * publish to different topics. Each alert service keys its messages by the alert's creation time.
 */
package com.landetia.fire.server.spring.config.alert;

import com.landetia.fire.serialization.kafka.AlertJsonSerializer;
import com.landetia.fire.serialization.messsages.ConfigPregenSelectionMessage;
import com.landetia.fire.server.service.eventsandalerts.KeyProvider;
import com.landetia.fire.server.service.eventsandalerts.PublishingService;
import com.landetia.fire.server.service.eventsandalerts.PublishingServiceKafkaImpl;
import com.landetia.fire.shared.dto.TaskCompletion;
import com.landetia.platform.alert.service.api.Alert;

import java.time.Instant;
import java.util.Map;

import org.apache.kafka.clients.producer.ProducerConfig;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.kafka.KafkaProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.annotation.EnableKafka;
import org.springframework.kafka.core.DefaultKafkaProducerFactory;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.core.ProducerFactory;
import org.springframework.kafka.support.serializer.JsonSerializer;

@Configuration
@EnableKafka
@EnableConfigurationProperties(KafkaProperties.class)
public class PublishingConfig {
    /**
     * Every producer map built here starts from these Boot producer properties, so broker, key
     * serializer and other settings are shared by all three templates.
     */
    private final KafkaProperties properties;

    /**
     * Turns an alert's creation instant into a record key written as epoch milliseconds. For
     * example, an alert created 1500 ms after the epoch gets the key "1500". A null alert or a
     * null creation time falls back to the current wall-clock millis, so such alerts get a key
     * based on when they were published.
     */
    private static class AlertKeyProvider implements KeyProvider<String,Alert> {

        @Override
        public String getKey(Alert message) {
            Instant created = message != null ? message.getCreated(): null;
            return String.valueOf(created != null ? created.toEpochMilli(): System.currentTimeMillis());
        }

    }

    public PublishingConfig(KafkaProperties properties){
        this.properties = properties;
    }

    @Bean("alerts")
    public PublishingService<Alert> alertPublishingService(KafkaTemplate<String, Alert> kafkaTemplate, @Value("${app.topics.alerts.name}") String topic) {
        return new PublishingServiceKafkaImpl<>(kafkaTemplate, topic, new AlertKeyProvider());
    }

    @Bean("alertChanges")
    public PublishingService<Alert> alertChangesPublishingService(KafkaTemplate<String, Alert> kafkaTemplate, @Value("${app.topics.alert-state-changes.name}") String topic) {
        return new PublishingServiceKafkaImpl<>(kafkaTemplate, topic, new AlertKeyProvider());
    }

    /**
     * Applies AlertJsonSerializer for alert values on top of the shared properties.
     */
    @Bean
    public ProducerFactory<String, Alert> alertProducerFactory(){
        Map<String, Object> props = properties.buildProducerProperties();
        props.put(ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG, AlertJsonSerializer.class);
        return new DefaultKafkaProducerFactory<>(props);
    }

    @Bean
    public KafkaTemplate<String, Alert> alertKafkaTemplate() {
        // Inside a proxied @Configuration class, this call returns the alertProducerFactory
        // singleton bean rather than building a second factory.
        return new KafkaTemplate<>(alertProducerFactory());
    }

    @Bean
    public PublishingService<TaskCompletion> taskCompletionPublishingService(KafkaTemplate<String, TaskCompletion> kafkaTemplate, @Value("${app.topics.task.name}") String topic) {
        return new PublishingServiceKafkaImpl<>(kafkaTemplate, topic);
    }

    @Bean
    public ProducerFactory<String, TaskCompletion> taskCompletionProducerFactory(){
        Map<String, Object> props = properties.buildProducerProperties();
        // Uses the Spring Kafka JsonSerializer instead of the alert-specific serializer.
        props.put(ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG, JsonSerializer.class);
        return new DefaultKafkaProducerFactory<>(props);
    }

    @Bean
    public KafkaTemplate<String, TaskCompletion> taskCompletionKafkaTemplate() {
        return new KafkaTemplate<>(taskCompletionProducerFactory());
    }

    @Bean
    public PublishingService<ConfigPregenSelectionMessage> taskConfigPublishingService(KafkaTemplate<String, ConfigPregenSelectionMessage> kafkaTemplate, @Value("${app.topics.config.pregen.name}") String topic) {
        return new PublishingServiceKafkaImpl<>(kafkaTemplate, topic);
    }

    @Bean
    public KafkaTemplate<String, ConfigPregenSelectionMessage> taskConfigKafkaTemplate() {
        // The producer factory is built inline here, so unlike the other two types it is not
        // exposed as its own ProducerFactory bean.
        Map<String, Object> props = properties.buildProducerProperties();
        props.put(ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG, JsonSerializer.class);
        return new KafkaTemplate<>(new DefaultKafkaProducerFactory<>(props));
    }
}
