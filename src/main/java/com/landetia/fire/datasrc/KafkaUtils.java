/*
 * Helpers for Kafka consumers whose values are ByteBuffers. They build consumer configs,
 * binary-search a partition for a timestamp, read the value at one offset, seek back a number of
 * records, and parse a RegionStatusReport protobuf. searchIndex calls readRecord for each probe,
 * so it leaves the consumer positioned wherever the last probe read; searchToSeekIdx turns its
 * result into an offset to seek to. createKafkaConfig adds a fresh group id from
 * createUniqueGroupId and hands off to mergePropertiesWithDefaults. The groupId counter and the
 * RNG are static state shared by all callers.
 */
package com.landetia.fire.datasrc;

import com.google.protobuf.InvalidProtocolBufferException;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.protobuf.ltg.regstatd2.RegionStatusReportOuterClass;
import com.landetia.time.Nanoval;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.OffsetAndMetadata;
import org.apache.kafka.common.TopicPartition;

public class KafkaUtils {
   public static final String BOOTSTRAP_SERVERS_KEY = "bootstrap.servers";
   public static final String BOOTSTRAP_SERVERS_DEF = "localhost:9092";
   private static final Logger logger = LoggerFactory.getLogger(KafkaUtils.class);
   /**
    * Counter raised by each createUniqueGroupId call, so ids made in the same millisecond still
    * differ.
    */
   private static int groupId = 0;
   private static final SecureRandom RNG = new SecureRandom();

   /**
    * Search a Kafka topic by time.
    * <p>
    * The consumer may be modified
    *
    * @return non-negative number for exact match, negative value index to seek to. See
    *         {@link KafkaUtils#searchToSeekIdx(long)}
    */
   public static long
   searchIndex(Consumer<String, ByteBuffer> consumer, TopicPartition topicPart, long timeStamp, TimeExtractor timeExtractor) {
      List<TopicPartition> topic = new ArrayList<>();
      topic.add(topicPart);
      consumer.seekToBeginning(topic);
      // After seekToBeginning the position is the first available offset, and after seekToEnd it
      // is one past the last record, so the records lie in [startIdx, endIdx - 1].
      long startIdx = consumer.position(topicPart);
      consumer.seekToEnd(topic);
      long endIdx = consumer.position(topicPart);

      long low = startIdx;
      // For an empty partition high is below low, so the loop is skipped and the result is
      // -(startIdx + 1).
      long high = endIdx - 1;

      if(logger.isDebugEnabled()) {
         logger.debug(
               "Looking for Kafka index at (or just after) " + Nanoval.formatUtc(timeStamp)
               + " searching records " + low + " to " + high
         );
      }

      // Precondition: record times do not decrease as the offset grows, or the search can settle
      // on the wrong place.
      while(low <= high) {
         // The unsigned shift halves the sum of two non-negative offsets.
         long mid = (low + high) >>> 1;
         ByteBuffer record = readRecord(consumer, topicPart, mid);
         if(record == null) {
            throw new IllegalStateException("Failed to read record at index " + mid);
         }
         // The extracted time must use the same units as timeStamp; the debug line divides by
         // 1E09, which treats both as nanoseconds.
         long midTime = timeExtractor.getTime(record);
         long cmp = midTime - timeStamp;
         if(logger.isDebugEnabled()) {
            logger.debug(
                  "RegionStatus[" + mid + "] time: " + Nanoval.formatLocal(midTime)
                  + "  seeking: " + Nanoval.formatLocal(timeStamp) + " (" + timeStamp
                  + ")  diff(secs): " + (cmp / 1E09)
            );
         }

         // Example: offsets 0..3 with times 10, 20, 30, 40 and a search for 25. mid=1 gives 20<25,
         // so low=2; mid=2 gives 30>25, so high=1; the loop ends and returns -3, which
         // searchToSeekIdx maps to 2, the first record after 25.
         if(cmp < 0)
            low = mid + 1;
         else if(cmp > 0)
            high = mid - 1;
         else
            return mid;
      }
      // The result is always at most -1 here, so it never collides with an exact match, offset 0
      // included.
      return -(low + 1); /* key not found (encoded insertion point). */
   }

   public static long searchToSeekIdx(long idx) {
      if(idx < 0) {
         // Undoes the -(low + 1) encoding; non-negative exact matches pass through unchanged.
         idx = -(idx + 1);
      }
      return idx;
   }

