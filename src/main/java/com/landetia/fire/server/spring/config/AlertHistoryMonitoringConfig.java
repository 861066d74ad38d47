/*
 * Two Kafka listeners share one container factory, whose consumers read string keys and alert
 * values. Raised alerts go through AlertConverter to an Event, and the event's type picks the
 * AlertHistoryService update. State-change records are handled by the last change in the alert's
 * log. Alerts whose event or change matches no branch are ignored.
 */
package com.landetia.fire.server.spring.config;

import com.landetia.fire.serialization.kafka.AlertJsonDeserializer;
import com.landetia.fire.server.service.event.AlertConverter;
import com.landetia.fire.server.service.eventsandalerts.alerthistory.AlertHistoryService;
import com.landetia.fire.server.service.eventsandalerts.alerthistory.TechnicalAlertHistoryEventCreator;
import com.landetia.fire.server.service.eventsandalerts.alerthistory.WeatherAlertHistoryEventCreator;
import com.landetia.fire.shared.dto.DataflowAlertEvent;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.ProtectedAreaAlertEvent;
import com.landetia.fire.shared.dto.eventsandalerts.AlertHousekeepEvent;
import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertStateChange;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.common.serialization.StringDeserializer;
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

/**
 * Writes the alert history from the alerts the server raises (app.topics.alerts.name) and their state
 * changes (app.topics.alert-state-changes.name), both published through PublishingConfig: a raised alert
 * opens or extends its weather or technical entry, an acknowledgement marks it acknowledged, an OFF ends it.
 */
@Configuration
@EnableKafka
@EnableConfigurationProperties(KafkaProperties.class)
public class AlertHistoryMonitoringConfig {

    /**
     * Spring Boot's bound spring.kafka settings, passed through the constructor and used only to
     * build the consumer properties.
     */
    private final KafkaProperties properties;

    @Inject
    private AlertHistoryService alertHistoryService;

    @Inject
    private AlertConverter alertConverter;

    public AlertHistoryMonitoringConfig(KafkaProperties properties) {
        this.properties = properties;
    }

    @Bean
    public ConsumerFactory<String, Alert> alertConsumerFactory() {
        // buildConsumerProperties gives the configured consumer settings as a map, and the puts
        // below override whatever deserializers it contains.
        Map<String, Object> props = this.properties.buildConsumerProperties();
        // ErrorHandlingDeserializer wraps both delegates, so a record that fails to deserialize is
        // reported as a deserialization error instead of the exception being thrown from the
        // consumer's poll.
        props.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, ErrorHandlingDeserializer.class);
        props.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, ErrorHandlingDeserializer.class);
        // The delegate properties name the real deserializers: keys are read as plain strings and
        // values by AlertJsonDeserializer.
        props.put("spring.deserializer.key.delegate.class", StringDeserializer.class);
        props.put("spring.deserializer.value.delegate.class", AlertJsonDeserializer.class);
        return new DefaultKafkaConsumerFactory<>(props);
    }

    @Bean
    public ConcurrentKafkaListenerContainerFactory<String, Alert> alertContainerFactory() {
        ConcurrentKafkaListenerContainerFactory<String, Alert> factory = new ConcurrentKafkaListenerContainerFactory<>();
        // Inside a @Configuration class this call returns the alertConsumerFactory bean, not a
        // second factory instance.
        factory.setConsumerFactory(alertConsumerFactory());
        return factory;
    }

    /**
     * The topic name is resolved from the property placeholder when the listener is registered. A
     * missing property makes startup fail.
     */
    @KafkaListener(topics = "${app.topics.alerts.name}", containerFactory = "alertContainerFactory")
    public void alertListener(Alert alert) {
        if (alert != null) {
            // The same event types that AlertHistoryService.endAlert ends.
            Event event = alertConverter.convert(alert).getEvent();
            // Protected-area events go to the weather history. Dataflow and housekeep events go to
            // the technical history, and the housekeep entry is built from the alert itself rather
            // than from the event.
            if (event instanceof ProtectedAreaAlertEvent) {
                alertHistoryService.updateWeatherAlertHistoryForArea(
                        WeatherAlertHistoryEventCreator.create((ProtectedAreaAlertEvent) event, alert));
            } else if (event instanceof DataflowAlertEvent) {
                alertHistoryService.updateTechnicalAlertHistory(
                        TechnicalAlertHistoryEventCreator.create((DataflowAlertEvent) event));
            } else if (event instanceof AlertHousekeepEvent) {
                alertHistoryService.updateTechnicalAlertHistory(TechnicalAlertHistoryEventCreator.create(alert));
            }
        }
    }

    @KafkaListener(topics = "${app.topics.alert-state-changes.name}", containerFactory = "alertContainerFactory")
    public void alertStateChangeListener(Alert alert) {
        if (alert != null) {
            // The change is the log entry just added.
            AlertStateChange change = alert.getLog().get(alert.getLog().size() - 1).getChange();
            // An alert with an empty log would make get(-1) throw IndexOutOfBoundsException before
            // this check.
            if (change == AlertStateChange.ACK) {
                // acknowledgeAll takes a list, so the single id is wrapped. The ack details come
                // from the converted alert.
                alertHistoryService.acknowledgeAll(List.of(alert.getId()), alertConverter.convert(alert).getAckInfo());
            } else if (change == AlertStateChange.OFF) {
                // Any other state change leaves the history unchanged.
                alertHistoryService.endAlert(alert);
            }
        }
    }
}
