/*
 * Consumes storm-element reports from the LTZ topic and passes only newer pages on to
 * AlertCheckManager. The consumer setup follows the other Kafka configs: Boot properties plus
 * error-handling wrappers around String keys and JSON LtzReport values. The listener keeps the
 * request time and page index of the last accepted report as state on this bean. It drops any
 * report that does not come strictly later in that ordering.
 */
package com.landetia.fire.server.spring.config;

import com.landetia.fire.server.dto.ltz.LtzReport;
import com.landetia.fire.server.service.eventsandalerts.check.AlertCheckManager;

import java.util.Date;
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
public class LtzReportMonitoringConfig {

    private static final Logger log = LoggerFactory.getLogger(LtzReportMonitoringConfig.class);
    private final KafkaProperties properties;

    /**
     * Starting at the minimum value means the first report passes the check in practice, since no
     * real request time is earlier than Long.MIN_VALUE.
     */
    private long lastPageTime = Long.MIN_VALUE; //In msec
    /**
     * Compared only when two request times are equal, where it acts as the tiebreak.
     */
    private int lastPageIdx = Integer.MIN_VALUE;

    @Inject
    private AlertCheckManager alertCheckManager;

    public LtzReportMonitoringConfig(KafkaProperties properties) {
        this.properties = properties;
    }

    @Bean
    public ConsumerFactory<String, LtzReport> ltzReportConsumerFactory() {
        Map<String, Object> props = this.properties.buildConsumerProperties();
        props.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, ErrorHandlingDeserializer.class);
        props.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, ErrorHandlingDeserializer.class);
        props.put("spring.deserializer.key.delegate.class", StringDeserializer.class);
        props.put("spring.json.key.default.type", String.class);
        props.put("spring.deserializer.value.delegate.class", JsonDeserializer.class);
        props.put("spring.json.value.default.type", LtzReport.class);
        props.put("spring.json.trusted.packages", LtzReport.class.getPackage());
        return new DefaultKafkaConsumerFactory<>(props);
    }

    @Bean
    public ConcurrentKafkaListenerContainerFactory<String, LtzReport> ltzReportContainerFactory() {
        ConcurrentKafkaListenerContainerFactory<String, LtzReport> factory =
                new ConcurrentKafkaListenerContainerFactory<>();
        // Goes through the Spring configuration proxy, so the existing consumer factory bean is
        // reused.
        factory.setConsumerFactory(ltzReportConsumerFactory());
        return factory;
    }


    @KafkaListener(topics = "${app.topics.ltz.name}", containerFactory = "ltzReportContainerFactory")
    public void ltzReportListener(LtzReport message) {
        if (message != null) {
            final long pageTime = message.reqTime().getTime();
            final int pageIdx = message.page();
            // Ordering is by time first, then by page. With the last accepted report at (1000, 2),
            // reports (1000, 2) and (999, 9) are ignored, while (1000, 3) and (1001, 0) are
            // accepted.
            if (pageTime < lastPageTime || (pageTime == lastPageTime && pageIdx <= lastPageIdx)) {
                log.info("Ignoring LtzReport received with reference time of {} and page index of {}, " +
                        " before/or same as previous report with time of {} and index of {}", 
                    message.reqTime(), pageIdx, new Date(lastPageTime), lastPageIdx);
            } else {
                // State is updated before the alert call, so if newLtzReportData throws, a
                // redelivered copy of the same page is treated as already seen and ignored.
                lastPageTime = pageTime;
                lastPageIdx = pageIdx;

                log.info("LtzReport received with reference time of {} containing {} of {} storm elements", 
                    message.reqTime(), message.numberOfElements(), message.totalElements());
                alertCheckManager.newLtzReportData(message);
            }
        }
    }
}