   /**
    * Read a Kafka record at a specific offset.
    * <p>
    * The consumer may be modified
    *
    * @return only null if something is wrong
    */
   public static ByteBuffer
   readRecord(Consumer<String, ByteBuffer> consumer, TopicPartition topicPart, long idx) {
      // This polls in 100 ms steps until a poll returns a record, and gives null after 600 empty
      // polls, about the minute of Kafka's default API timeout. Only the first record's value is
      // returned; the rest of that batch is dropped.
      final Duration pollDur = Duration.ofMillis(100);
      OffsetAndMetadata offsetAndMetadata = new OffsetAndMetadata(idx);
      // The seek only sets the fetch position; the record is fetched by the poll below.
      consumer.seek(topicPart, offsetAndMetadata);
      for(int polls = 0; polls < 600; polls++) {
         ConsumerRecords<String, ByteBuffer> recs = consumer.poll(pollDur);
         Iterator<ConsumerRecord<String, ByteBuffer>> iterator = recs.iterator();
         if(iterator.hasNext()) {
            ConsumerRecord<String, ByteBuffer> rec = iterator.next();
            return rec.value();
         }
      }
      return null;
   }

   public static RegionStatusReportOuterClass.RegionStatusReport
   reportFromByteBuffer(ByteBuffer buffer) {
      try {
         // Invalid bytes raise InvalidProtocolBufferException, which is rethrown unchecked with
         // the cause kept.
         return RegionStatusReportOuterClass.RegionStatusReport.parseFrom(buffer);
      } catch(InvalidProtocolBufferException e) {
         throw new IllegalArgumentException("Failed to extract RegionStatusReport", e);
      }
   }

   public static Properties createKafkaConfig(Properties config) {
      Properties ourDefaults = new Properties();
      ourDefaults.put(BOOTSTRAP_SERVERS_KEY, BOOTSTRAP_SERVERS_DEF);
      // Each call makes a new group id, so the resulting consumers never share a group unless
      // config sets one.
      ourDefaults.put(ConsumerConfig.GROUP_ID_CONFIG, createUniqueGroupId());
      return mergePropertiesWithDefaults(config, ourDefaults);
   }

   public static Properties
   mergePropertiesWithDefaults(Properties config, Properties ourDefaults) {
      Properties props = new Properties();
      // Kafka's own default for each consumer setting, used as the last fallback.
      Map<String, Object> defVals = ConsumerConfig.configDef().defaultValues();
      // Only keys that ConsumerConfig knows are copied, so other entries in config are dropped;
      // the order of precedence is config, then ourDefaults, then the library default, and a key
      // with no value anywhere is left out.
      ConsumerConfig.configNames().forEach(key -> {
         // Hashtable.get ignores any defaults chained into config, so only its own entries count.
         Object val = config.get(key);
         if(val == null) {
            val = ourDefaults.getOrDefault(key, defVals.get(key));
         }
         if(val != null) {
            props.put(key, val);
         }
      });
      // Both deserializers are always overwritten to match the Consumer<String, ByteBuffer> used
      // by the other methods.
      props.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, "org.apache.kafka.common.serialization.StringDeserializer");
      props.put(
            ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, "org.apache.kafka.common.serialization.ByteBufferDeserializer"
      );
      return props;
   }

   public static String createUniqueGroupId() {
      groupId++;
      // Math.floor returns a double, so the random part is appended with a trailing ".0", for
      // example 345.0, straight after the millisecond count.
      return "Focus_" + groupId + "_" + System.currentTimeMillis()
            + Math.floor(RNG.nextDouble() * 999_999);
   }

   /**
    * Gives the time of a record value, in the units searchIndex compares against its timeStamp.
    */
   public interface TimeExtractor {
      long getTime(ByteBuffer buffer);
   }

   public static long
   seekRecordsBack(Consumer<String, ByteBuffer> consumer, TopicPartition topicPart, long numRecsBack) {
      List<TopicPartition> topics = Collections.singletonList(topicPart);
      consumer.seekToBeginning(topics);
      long startIdx = consumer.position(topicPart);
      consumer.seekToEnd(topics);
      long endIdx = consumer.position(topicPart);
      // Clamps the request to the records available: with start 100, end 150 and a request for 80
      // records, 50 are used and the seek goes to 100.
      numRecsBack = Math.min(endIdx - startIdx, numRecsBack);

      // When zero records are used, no seek happens and the consumer stays at the end set by
      // seekToEnd; the return value is the number of records left to read.
      if(numRecsBack != 0) {
         OffsetAndMetadata offsetAndMetadata = new OffsetAndMetadata(endIdx - numRecsBack);
         consumer.seek(topicPart, offsetAndMetadata);
      }

      return numRecsBack;
   }
}
