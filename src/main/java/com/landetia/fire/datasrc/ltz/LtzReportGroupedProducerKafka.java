/*
 * Streams live LTZ reports from partition 0 of a Kafka topic, feeds each parsed report to a
 * grouper and passes every completed group to listeners until the producer is told to stop. Any
 * exception ends the stream and is stored as the failure before the end is signalled.
 */
package com.landetia.fire.datasrc.ltz;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.landetia.fire.datasrc.KafkaUtils;
import com.landetia.fire.datasrc.ProducerAdapter;
import com.landetia.fire.ltz.LtzReportGrouped;
import com.landetia.fire.ltz.LtzReportGrouper;
import com.landetia.fire.server.dto.ltz.LtzReport;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.TopicPartition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class LtzReportGroupedProducerKafka extends ProducerAdapter<LtzReportGrouped> {
    /**
     * Default topic for this producer and, when none is configured, for the historical reader as
     * well.
     */
    static final String REALTIME_TOPIC = "landetia.lightning.ltz.api";
    private static final Logger log = LoggerFactory.getLogger(LtzReportGroupedProducerKafka.class);
    private static final String REALTIME_TOPIC_KEY = "topic.ltz.realtime";
    private static final ObjectReader objectReader = new ObjectMapper().reader().forType(LtzReport.class);
    private final String topic;
    private final Properties cfg;
    private final LtzReportGrouper reportGrouper;

    LtzReportGroupedProducerKafka(Properties config) {
        this.cfg = KafkaUtils.createKafkaConfig(config);
        this.topic = config.getProperty(REALTIME_TOPIC_KEY, REALTIME_TOPIC);
        reportGrouper = new LtzReportGrouper();
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + '[' + topic + ']';
    }

    @Override
    protected void run() {
        notifyStart();
        try (Consumer<String, ByteBuffer> consumer = new KafkaConsumer<>(cfg)) {
            final int part = 0;
            final TopicPartition topicPart = new TopicPartition(topic, part);
            final List<TopicPartition> topicParts = Collections.singletonList(topicPart);
            consumer.assign(topicParts);

            // A result other than 1 from seekRecordsBack is only logged as an empty topic; polling
            // starts regardless.
            if (KafkaUtils.seekRecordsBack(consumer, topicPart, 1) != 1) {
                log.info("No LTZ reports currently available in topic: {}", topic);
            }

            final Duration pollDur = Duration.ofMillis(100);
            // Polls in 100 ms slices so shouldRun is rechecked often enough for an interrupt to
            // take effect.
            while (shouldRun()) {
                ConsumerRecords<String, ByteBuffer> recs = consumer.poll(pollDur);
                if (!recs.isEmpty()) {
                    for (ConsumerRecord<String, ByteBuffer> rec : recs) {
                        LtzReport report = parseLtzReport(rec);
                        // The grouper keeps state across records and only non-null results are
                        // forwarded; an unparsable record reaches it as null.
                        LtzReportGrouped reportGrouped = reportGrouper.addLtzReport(report);
                        if (reportGrouped != null) {
                            notifyDataToProcess(reportGrouped);
                        }
                    }
                }
            }
        } catch (Exception unexpectedErr) {
            // A poll or consumer failure ends the loop; try-with-resources closes the consumer
            // before the failure is recorded.
            setFailure(unexpectedErr);
        }

        // Runs whether the loop stopped normally or through an exception.
        notifyEnd();
    }

    private LtzReport parseLtzReport(ConsumerRecord<String, ByteBuffer> rec) {
        try {
            return (LtzReport) objectReader.readValue(rec.value().array());
        } catch (RuntimeException | IOException error) {
            log.error("Failed to parse real-time LtzReport with key {} on topic {}",
                    rec.key(), topic);
            // Parse errors are logged with the record key and turned into null so one bad record
            // does not stop the stream.
            return null;
        }
    }
}
