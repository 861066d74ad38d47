/*
 * Wires three Kafka topics into the alerting services, each through its own consumer factory,
 * container factory and listener method on this configuration bean. Every consumer starts from the
 * Spring Boot Kafka consumer properties and swaps in ErrorHandlingDeserializer wrappers that
 * delegate to a String deserializer for keys and a JSON deserializer for values, with the JSON
 * target type set per topic. Task completions go to AlertCheckManager. Volume configurations and
 * pregen selections go to AlertPreconfiguredProductService, the pregen selections only after
 * PregenPublisher converts them. Topic names come from the app.topics properties named in each
 * listener annotation.
 */
package com.landetia.fire.server.spring.config;

import com.landetia.fire.datamanager.rest.dto.DMRestVolumeConfiguration;
import com.landetia.fire.serialization.messsages.ConfigPregenSelectionMessage;
import com.landetia.fire.server.component.generators.PregenPublisher;
import com.landetia.fire.server.service.eventsandalerts.check.AlertCheckManager;
import com.landetia.fire.server.service.preconfiguredproduct.AlertPreconfiguredProductService;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.TaskCompletion;

import java.util.Map;

import javax.inject.Inject;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.kafka.KafkaProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.annotation.EnableKafka;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.kafka.config.ConcurrentKafkaListenerContainerFactory;
import org.springframework.kafka.core.ConsumerFactory;
import org.springframework.kafka.core.DefaultKafkaConsumerFactory;
import org.springframework.kafka.support.serializer.ErrorHandlingDeserializer;
import org.springframework.kafka.support.serializer.JsonDeserializer;

@Configuration
@EnableKafka 
@EnableConfigurationProperties(KafkaProperties.class)
public class DataManagerEventMonitoringConfig {

    private static final Logger log = LoggerFactory.getLogger(DataManagerEventMonitoringConfig.class);
    /**
     * Spring Boot's bound Kafka settings; every consumer map in this class is built from them, so
     * shared settings such as the brokers come from one place.
     */
    private final KafkaProperties properties;


    @Inject
    private AlertCheckManager alertCheckManager;

    @Inject
    private AlertPreconfiguredProductService alertPreconfiguredProductService;


    public DataManagerEventMonitoringConfig(KafkaProperties properties) {
        this.properties = properties;
    }

