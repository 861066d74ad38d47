/*
 * Continuously consumes the real-time lightning topic through a group subscription and forwards
 * the events parsed from each poll as one LdList. Bad messages are skipped by the parser and
 * logged once per poll with how many were skipped. createKafkaConfig is shared with the historical
 * reader. It merges the caller's properties with defaults for the bootstrap server and a generated
 * group id, so each config it builds asks for its own consumer group.
 */
package com.landetia.fire.datasrc.lightning;

import com.landetia.fire.datasrc.KafkaUtils;
import com.landetia.fire.datasrc.ProducerAdapter;
import com.landetia.fire.lightning.LightningParserOrdered;
import com.landetia.protobuf.ltg.ld.LdOuterClass;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Produces Ld lists read from Kafka. Sets default "bootstrap.servers"
 * property to {@link #DEFAULT_KAFKA_SERVER} and "group.id" to
 * Ltg_&lt;ctr&gt;_&lt;millis-time&gt;&lt;random-0-999999&gt;.
 *
 */
final class LightningProducerKafka extends ProducerAdapter<LdOuterClass.LdList> {
    private static final Logger log = LoggerFactory.getLogger(LightningProducerKafka.class);

    static final String LIGHTNING_REALTIME_TOPIC = "stream.lightning.locations";
    static final String DEFAULT_KAFKA_SERVER = "localhost:9092";

    private final String topic;
    private final Properties cfg;

    /**
     * This counter is shared by every config built in the process and is increased each time one
     * is built.
     */
    private static int groupId;
    private static final SecureRandom secureRandom = new SecureRandom();

    private final LightningParserOrdered parser = new LightningParserOrdered();

    @Override
    public String toString() {
        return LightningProducerKafka.class.getSimpleName() + '[' + topic + ']';
    }

    /**
     * The config, and with it the group id, is fixed once per producer at construction.
     */
    LightningProducerKafka(Properties config) {
        this.cfg = createKafkaConfig(config);
        topic = config.getProperty("topic.lightning.realtime", LIGHTNING_REALTIME_TOPIC);
    }

    @Override
    protected void run() {
        notifyStart();
        try (Consumer<String, ByteBuffer> consumer = new KafkaConsumer<>(cfg)) {
            List<String> topics = Collections.singletonList(topic);
            // subscribe uses Kafka group management, so partitions are assigned by the consumer
            // group, not chosen here.
            consumer.subscribe(topics);

            Duration pollDur = Duration.ofMillis(100);
            LdOuterClass.LdList.Builder list = LdOuterClass.LdList.newBuilder();

            while (shouldRun()) {
                // The builder is cleared at the top of each pass, so each notification holds only
                // that poll's events.
                list.clear();
                ConsumerRecords<String, ByteBuffer> recs = consumer.poll(pollDur);
                if (recs.isEmpty())
                    continue;

                int badOrig = parser.countBad();
                for (ConsumerRecord<String, ByteBuffer> rec : recs) {
                    LdOuterClass.Ld ld = parser.parseLd(rec.value());
                    if (ld != null)
                        list.addList(ld);
                }

                if (badOrig != parser.countBad())
                    log.error("Skipped {} bad messages in topic {} - last error: ",
                            parser.countBad() - badOrig, topic, parser.lastError());

                // Polls in which every record failed to parse send nothing.
                if (list.getListCount() > 0) {
                    notifyDataToProcess(list.build());
                }
            }
        } catch (Exception unexpectedErr) {
            setFailure(unexpectedErr);
        }

        notifyEnd();
    }

    static Properties createKafkaConfig(Properties config) {
        Properties ourDefaults = new Properties();
        ourDefaults.put("bootstrap.servers", DEFAULT_KAFKA_SERVER);

        // The random part is a double, so it adds a fraction. For example, counter 0, time T and a
        // draw of 0.5 give "Ltg_0_T" followed by "499999.0".
        ourDefaults.put("group.id", "Ltg_" + (groupId++) + "_" + System.currentTimeMillis() +
                Math.floor(secureRandom.nextDouble() * 999999));

        return KafkaUtils.mergePropertiesWithDefaults(config, ourDefaults);
    }
}
