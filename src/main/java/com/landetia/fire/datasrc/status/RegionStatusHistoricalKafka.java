package com.landetia.fire.datasrc.status;

import com.landetia.fire.datasrc.KafkaUtils;
import com.landetia.fire.datasrc.ProducerAdapter;
import com.landetia.fire.lightning.TimeSpanQueryLimits;
import com.landetia.fire.stats.RegionStatusParserOrdered;
import com.landetia.protobuf.ltg.regstatd2.RegionStatusReportOuterClass.RegionStatusReport;
import com.landetia.time.Nanoval;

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
 * Simple kafka consumer of region status reports. Filters out read region status reports by their
 * timestamps and produces ony the messages between two given {@link com.landetia.time.Nanoval epoch-nanoseconds} and stops reading more data.
 */
final class RegionStatusHistoricalKafka extends ProducerAdapter<RegionStatusReport> {

	private static final Logger log = LoggerFactory.getLogger(RegionStatusHistoricalKafka.class);
	private static final String HISTORICAL_TOPIC_KEY = "topic.regionstatus.historical";

	private final String topic;
	private final Properties cfg;

	/**
	 * Start and end times are epoch-nanoseconds; cntLimit caps how many records are read.
	 */
	private final long startTime;
	private final long endTime;
	private final long cntLimit;

	private final RegionStatusParserOrdered parser = new RegionStatusParserOrdered();

	private boolean startFound = false;

	RegionStatusHistoricalKafka(Properties config, TimeSpanQueryLimits limits) {
		super(true);
		this.cfg = KafkaUtils.createKafkaConfig(config);
		// Defaults to the same topic name as the real-time consumer.
		this.topic = config.getProperty(HISTORICAL_TOPIC_KEY, "stream.lightning.region_status");

		this.startTime = limits.getStartTime();
		this.endTime = limits.getEndTime();
		this.cntLimit = limits.getLimit();
	}

	/**
	 * Parses a region status report directly from the kafka ByteBuffer and returns the "Timestamp" field 
	 * of the {@link RegionStatusReport} converted to NanoTime, from the buffer.
	 * @param report kafka byte buffer
	 * @return epoch-nanoseconds of the report.
	 */
	private static long getNanos(ByteBuffer report) {
		long timeMillis = KafkaUtils.reportFromByteBuffer(report).getTimeStamp().getTime();
		// Millis to epoch-nanoseconds, e.g. 1500 ms gives 1 500 000 000 ns.
		return timeMillis * Nanoval.NANOS_PER_MILLI;
	}

	@Override
	public String toString() {
		return RegionStatusHistoricalKafka.class.getSimpleName() + '[' + topic + ']';
	}

	@Override
	protected void run() {
		notifyStart();
		Exception err = null;
		try {
			try (Consumer<String, ByteBuffer> consumer = new KafkaConsumer<>(cfg)) {
				// Only partition 0 of the topic is ever read.
				int part = 0;
				TopicPartition partition = new TopicPartition(topic, part);
				List<TopicPartition> topics = Collections.singletonList(partition);

				consumer.assign(topics);

				// readRecords returns its error instead of throwing, so reading completes and the
				// consumer is closed before the failure is reported.
				err = readRecords(consumer, topics, partition);
			}
		} catch (Exception unexpectedErr) {
			err = unexpectedErr;
		}

		if (err != null) {
			// Let the application know about problems
			setFailure(err);
		}

		// Runs after success, limit errors and unexpected exceptions alike.
		notifyEnd();
	}

	private RuntimeException readRecords(Consumer<String, ByteBuffer> consumer, List<TopicPartition> topics, TopicPartition partition) {
		RuntimeException err = null;
		long endIdx, startIdx = 0;
		try {
			endIdx = determineEndIdx(consumer, topics, partition);
			startIdx = determineStartIdx(consumer, topics, partition);
		} catch (RuntimeException badData) {
			err = badData;
			// We can get starting seek time (or even beginning) may not be the first parsable one!
			// This is fail-safe scan to process no more than cntLimit records instead of all data.
			// It relies on the protobuf parser skipping the invalid messages.
			log.error("Corrupt data while seeking start in topic {}, will scan last {} records", topic, cntLimit);
			// Falls back to the whole partition; the limit check below then trims it to the newest
			// cntLimit records. The corruption error is still reported afterwards.
			endIdx = determineLastIdx(consumer, topics, partition);
			startIdx = determineFirstIdx(consumer, topics, partition);
		}

		// Number of offsets in [startIdx, endIdx); zero when the end is not after the start.
		long cnt = endIdx > startIdx ? endIdx - startIdx : 0;
		if (cnt > cntLimit) {
			err = err != null ? err : ProducerAdapter.createLimitException(cntLimit, cnt);
			cnt = cntLimit;
			// Keeps the newest records, e.g. start 100, end 1100, limit 500 gives start 600 and
			// cnt 500; the limit exception is reported once reading is done.
			startIdx = endIdx - cntLimit;
		}

		final Duration pollDur = Duration.ofMillis(100);

		readConsumerRecords(consumer, partition, startIdx, cnt, pollDur);

		return err;
	}