    @Bean
    public ConsumerFactory<String, TaskCompletion> taskCompletionConsumerFactory() {
        // Builds the same property set that createJsonConsumerProperties builds, with
        // TaskCompletion as the JSON value type.
        Map<String, Object> props = this.properties.buildConsumerProperties();
        // Both deserializer slots hold the error-handling wrapper, and the real deserializers are
        // named by the delegate.class entries below, so a payload that fails to parse is handled
        // by the wrapper rather than thrown from inside the Kafka client poll.
        props.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, ErrorHandlingDeserializer.class);
        props.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, ErrorHandlingDeserializer.class);
        props.put("spring.deserializer.key.delegate.class", StringDeserializer.class);
        props.put("spring.json.key.default.type", String.class);
        props.put("spring.deserializer.value.delegate.class", JsonDeserializer.class);
        // The default type tells the JSON delegate what to build when a record carries no type
        // information of its own.
        props.put("spring.json.value.default.type", TaskCompletion.class);
        props.put("spring.json.trusted.packages", TaskCompletion.class.getPackage());
        return new DefaultKafkaConsumerFactory<>(props);
    }

    @Bean
    public ConcurrentKafkaListenerContainerFactory<String, TaskCompletion> taskCompletionContainerFactory() {
        ConcurrentKafkaListenerContainerFactory<String, TaskCompletion> factory =
                new ConcurrentKafkaListenerContainerFactory<>();
        // Calling a @Bean method inside a @Configuration class goes through Spring's proxy, so
        // this reuses the singleton consumer factory bean instead of creating a second one.
        factory.setConsumerFactory(taskCompletionConsumerFactory());
        return factory;
    }

    /**
     * The listener lives on the config bean itself, and containerFactory selects the
     * TaskCompletion factory by its bean name.
     */
    @KafkaListener(topics = "${app.topics.task.name}", containerFactory = "taskCompletionContainerFactory")
    public void taskCompletionListener(TaskCompletion message) {
        // A null payload is skipped without logging and never reaches the alert manager.
        if (message != null) {
            log.info("TaskCompletion message received from sourceId: {}, dataSourceType: {}, taskName: {}, productType: {}", 
                message.getSourceId(),
                message.getDataSourceType(),
                message.getTaskName(),
                message.getProductType());
            alertCheckManager.newRadarData(message);
        }
    }

    @Bean
    public ConcurrentKafkaListenerContainerFactory<String, DMRestVolumeConfiguration> volumeConfigurationContainerFactory() {
        // Uses the shared helper; unlike the TaskCompletion path, the consumer factory here is not
        // exposed as a bean of its own.
        Map<String, Object> props = createJsonConsumerProperties(DMRestVolumeConfiguration.class);
        ConcurrentKafkaListenerContainerFactory<String, DMRestVolumeConfiguration> factory
            = new ConcurrentKafkaListenerContainerFactory<>();
        factory.setConsumerFactory(new DefaultKafkaConsumerFactory<>(props));
        return factory;
    }

    /**
     * Container factory for new config product generation configs
     * @return Listener container factory
     */
    @Bean
    public ConcurrentKafkaListenerContainerFactory<String, ConfigPregenSelectionMessage> configPregenSelectionContainerFactory() {
        Map<String, Object> props = createJsonConsumerProperties(ConfigPregenSelectionMessage.class);
        ConcurrentKafkaListenerContainerFactory<String, ConfigPregenSelectionMessage> factory
            = new ConcurrentKafkaListenerContainerFactory<>();
        factory.setConsumerFactory(new DefaultKafkaConsumerFactory<>(props));
        return factory;
    }

    @KafkaListener(topics = "${app.topics.volume.name}", containerFactory = "volumeConfigurationContainerFactory")
    public void volumeConfigurationListener(DMRestVolumeConfiguration message) {
        log.info("DMRestVolumeConfiguration message received UUID: {}", 
            message == null ? "Missing UUID" : (Object) message.getUuid());
        alertPreconfiguredProductService.newLiveRadarData(message);
    }

    @KafkaListener(
            topics = "${app.topics.config.pregen.name}", 
            containerFactory = "configPregenSelectionContainerFactory")
    public void configPregenListener(ConfigPregenSelectionMessage message) {
        // Conversion runs before the log line, so if it throws, the message is neither logged nor
        // passed to the service.
        PregenProductSelection productSelection = PregenPublisher.toPregenProductSelection(message);
        log.info("New pregen config received: {}", message);
        alertPreconfiguredProductService.newPregenRadarData(productSelection);
    }

    /**
     * Builds consumer properties for a JSON-valued topic, with String keys and values of
     * serializedType, both wrapped by ErrorHandlingDeserializer. For example, with
     * DMRestVolumeConfiguration.class the value default type is that class, and its package
     * becomes the trusted package.
     */
    private Map<String,Object> createJsonConsumerProperties(Class<?> serializedType) {
        Map<String, Object> props = this.properties.buildConsumerProperties();
        props.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, ErrorHandlingDeserializer.class);
        props.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, ErrorHandlingDeserializer.class);
        props.put("spring.deserializer.key.delegate.class", StringDeserializer.class);
        props.put("spring.json.key.default.type", String.class);
        props.put("spring.deserializer.value.delegate.class", JsonDeserializer.class);
        props.put("spring.json.value.default.type", serializedType);
        props.put("spring.json.trusted.packages", serializedType.getPackage());
        return props;
    }
}
