/*
 * Reads lightning records from partition 0 of the historical topic for the span from startTime up
 * to, but not including, endTime, and publishes them as LdList batches of up to 1000. run opens a
 * consumer and hands it to produceData. produceData turns the two times into offsets through
 * LdKafkaUtils searches, keeps only the newest cntLimit offsets, seeks and reads. If the offset
 * search throws, the whole partition range is used instead, and the error is reported only after
 * the data has been delivered. One parser instance is kept for the producer's lifetime, and its
 * bad-message count is compared before and after each poll.
 */
package com.landetia.fire.datasrc.lightning;

import com.google.protobuf.InvalidProtocolBufferException;
import com.landetia.fire.datasrc.KafkaUtils;
import com.landetia.fire.datasrc.ProducerAdapter;
import com.landetia.fire.lightning.LightningParserOrdered;
import com.landetia.fire.lightning.TimeSpanQueryLimits;
import com.landetia.protobuf.ltg.ld.LdOuterClass;
import com.landetia.time.Nanoval;
import com.landetia.tlp.kafka.LdKafkaUtils;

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
 * Reads a given number of lightning records from the end of a time span from Kafka cluster.
 *
 */
final class LightningHistoricalKafka extends ProducerAdapter<LdOuterClass.LdList> {
    private static final Logger log = LoggerFactory.getLogger(LightningHistoricalKafka.class);

    private final String topic;
    private final Properties cfg;
    private final long startTime, endTime, cntLimit;

    private final LightningParserOrdered parser = new LightningParserOrdered();

    /**
     * The Kafka settings reuse the real-time producer's defaults. The topic defaults to the same
     * stream name that the real-time reader uses.
     */
    LightningHistoricalKafka(Properties config, TimeSpanQueryLimits limits) {
        super(true);
        cfg = LightningProducerKafka.createKafkaConfig(config);
        topic = config.getProperty("topic.lightning.historical", "stream.lightning.locations");
        startTime = limits.getStartTime();
        endTime = limits.getEndTime();
        cntLimit = limits.getLimit();
    }

    @Override
    public String toString() {
        return LightningHistoricalKafka.class.getSimpleName() + '[' + topic + ']';
    }

    @Override
    protected void run() {
        notifyStart();
        // try-with-resources closes the consumer on both normal and failing paths. Any exception
        // becomes the producer's failure, and notifyEnd follows in either case.
        try (Consumer<String, ByteBuffer> consumer = new KafkaConsumer<>(cfg)) {
            produceData(consumer);
        } catch (Exception unexpectedErr) {
            setFailure(unexpectedErr);
        }

        notifyEnd();
    }

    private void produceData(Consumer<String, ByteBuffer> consumer) {
        int part = 0;
        Exception err = null;
        TopicPartition partition = new TopicPartition(topic, part);
        List<TopicPartition> topics = Collections.singletonList(partition);
        // The partition is assigned directly instead of joined through a group subscription, so
        // the reading position is set by the explicit seeks below.
        consumer.assign(topics);

        long endIdx, startIdx;
        // Both searches may move the consumer's position, which is why the seek before reading
        // sets it again.
        try {
            endIdx = determineEndIdx(consumer, topics, partition);
            startIdx = determineStartIdx(consumer, topics, partition);
        } catch (Exception badData) {
            // The error is kept instead of rethrown, so the fallback range is still read and the
            // failure is set afterwards.
            err = badData;

            log.error("Corrupt data while seeking start in topic {}, will scan last {} records",
                    topic, cntLimit);

            endIdx = determineLastIdx(consumer, topics, partition);
            startIdx = determineFirstIdx(consumer, topics, partition);
        }

        // The number of offsets to read. An end at or before the start gives 0, and the read loop
        // then does nothing.
        long cnt = (endIdx > startIdx) ? endIdx - startIdx : 0;

        // Only the newest records are kept. For example, start 1000, end 5000 and limit 1000 give
        // cnt 4000, which is cut to 1000 with startIdx 4000, so offsets 4000 to 4999 are read. An
        // earlier search error takes precedence over the limit exception.
        if (cnt > cntLimit) {
            err = err != null ? err : createLimitException(cntLimit, cnt);
            cnt = cntLimit;
            startIdx = endIdx - cntLimit;
        }

        consumer.seek(partition, startIdx);
        readAndNotify(consumer, cnt);
        // The failure is set only after readAndNotify has delivered whatever data was read.
        if (err != null)
            setFailure(err);
    }

