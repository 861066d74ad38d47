/*
 * Replays stored LTZ reports from partition 0 of a Kafka topic for a bounded time span, groups
 * them and hands each completed group to listeners. run opens a consumer, and readRecords turns
 * the start and end times into offsets through a time search over the records, caps the range at
 * the record limit and reads it. Errors from the search or the cap are kept and set as the
 * producer's failure only after reading ends; getNanos supplies the search key by decoding each
 * record.
 */
package com.landetia.fire.datasrc.ltz;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.landetia.fire.datasrc.KafkaUtils;
import com.landetia.fire.datasrc.ProducerAdapter;
import com.landetia.fire.lightning.TimeSpanQueryLimits;
import com.landetia.fire.ltz.LtzReportGrouped;
import com.landetia.fire.ltz.LtzReportGrouper;
import com.landetia.fire.server.dto.ltz.LtzReport;
import com.landetia.time.Nanoval;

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

final class LtzReportGroupedHistoricalKafka extends ProducerAdapter<LtzReportGrouped> {
    private static final Logger log = LoggerFactory.getLogger(LtzReportGroupedHistoricalKafka.class);
    private static final String HISTORICAL_TOPIC_KEY = "topic.ltz.historical";
    private static final ObjectReader objectReader = new ObjectMapper().reader().forType(LtzReport.class);
    private final String topic;
    private final Properties cfg;
    /**
     * Taken from the query limits; a negative startTime means reading from the first record, and
     * cntLimit caps how many records are read.
     */
    private final long startTime, endTime, cntLimit;
    private final LtzReportGrouper reportGrouper;

    LtzReportGroupedHistoricalKafka(Properties config, TimeSpanQueryLimits limits) {
        super(true);
        cfg = KafkaUtils.createKafkaConfig(config);
        // Falls back to the real-time topic name when no historical topic is configured.
        topic = config.getProperty(HISTORICAL_TOPIC_KEY, LtzReportGroupedProducerKafka.REALTIME_TOPIC);
        startTime = limits.getStartTime();
        endTime = limits.getEndTime();
        cntLimit = limits.getLimit();
        reportGrouper = new LtzReportGrouper();
    }

    // Request time scaled to nanoseconds, with the page number added at microsecond resolution
    private static long getNanos(ByteBuffer reportData) {
        try {
            final LtzReport report = (LtzReport) objectReader.readValue(reportData.array());
            final long reqTimeMs = report.reqTime().getTime();
            // The page number is added after scaling to microseconds so reports with the same
            // request time still order by page, e.g. 1000 ms with page 3 gives 1,000,003 µs and
            // then 1,000,003,000 ns.
            final long reqTimeUs = reqTimeMs*1000 + report.page();
            return reqTimeUs * 1000;
        } catch (IOException badDecode) {
            log.error("Failed to deserialize LTZ report when attempting to determine time");
            // An undecodable record yields Long.MIN_VALUE instead of throwing.
            return Long.MIN_VALUE;
        }
    }

    @Override
    public String toString() {
        return LtzReportGroupedHistoricalKafka.class.getSimpleName() + '[' + topic + ']';
    }

    @Override
    protected void run() {
        notifyStart();
        Exception err;
        try (Consumer<String, ByteBuffer> consumer = new KafkaConsumer<>(cfg)) {
            final int part = 0;
            final TopicPartition partition = new TopicPartition(topic, part);
            final List<TopicPartition> topics = Collections.singletonList(partition);
            consumer.assign(topics);

            // readRecords still reads what it can when it returns an error; the error is only
            // recorded afterwards.
            err = readRecords(consumer, topics, partition);
        } catch (Exception unexpectedErr) {
            err = unexpectedErr;
        }

        if (err != null) {
            setFailure(err);
        }

        notifyEnd();
    }

