package com.landetia.tlp.kafka;

import com.google.protobuf.InvalidProtocolBufferException;
import com.landetia.protobuf.ltg.ld.LdOuterClass;
import com.landetia.time.Nanoval;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.OffsetAndMetadata;
import org.apache.kafka.common.TopicPartition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LdKafkaUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(LdKafkaUtils.class);

    /**
     * Binary search over partition offsets, assuming records are in ascending time order. It
     * returns the offset of an exact match or -(insertion point + 1), like Arrays.binarySearch.
     * The consumer is left positioned by the last read, so callers must seek before consuming.
     */
    public static long searchLdIndex(Consumer<String, ByteBuffer> consumer, TopicPartition topicPart, long timeStamp)
            throws InvalidProtocolBufferException {
        List<TopicPartition> topic = new ArrayList<>();
        topic.add(topicPart);
        consumer.seekToBeginning(topic);
        long startIdx = consumer.position(topicPart);
        consumer.seekToEnd(topic);
        long endIdx = consumer.position(topicPart);
        long low = startIdx;
        // For an empty partition high is below low, the loop is skipped and the result is
        // -(startIdx + 1).
        long high = endIdx - 1;
        LOGGER.debug("Looking for index of lightning data at (or just after) " + timeStamp + " searching records " + low
            + " to " + high);
        // When this loop terminates without an exact match, low is the slot where the wanted time stamp should be
        // inserted and high = low - 1
        while (low <= high) {
            // The unsigned shift keeps the midpoint right even if low + high exceeds
            // Long.MAX_VALUE.
            long mid = (low + high) >>> 1;  // Binary search split of data index range remaining to search
            final LdOuterClass.Ld midLd = readLdRecord(consumer, topicPart, mid);
            if (midLd == null) {
                throw new IllegalStateException("Failed to read lightning record at index " + mid);
            }
            long midTime = midLd.getTime().getTime();
            // The debug line divides this difference by 1e9 to print seconds, so the times are
            // taken as nanoseconds.
            long cmp = midTime - timeStamp;
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Lightning[" + mid + "] time: " + Nanoval.formatLocal(midTime) + "  seeking: "
                    + Nanoval.formatLocal(timeStamp) + " (" + timeStamp + ")  diff(secs): " + cmp / 1e9);
            }
            if (cmp < 0) {
                // Strike found too old so need to search between mid+1 and high
                low = mid + 1;
            } else if (cmp > 0) {
                // Strike found too new so need to search between low and mid-1
                high = mid - 1;
            } else {
                // Exact matching light strike found so address found
                return mid;
            }
        }
        /* If exact matching light strike could not be found, return -(insertion point + 1), where the insertion point
         * (low) is the index of the first record newer than the key, or the end index if all records are older. This
         * guarantees that the return value will be >= 0 if and only if the key is found, just as
         * java.util.Arrays.binarySearch() works. */
        return -(low + 1);
    }

    public static LdOuterClass.Ld readLdRecord(Consumer<String, ByteBuffer> consumer, TopicPartition topicPart,
            long idx) throws InvalidProtocolBufferException {
        // Keeps polling in 100 ms steps until at least one record comes back, and gives null after
        // 600 empty polls, about the minute of Kafka's default API timeout.
        final Duration pollDur = Duration.ofMillis(100L);
        final OffsetAndMetadata offsetAndMetadata = new OffsetAndMetadata(idx);
        consumer.seek(topicPart, offsetAndMetadata);
        for (int polls = 0; polls < 600; polls++) {
            // Only want the one record so exit after first record returned
            ConsumerRecords<String, ByteBuffer> recs = consumer.poll(pollDur);
            Iterator<ConsumerRecord<String, ByteBuffer>> iterator = recs.iterator();
            if (iterator.hasNext()) {
                ConsumerRecord<String, ByteBuffer> rec = iterator.next();
                // Only the first returned record is parsed; any others from the poll are
                // discarded. A parse failure throws InvalidProtocolBufferException to the caller.
                return LdOuterClass.Ld.parseFrom(rec.value());
            }
        }
        return null;
    }
}
