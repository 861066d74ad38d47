/*
 * Sets up Kafka for notification admin config. One side is a String consumer container factory for
 * listeners declared elsewhere. The other is a String producer path that ends in a
 * PublishingService bound to the notification-config-requests topic. The publishing service
 * receives its template through the qualifier notificationAdminConfigRequestsProducer, which
 * matches the template bean's name.
 */
package com.landetia.fire.server.spring.config;

import com.landetia.fire.server.service.eventsandalerts.PublishingService;
import com.landetia.fire.server.service.eventsandalerts.PublishingServiceKafkaImpl;

import java.util.Map;

import org.apache.kafka.clients.producer.ProducerConfig;
import org.apache.kafka.common.serialization.StringSerializer;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.kafka.KafkaProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.annotation.EnableKafka;
import org.springframework.kafka.config.ConcurrentKafkaListenerContainerFactory;
import org.springframework.kafka.core.ConsumerFactory;
import org.springframework.kafka.core.DefaultKafkaConsumerFactory;
import org.springframework.kafka.core.DefaultKafkaProducerFactory;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.core.ProducerFactory;

@Configuration
@EnableKafka
@EnableConfigurationProperties(KafkaProperties.class)
public class NotificationKafkaConfig {

    private final KafkaProperties properties;

    public NotificationKafkaConfig(KafkaProperties properties) {
        this.properties = properties;
    }

    @Bean
    public ConsumerFactory<String, String> kafkaStringConsumerFactory() {
        // Uses Boot's consumer properties unchanged, so the key and value deserializers come from
        // application configuration.
        Map<String, Object> props = this.properties.buildConsumerProperties();
        return new DefaultKafkaConsumerFactory<>(props);
    }

    /**
     * Listeners select this factory by the bean name notificationConfigConsumer.
     */
    @Bean(name="notificationConfigConsumer")
    public ConcurrentKafkaListenerContainerFactory<String, String> notificationAdminConfigListenerContainerFactory() {
        ConcurrentKafkaListenerContainerFactory<String, String> factory
            = new ConcurrentKafkaListenerContainerFactory<>();
        factory.setConsumerFactory(kafkaStringConsumerFactory());
        return factory;
    }

    @Bean(name="notificationPublishingService")
    public PublishingService<String> notificationPublishingService(
            @Qualifier("notificationAdminConfigRequestsProducer") KafkaTemplate<String, String> kafkaTemplate,
            @Value("${app.topics.notification-config-requests.name}") String topic) {
        // The topic is resolved from app.topics.notification-config-requests.name when the bean is
        // created.
        return new PublishingServiceKafkaImpl<>(kafkaTemplate, topic);
    }

    @Bean
    public ProducerFactory<String, String> notificationProducerFactory() {
        Map<String, Object> props = this.properties.buildProducerProperties();
        // Only the value serializer is forced to String; the key serializer still comes from the
        // Boot properties.
        props.put(ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG, StringSerializer.class);
        return new DefaultKafkaProducerFactory<>(props);
    }

    @Bean(name="notificationAdminConfigRequestsProducer")
    public KafkaTemplate<String, String> notificationKafkaTemplate() {
        // Goes through the Spring configuration proxy, so the producer factory bean is reused
        // rather than rebuilt.
        return new KafkaTemplate<>(notificationProducerFactory());
    }
}