    private RuntimeException readRecords(Consumer<String, ByteBuffer> consumer,
            List<TopicPartition> topics, TopicPartition partition) {
        RuntimeException err = null;
        long startIdx, endIdx;

        try {
            // The end offset is found before the start offset; both steps move the consumer's
            // position, and the final seek happens later in readConsumerRecords.
            endIdx = determineEndIdx(consumer, topics, partition);
            startIdx = determineStartIdx(consumer, topics, partition);
        } catch (RuntimeException badData) {
            err = badData;
            log.error("Corrupt data while seeking start in topic {}, will scan last {} records", topic, cntLimit);
            // On a search failure the whole partition, from first to last offset, becomes the
            // range, and the limit below trims it.
            endIdx = determineLastIdx(consumer, topics, partition);
            startIdx = determineFirstIdx(consumer, topics, partition);
        }

        // An end not after the start gives an empty range, so nothing is read.
        long cnt = (endIdx > startIdx) ? (endIdx - startIdx) : 0;

        if (cnt > cntLimit) {
            err = err != null ? err : ProducerAdapter.createLimitException(cntLimit, cnt);
            cnt = cntLimit;
            // Keeps the newest records: start 100, end 1100 and limit 500 give cnt 1000, then
            // start 600 and cnt 500. An earlier search error takes precedence over the limit
            // error.
            startIdx = endIdx - cntLimit;
        }

        final Duration pollDur = Duration.ofMillis(100);
        readConsumerRecords(consumer, partition, startIdx, cnt, pollDur);
        return err;
    }

    private void readConsumerRecords(Consumer<String, ByteBuffer> consumer, TopicPartition partition,
            long startIdx, long cnt, Duration pollDur) {
        consumer.seek(partition, startIdx);
        // cnt falls by each batch's size, so the last batch is processed whole even when it holds
        // more records than remain; shouldRun lets an interrupt stop the loop early.
        while (shouldRun() && (cnt > 0)) {
            ConsumerRecords<String, ByteBuffer> recs = consumer.poll(pollDur);
            if (!recs.isEmpty()) {
                cnt -= recs.count();
                for (ConsumerRecord<String, ByteBuffer> rec : recs) {
                    // A record that fails to parse yields null, which is still passed to the
                    // grouper, and only non-null groups reach listeners.
                    LtzReport report = parseLtzReport(rec);
                    LtzReportGrouped reportGrouped = reportGrouper.addLtzReport(report);
                    if (reportGrouped != null) {
                        notifyDataToProcess(reportGrouped);
                    }
                }
            }
        }
    }

    private long determineFirstIdx(Consumer<String, ByteBuffer> consumer,
            List<TopicPartition> topics, TopicPartition partition) {
        consumer.seekToBeginning(topics);
        return consumer.position(partition);
    }

    private long determineStartIdx(Consumer<String, ByteBuffer> consumer,
            List<TopicPartition> topics,
            TopicPartition partition) {
        if (startTime < 0) {
            return determineFirstIdx(consumer, topics, partition);
        } else {
            final KafkaUtils.TimeExtractor timeExtractor = LtzReportGroupedHistoricalKafka::getNanos;
            final long idx = KafkaUtils.searchIndex(consumer, partition, startTime, timeExtractor);
            return KafkaUtils.searchToSeekIdx(idx);
        }
    }

    private long determineLastIdx(Consumer<String, ByteBuffer> consumer,
            List<TopicPartition> topics, TopicPartition partition) {
        consumer.seekToEnd(topics);
        return consumer.position(partition);
    }

    private long determineEndIdx(Consumer<String, ByteBuffer> consumer,
            List<TopicPartition> topics, TopicPartition partition) {
        final long nowTime = Nanoval.nowMillis();
        // End times at or past the current clock read up to the partition end without searching.
        if (endTime >= nowTime) {
            return determineLastIdx(consumer, topics, partition);
        } else {
            final KafkaUtils.TimeExtractor timeExtractor = LtzReportGroupedHistoricalKafka::getNanos;
            long endIdx = KafkaUtils.searchIndex(consumer, partition, endTime, timeExtractor);
            // A non-negative search result is stepped back by one, while a negative one goes
            // through searchToSeekIdx, the same conversion used for the start offset.
            if (endIdx >= 0) {
                endIdx -= 1;
            } else {
                endIdx = KafkaUtils.searchToSeekIdx(endIdx);
            }

            return endIdx;
        }
    }

    private LtzReport parseLtzReport(ConsumerRecord<String, ByteBuffer> rec) {
        try {
            return (LtzReport) objectReader.readValue(rec.value().array());
        } catch (RuntimeException | IOException error) {
            log.error("Failed to parse historical LtzReport with key {} on topic {}",
                    rec.key(), topic);
            // Parse failures are logged with the record key and returned as null rather than
            // ending the replay.
            return null;
        }

    }
}