	private void readConsumerRecords(Consumer<String, ByteBuffer> consumer, TopicPartition partition, long startIdx, long cnt, Duration pollDur) {
		consumer.seek(partition, startIdx);
		startFound = false;
		// Go through the data and pick the ones we can/want to parse...
		while (shouldRun() && cnt > 0) {
			ConsumerRecords<String, ByteBuffer> recs = consumer.poll(pollDur);
			if (!recs.isEmpty()) {
				int badOrig = parser.countBad();
				cnt = processRecs(recs, cnt);
				if (badOrig != parser.countBad()) {
					log.error("Skipped {} bad region status reports in topic {} - last error: ",
							parser.countBad() - badOrig, topic, parser.lastError());
				}
			}
		}
	}

	private long processRecs(ConsumerRecords<String, ByteBuffer> recs, long cnt) {
		for (ConsumerRecord<String, ByteBuffer> rec : recs) {
			RegionStatusReport report = parser.parse(rec.value());
			// If we can parse a region status report from this record..
			if (report != null) {
				long time = report.getTimeStamp().getTime() * Nanoval.NANOS_PER_MILLI;
				// If it's in our time limit?
				if (time >= endTime) {
					// The first report at or past endTime ends the reading and is not delivered.
					return 0;
				}
				// Once one report reaches startTime the flag latches, so later reports pass even
				// if their timestamps are earlier.
				startFound = startFound || time >= startTime;
				if (startFound) {
					notifyDataToProcess(report);
				}
			}
			// Unparseable records still count against cnt, so corrupt data cannot extend the scan.
			cnt--;
			if (cnt == 0) {
				return cnt;
			}
		}

		return cnt;
	}

	private long determineFirstIdx(Consumer<String, ByteBuffer> consumer, List<TopicPartition> topics, TopicPartition partition) {
		consumer.seekToBeginning(topics);
		return consumer.position(partition);
	}

	private long determineStartIdx(Consumer<String, ByteBuffer> consumer, List<TopicPartition> topics, TopicPartition partition) {
		// A negative start time means read from the beginning of the partition.
		if (startTime < 0) {
			return determineFirstIdx(consumer, topics, partition);
		}
		KafkaUtils.TimeExtractor timeExtractor = RegionStatusHistoricalKafka::getNanos;
		long startIdx = KafkaUtils.searchIndex(consumer, partition, startTime, timeExtractor);
		return KafkaUtils.searchToSeekIdx(startIdx);
	}

	private long determineLastIdx(Consumer<String, ByteBuffer> consumer, List<TopicPartition> topics, TopicPartition partition) {
		consumer.seekToEnd(topics);
		return consumer.position(partition);
	}

	private long determineEndIdx(Consumer<String, ByteBuffer> consumer, List<TopicPartition> topics, TopicPartition partition) {
		// endTime is in epoch-nanoseconds
		long nowTime = Nanoval.nowMillis();
		// An end time at or beyond now needs no search: read up to the current end of the
		// partition.
		if (endTime >= nowTime) {
			return determineLastIdx(consumer, topics, partition);
		}
		KafkaUtils.TimeExtractor timeExtractor = RegionStatusHistoricalKafka::getNanos;
		long endIdx = KafkaUtils.searchIndex(consumer, partition, endTime, timeExtractor);
		if (endIdx >= 0) {
			// ...do not process this particular item.
			endIdx--;
		} else {
			endIdx = KafkaUtils.searchToSeekIdx(endIdx);
		}
		return endIdx;
	}
}