    private long determineFirstIdx(Consumer<String, ByteBuffer> consumer, List<TopicPartition> topics,
            TopicPartition partition) {
        consumer.seekToBeginning(topics);
        return consumer.position(partition);
    }

    private long determineStartIdx(Consumer<String, ByteBuffer> consumer, List<TopicPartition> topics,
            TopicPartition partition) throws InvalidProtocolBufferException {
        // A negative start time means read from the first offset still held in the partition.
        if (startTime < 0)
            return determineFirstIdx(consumer, topics, partition);

        long startIdx = LdKafkaUtils.searchLdIndex(consumer, partition, startTime);
        // The raw search result is mapped through KafkaUtils.searchToSeekIdx before it is used as
        // a start offset.
        startIdx = KafkaUtils.searchToSeekIdx(startIdx);
        return startIdx;
    }

    private long determineLastIdx(Consumer<String, ByteBuffer> consumer, List<TopicPartition> topics,
            TopicPartition partition) {
        consumer.seekToEnd(topics);
        return consumer.position(partition);
    }

    private long determineEndIdx(Consumer<String, ByteBuffer> consumer, List<TopicPartition> topics,
            TopicPartition partition) throws InvalidProtocolBufferException {
        long nowTime = Nanoval.nowMillis();

        // An end time at or after the current time means read up to the partition's end.
        if (endTime >= nowTime)
            return determineLastIdx(consumer, topics, partition);

        long endIdx = LdKafkaUtils.searchLdIndex(consumer, partition, endTime);
        // A non-negative search result is lowered by one. A negative result is instead mapped
        // through KafkaUtils.searchToSeekIdx.
        if (endIdx >= 0L)
            --endIdx;
        else
            endIdx = KafkaUtils.searchToSeekIdx(endIdx);
        return endIdx;
    }

    private void readAndNotify(Consumer<String, ByteBuffer> consumer, long cnt) {
        Duration pollDur = Duration.ofMillis(100);
        LdOuterClass.LdList.Builder list = LdOuterClass.LdList.newBuilder();

        // Empty polls just poll again. The loop stops on a stop request, or when processRecs
        // reports that no records remain.
        while (shouldRun() && cnt > 0L) {
            ConsumerRecords<String, ByteBuffer> recs = consumer.poll(pollDur);
            if (recs.isEmpty())
                continue;

            // The bad count before and after a batch shows how many messages that batch skipped.
            int badOrig = parser.countBad();
            cnt = processRecs(recs, list, cnt);

            if (badOrig != parser.countBad())
                log.error("Skipped {} bad messages in topic {} - last error: ",
                        parser.countBad() - badOrig, topic, parser.lastError());
        }

        // Events left over after the loop, fewer than a full batch, are sent as one last list.
        if (list.getListCount() != 0) {
            notifyDataToProcess(list.build());
        }
    }

    private long processRecs(ConsumerRecords<String, ByteBuffer> recs,
            LdOuterClass.LdList.Builder list, long cnt) {
        int maxPerMessage = 1000;
        boolean startFound = false;

        for (ConsumerRecord<String, ByteBuffer> rec : recs) {
            LdOuterClass.Ld ld = parser.parseLd(rec.value());
            if (ld != null) {
                long time = ld.getTime().getTime();
                // A record at or after endTime ends the whole read, so no records remain to
                // be read.
                if (time >= endTime) // Last time is exclusive
                    return 0L;

                // startFound latches within one poll batch. Events before the first one at or
                // after startTime are dropped, but they still count toward cnt.
                startFound = startFound || time >= startTime;
                if (startFound)
                    list.addList(ld);
            }

            // Every record, parsed or not, uses up one unit of the count. At zero the rest of the
            // batch is ignored.
            if (--cnt == 0) // Do not keep old records for .poll() if no want
                return cnt;

            // Full batches of 1000 are sent at once, and the builder is cleared so it can be
            // reused.
            if (list.getListCount() >= maxPerMessage) {
                notifyDataToProcess(list.build());
                list.clear();
            }
        }

        return cnt;
    }
}
