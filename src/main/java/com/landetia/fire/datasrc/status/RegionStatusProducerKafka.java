package com.landetia.fire.datasrc.status;

import com.landetia.fire.datasrc.KafkaUtils;
import com.landetia.fire.datasrc.ProducerAdapter;
import com.landetia.fire.stats.RegionStatusParserOrdered;
import com.landetia.protobuf.ltg.regstatd2.RegionStatusReportOuterClass.RegionStatusReport;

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

/**
 * Simple kafka consumer of lightning network health status reports. It produces new messages in real-time.
 * This consumer doesn't allow filtering of network health status reports and doesn't know anything about their timestamps.
 */
final class RegionStatusProducerKafka extends ProducerAdapter<RegionStatusReport> {
	private static final Logger log = LoggerFactory.getLogger(RegionStatusProducerKafka.class);

	static final String REALTIME_TOPIC = "stream.lightning.region_status";
	private static final String REALTIME_TOPIC_KEY = "topic.regionstatus.realtime";

	private final String topic;
	private final Properties cfg;
	private final RegionStatusParserOrdered parser = new RegionStatusParserOrdered();

	RegionStatusProducerKafka(Properties config) {
		this.cfg = KafkaUtils.createKafkaConfig(config);

		// Topic name can be overridden by configuration; otherwise the shared default is used.
		this.topic = config.getProperty(REALTIME_TOPIC_KEY, REALTIME_TOPIC);

	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + '[' + topic + ']';
	}

	@Override
	protected void run() {
		notifyStart();
		try {
			try (Consumer<String, ByteBuffer> consumer = new KafkaConsumer<>(cfg)) {
				// Only partition 0 of the topic is ever read.
				int partition = 0;
				TopicPartition topicPart = new TopicPartition(topic, partition);
				List<TopicPartition> topicParts = Collections.singletonList(topicPart);
				consumer.assign(topicParts);
				// Make sure we establish new consumer at the end of the stream...
				if (KafkaUtils.seekRecordsBack(consumer, topicPart, 1L) != 1L) {
					log.info("No Network Health reports currently available in topic: {}", topic);
				}

				final Duration pollDur = Duration.ofMillis(100);
				// The 100 ms poll timeout lets shouldRun be rechecked even when no data arrives.
				while (shouldRun()) {
					ConsumerRecords<String, ByteBuffer> recs = consumer.poll(pollDur);
					if (!recs.isEmpty()) {
						int badOrig = parser.countBad();
						for (ConsumerRecord<String, ByteBuffer> rec : recs) {
							RegionStatusReport report = parser.parse(rec.value());
							// The parser returns null for records it cannot parse; they are
							// counted as bad and skipped.
							if (report != null) {
								// If we have just got a new region status report, send it off!
								notifyDataToProcess(report);
							}
						}
						// One summary log per batch instead of one per bad record.
						if (badOrig != parser.countBad()) {
							log.error("Skipped {} bad network health messages in topic {} - last error: ",
									parser.countBad() - badOrig, topic, parser.lastError());
						}
					}
				}
			}
		} catch (Exception unexpectedErr) {
			// Let the application know about problems
			setFailure(unexpectedErr);
		}
		// Runs after both normal shutdown and failure.
		notifyEnd();
	}
}
