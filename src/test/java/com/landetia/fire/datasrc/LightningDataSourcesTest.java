/*
 * Runs the lightning data sources against one embedded Kafka broker that is started once for the
 * whole class. Each test writes consumer properties files into a per-test temporary directory and
 * points a LightningFactory or a monitor at them. It then publishes protobuf or JSON frames with a
 * short-lived producer and polls until receivers or monitors have seen them. Receivers built by
 * collectInto decode each delivered LdList into LightningEvent objects, so the assertions compare
 * times, positions and signals. Other tests drive ProducerAdapter directly, and the last test
 * talks to LightningWebServiceStandIn over a WebSocket and its REST image endpoint.
 */
package com.landetia.fire.datasrc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.apache.kafka.clients.consumer.MockConsumer;
import org.apache.kafka.clients.consumer.OffsetResetStrategy;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.ByteArraySerializer;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.serialization.StringSerializer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.kafka.test.EmbeddedKafkaBroker;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landetia.config.ValueLookup;
import com.landetia.fire.datasrc.lightning.LightningFactory;
import com.landetia.fire.datasrc.lightning.LightningProtobufUtils;
import com.landetia.fire.datasrc.ltz.LtzReportGroupedMonitor;
import com.landetia.fire.datasrc.status.RegionStatusMonitor;
import com.landetia.fire.imageexport.ImmutableRasterShapeRequest;
import com.landetia.fire.imageexport.ImmutableTimeSpanImageRequest;
import com.landetia.fire.imageexport.LightningRestClient;
import com.landetia.fire.lightning.ImmutableLightningEvent;
import com.landetia.fire.lightning.ImmutableTimeSpanQueryLimits;
import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.server.dto.ltz.ImmutableLtzReport;
import com.landetia.protobuf.ltg.ld.LdOuterClass;
import com.landetia.protobuf.ltg.regstatd2.RegionInfoOuterClass.RegionInfo;
import com.landetia.protobuf.ltg.regstatd2.RegionStatusReportOuterClass.RegionList;
import com.landetia.protobuf.ltg.regstatd2.RegionStatusReportOuterClass.RegionStatusReport;
import com.landetia.protobuf.ltg.units.GeoCoordinateOuterClass.GeoCoordinate;
import com.landetia.protobuf.ltg.units.Time.TimeMillis;
import com.landetia.protobuf.ltg.units.Time.TimeNanos;
import com.landetia.tlp.kafka.LdKafkaUtils;
import com.google.protobuf.FloatValue;
import com.google.protobuf.InvalidProtocolBufferException;

import stubs.lightning.LightningWebServiceStandIn;

/**
 * The lightning, LTZ and network-health feeds of 007 on a Kafka broker of this machine, set up from
 * configuration files as the fire server's lightning configuration directory holds them, and the
 * lightning web service stand-in that serves them to the client.
 */
class LightningDataSourcesTest {

    /**
     * These are the topics the sources are expected to read when their properties files name no
     * topic: kafkaSourceFile writes none, yet the tests publish here and wait for delivery.
     */
    private static final String LD_TOPIC = "stream.lightning.locations";
    private static final String LTZ_TOPIC = "landetia.lightning.ltz.api";
    private static final String STATUS_TOPIC = "stream.lightning.region_status";
    /** The lightning web service stand-in's own feeds, apart from what the other tests publish. */
    private static final String WS_LD_TOPIC = "ws.lightning.locations";
    private static final String WS_STATUS_TOPIC = "ws.lightning.region_status";

    /**
     * The broker is shared by every test and created with all five topics up front, while
     * addTopics adds a topic that only one test needs.
     */
    private static EmbeddedKafkaBroker broker;

    /**
     * JUnit gives each test a fresh directory, so properties files with the same name never
     * collide between tests.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void startBroker() {
        // The arguments ask for one broker, no controlled shutdown and one partition per topic.
        // The constructor only configures the broker, and afterPropertiesSet starts it.
        broker = new EmbeddedKafkaBroker(1, false, 1, LD_TOPIC, LTZ_TOPIC, STATUS_TOPIC, WS_LD_TOPIC, WS_STATUS_TOPIC);
        broker.afterPropertiesSet();
    }

    @AfterAll
    static void stopBroker() {
        // Stops the shared broker after the last test; a broker left running would keep its port
        // and threads after the class finishes.
        broker.destroy();
    }

    /**
     * Writes each line followed by a newline into the named file in the temporary directory. It
     * returns the path, which keys such as lightning.realtime.config take as their value.
     */
    private String writeProperties(String name, String... lines) throws IOException {
        File file = dir.resolve(name).toFile();
        try (FileWriter out = new FileWriter(file)) {
            for (String line : lines) {
                out.write(line + "\n");
            }
        }
        return file.getPath();
    }

    private String kafkaSourceFile(String name) throws IOException {
        // With auto.offset.reset=earliest, a consumer that subscribes after the records were
        // published still reads them from the start of the partition. Without it, a late consumer
        // would begin at the end and the waits would time out.
        return writeProperties(name, "bootstrap.servers=" + broker.getBrokersAsString(), "auto.offset.reset=earliest");
    }

    /**
     * Sends every value to partition 0 with no key. Flushing before close waits until each send is
     * acknowledged, so the records are on the broker when publish returns.
     */
    private static void publish(String topic, List<byte[]> values) {
        Properties props = new Properties();
        props.put("bootstrap.servers", broker.getBrokersAsString());
        try (KafkaProducer<String, byte[]> producer =
                new KafkaProducer<>(props, new StringSerializer(), new ByteArraySerializer())) {
            for (byte[] value : values) {
                producer.send(new ProducerRecord<>(topic, 0, null, value));
            }
            producer.flush();
        }
    }

    /**
     * Builds one pulse: the time in nanoseconds since the epoch, latitude and longitude, the
     * signal as a wrapped float, and always the cloud-pulse event type.
     */
    private static LdOuterClass.Ld ld(long timeNanos, float lat, float lon, float signal) {
        return LdOuterClass.Ld.newBuilder()
                .setTime(TimeNanos.newBuilder().setTime(timeNanos))
                .setLocation(GeoCoordinate.newBuilder().setLatitude(lat).setLongitude(lon))
                .setSignal(FloatValue.newBuilder().setValue(signal))
                .setEventType(LdOuterClass.Ld.EventType.EVENT_TYPE_CLOUD_PULSE)
                .build();
    }

    /**
     * Polls every 100 ms for up to 30 s, then asserts the condition once more. A condition that
     * never turns true therefore fails the test instead of hanging it.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Converts what a producer delivers to lightning events, as the fire server's lightning cache does. */
    private static Receiver<LdOuterClass.LdList> collectInto(List<LightningEvent> events) {
        // Adds every pulse of the list and then returns true. Callers whose producer delivers from
        // another thread pass a CopyOnWriteArrayList.
        return list -> {
            for (LdOuterClass.Ld ld : list.getListList()) {
                events.add(LightningProtobufUtils.toLightningEvent(ImmutableLightningEvent.builder(), ld).build());
            }
            return true;
        };
    }

    /**
     * Publishes three valid pulses one minute apart, followed by one undecodable frame, to the
     * default lightning topic. The real-time producer must deliver only the three, and a
     * historical query must find the second and third.
     */
    @Test
    void kafkaLightningReachesTheRealtimeReceiverAndTheHistoricalProducerFindsItByTime() throws Exception {
        // Each factory reads only the keys under the prefix it is given, so a single Properties
        // object holds both the real-time and the historical setup.
        Properties cfg = new Properties();
        cfg.setProperty("lightning.realtime.implementation", "kafka");
        cfg.setProperty("lightning.realtime.config", kafkaSourceFile("realtime-kafka.properties"));
        cfg.setProperty("lightning.historical.implementation", "kafka");
        cfg.setProperty("lightning.historical.config", kafkaSourceFile("historical-kafka.properties"));

        Producer<LdOuterClass.LdList> realtime = new LightningFactory(cfg, "lightning.realtime.").createRealtimeProducer();
        List<LightningEvent> received = new CopyOnWriteArrayList<>();
        realtime.addListener(collectInto(received));
        realtime.start();

        // t0 is in nanoseconds, and each step of 60_000_000_000 is one minute. The pulses are at
        // t0, t0+1 min and t0+2 min, with latitudes 60.2, 61.2 and 62.2 and signals -10, -20 and
        // -30.
        long t0 = 1_700_000_000_000_000_000L;
        List<byte[]> values = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            values.add(ld(t0 + i * 60_000_000_000L, 60.2f + i, 24.9f, -10f * (i + 1)).toByteArray());
        }
        // This frame is published last, after every valid record, and the protobuf parser rejects
        // it, as the failure asserted below shows.
        values.add(new byte[] {(byte) 0xff, 1, 2});
        publish(LD_TOPIC, values);

        // The real-time path is expected to skip the undecodable frame, neither delivering it nor
        // stalling on it. Exactly three events arrive.
        await(() -> received.size() == 3);
        realtime.interrupt();
        assertEquals(t0, received.get(0).getTime());
        assertEquals(61.2, received.get(1).getLatitude(), 1e-4);
        assertEquals(-30.0, received.get(2).getSignal(), 1e-4);
        // The cloud-pulse type that ld sets is expected to come back as classification 4.
        assertEquals(4, received.get(0).getClassification());

        // The window from t0+30 s to t0+150 s holds the pulses at t0+60 s and t0+120 s, but not
        // the one at t0.
        Producer<LdOuterClass.LdList> historical = new LightningFactory(cfg, "lightning.historical.")
                .createHistoricalProducer(ImmutableTimeSpanQueryLimits.builder()
                        .startTime(t0 + 30_000_000_000L).endTime(t0 + 150_000_000_000L).limit(100).build());
        List<LightningEvent> found = new ArrayList<>();
        historical.addListener(collectInto(found));
        // The assertions read found and getFailure right after run returns, so they rely on run
        // having finished the producer's work on this thread.
        ProducerAdapter.run(historical);
        // The bad frame at the end of the topic breaks the time search: the producer scans the
        // last records instead, delivers what lies in the time span and reports the corrupt data.
        assertTrue(historical.getFailure() instanceof InvalidProtocolBufferException);
        assertEquals(2, found.size());
        assertEquals(t0 + 60_000_000_000L, found.get(0).getTime());
        assertEquals(t0 + 120_000_000_000L, found.get(1).getTime());
    }

    /**
     * The bad frame comes second, which forces a full scan of the topic. The window ends at t0+90
     * s, so the pulse at t0+120 s is the first one past it, and the producer must stop there
     * instead of waiting for more records.
     */
    @Test
    void historicalLightningEndsAtTheFirstRecordPastTheEndTime() throws Exception {
        String topic = "hist.lightning.locations";
        // A topic of its own keeps the records of other tests out of this scan.
        broker.addTopics(topic);
        long t0 = 1_700_000_000_000_000_000L;
        // The bad frame breaks the time search, so the producer scans the whole topic.
        publish(topic, Arrays.asList(ld(t0, 60.2f, 24.9f, -10f).toByteArray(), new byte[] {(byte) 0xff, 1, 2},
                ld(t0 + 60_000_000_000L, 60.3f, 24.9f, -10f).toByteArray(),
                ld(t0 + 120_000_000_000L, 60.4f, 24.9f, -10f).toByteArray()));
        Properties cfg = new Properties();
        cfg.setProperty("lightning.historical.implementation", "kafka");
        // topic.lightning.historical replaces the default topic for this source.
        cfg.setProperty("lightning.historical.config", writeProperties("historical-end.properties",
                "bootstrap.servers=" + broker.getBrokersAsString(), "topic.lightning.historical=" + topic));

        Producer<LdOuterClass.LdList> historical = new LightningFactory(cfg, "lightning.historical.")
                .createHistoricalProducer(ImmutableTimeSpanQueryLimits.builder()
                        .startTime(t0).endTime(t0 + 90_000_000_000L).limit(100).build());
        List<LightningEvent> found = new CopyOnWriteArrayList<>();
        historical.addListener(collectInto(found));
        try {
            // assertTimeoutPreemptively runs the lambda on another thread, which is why found is a
            // CopyOnWriteArrayList. The timeout catches a producer that keeps polling after the
            // end time.
            assertTimeoutPreemptively(Duration.ofSeconds(30), () -> ProducerAdapter.run(historical));
        } finally {
            // Interrupting in finally stops the producer even when the timeout aborted the run, so
            // it does not go on consuming during later tests.
            historical.interrupt();
        }
        // The pulses at t0 and t0+60 s lie within [t0, t0+90 s], and the one at t0+120 s lies past
        // the end.
        assertEquals(2, found.size());
    }

    @Test
    void aRecordThatNoPollDeliversReadsAsNullAndFailsTheTimeSearch() {
        TopicPartition part = new TopicPartition(LD_TOPIC, 0);
        // The MockConsumer reports offsets 0 to 3 but holds no records, so every poll comes back
        // empty.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
            MockConsumer<String, ByteBuffer> consumer = new MockConsumer<>(OffsetResetStrategy.EARLIEST);
            consumer.assign(Collections.singletonList(part));
            consumer.updateBeginningOffsets(Collections.singletonMap(part, 0L));
            consumer.updateEndOffsets(Collections.singletonMap(part, 3L));
            // Reading offset 1 is expected to return null when no poll yields that record, and the
            // Ld variant likewise.
            assertNull(KafkaUtils.readRecord(consumer, part, 1));
            assertNull(LdKafkaUtils.readLdRecord(consumer, part, 1));
            // Searching for time 5, with a key function that always answers 0, never meets a
            // readable record. Both searches are expected to throw IllegalStateException, and the
            // 10 s timeout turns an endless retry into a failure.
            assertThrows(IllegalStateException.class, () -> KafkaUtils.searchIndex(consumer, part, 5L, buffer -> 0L));
            assertThrows(IllegalStateException.class, () -> LdKafkaUtils.searchLdIndex(consumer, part, 5L));
        });
    }

    /**
     * Covers three implementation names: simu delivers generated pulses, null gives a producer
     * that does not report shouldTerminate, and any other name makes the factory return null.
     */
    @Test
    void simulatedAndNullLightningAndUnknownImplementations() throws Exception {
        Properties cfg = new Properties();
        cfg.setProperty("lightning.realtime.implementation", "simu");
        // The small secs_between bounds let the first simulated pulse arrive well within the 30 s
        // limit of await.
        cfg.setProperty("lightning.realtime.config", writeProperties("simu.properties", "secs_between.min=0.1", "secs_between.max=0.2"));
        Producer<LdOuterClass.LdList> simu = new LightningFactory(cfg, "lightning.realtime.").createRealtimeProducer();
        List<LightningEvent> simulated = new CopyOnWriteArrayList<>();
        simu.addListener(collectInto(simulated));
        simu.start();
        await(() -> !simulated.isEmpty());
        simu.interrupt();

        cfg.setProperty("lightning.realtime.implementation", "null");
        Producer<LdOuterClass.LdList> none = new LightningFactory(cfg, "lightning.realtime.").createRealtimeProducer();
        // The null producer is never started; the test only checks that it does not report
        // shouldTerminate.
        assertFalse(none.shouldTerminate());

        cfg.setProperty("lightning.realtime.implementation", "other");
        assertNull(new LightningFactory(cfg, "lightning.realtime.").createRealtimeProducer());
    }

    /**
     * Each receiver removes itself from inside end. Both must still be called, in the order they
     * were added, even though the listener list changes during notification.
     */
    @Test
    void everyReceiverGetsTheEndWhenOneRemovesItselfThere() {
        ProducerAdapter<String> producer = new ProducerAdapter<>(true);
        List<String> ended = new CopyOnWriteArrayList<>();
        for (String name : Arrays.asList("first", "second")) {
            producer.addListener(new Receiver<String>() {
                @Override
                public boolean process(String data) {
                    return true;
                }

                @Override
                public void end(Throwable failure) {
                    // Removing the listener here changes the list while the producer is still
                    // notifying it.
                    producer.removeListener(this);
                    ended.add(name);
                }
            });
        }
        ProducerAdapter.run(producer);
        assertEquals(Arrays.asList("first", "second"), ended);
    }

    /**
     * Running the same adapter twice must call end once per run, which shows that a finished
     * producer can be run again.
     */
    @Test
    void aFinishedProducerStartsAgain() {
        ProducerAdapter<String> producer = new ProducerAdapter<>(true);
        List<String> ends = new CopyOnWriteArrayList<>();
        producer.addListener(new Receiver<String>() {
            @Override
            public boolean process(String data) {
                return true;
            }

            @Override
            public void end(Throwable failure) {
                ends.add("end");
            }
        });
        ProducerAdapter.run(producer);
        ProducerAdapter.run(producer);
        assertEquals(2, ends.size());
    }

    /**
     * Publishes an empty one-page LTZ report as JSON and a region status report with event count
     * 42. Each monitor is then built from unprefixed properties, and the test waits until both
     * have a last report.
     */
    @Test
    void ltzReportAndRegionStatusReachTheirMonitors() throws Exception {
        ImmutableLtzReport page = ImmutableLtzReport.builder().reqTime(new Date(1_700_000_000_000L))
                .totalPages(1).totalElements(0).numberOfElements(0).first(true).last(true).empty(true)
                .page(0).size(0).content(Collections.emptyList()).build();
        // The report is serialized with Jackson, so the LTZ monitor is expected to read JSON from
        // its topic, while the status monitor reads protobuf.
        publish(LTZ_TOPIC, Collections.singletonList(new ObjectMapper().writeValueAsBytes(page)));

        RegionStatusReport status = RegionStatusReport.newBuilder().setVersion(2).setEventCnt(42)
                .setTimeStamp(TimeMillis.newBuilder().setTime(1_700_000_000_000L)).build();
        publish(STATUS_TOPIC, Collections.singletonList(status.toByteArray()));

        Properties ltzCfg = new Properties();
        ltzCfg.setProperty("implementation", "kafka");
        ltzCfg.setProperty("config", kafkaSourceFile("ltz-kafka.properties"));
        LtzReportGroupedMonitor ltzMonitor = new LtzReportGroupedMonitor(ValueLookup.fromProperties(ltzCfg, null, false));
        ltzMonitor.checkConnection();

        Properties statusCfg = new Properties();
        statusCfg.setProperty("implementation", "kafka");
        statusCfg.setProperty("config", kafkaSourceFile("status-kafka.properties"));
        RegionStatusMonitor statusMonitor = new RegionStatusMonitor(ValueLookup.fromProperties(statusCfg, null, false));
        statusMonitor.checkConnection();

        await(() -> ltzMonitor.getLastReport() != null && statusMonitor.getLastReport() != null);
        // The monitors are interrupted before the assertions, so they stop consuming even if an
        // assertion fails.
        ltzMonitor.interrupt();
        statusMonitor.interrupt();
        assertNotNull(ltzMonitor.getLastReport());
        assertEquals(42, statusMonitor.getLastReport().getEventCnt());
    }

    /** The next message of the given id the WebSocket brings, the others skipped. */
    private static JsonObject reply(BlockingQueue<JsonObject> replies, int id) throws InterruptedException {
        // Each poll waits up to 30 s, and a null poll ends the loop with an AssertionError.
        // Messages with other ids are dropped for good, so callers must ask for replies in the
        // order they need them.
        for (JsonObject msg = replies.poll(30, TimeUnit.SECONDS); msg != null; msg = replies.poll(30, TimeUnit.SECONDS)) {
            if (msg.get("id").getAsInt() == id) {
                return msg;
            }
        }
        throw new AssertionError("No reply " + id);
    }

    /**
     * Starts the web service with real-time and historical lightning reading one topic and region
     * status reading another. Over a WebSocket it checks real-time pushes, a historical query,
     * binned counts and a status push, then it fetches a rendered PNG.
     */
    @Test
    void lightningWebServiceStandInAnswersTheClientFromTheFeeds() throws Exception {
        // Both lightning settings name this one file, so the historical query reads the same
        // records that the real-time feed pushed.
        String ldFeed = writeProperties("ws-ld.properties", "bootstrap.servers=" + broker.getBrokersAsString(),
                "auto.offset.reset=earliest", "topic.lightning.realtime=" + WS_LD_TOPIC, "topic.lightning.historical=" + WS_LD_TOPIC);
        String statusFeed = writeProperties("ws-status.properties", "bootstrap.servers=" + broker.getBrokersAsString(),
                "topic.regionstatus.realtime=" + WS_STATUS_TOPIC);
        Properties cfg = new Properties();
        cfg.setProperty("lightning.realtime.implementation", "kafka");
        cfg.setProperty("lightning.realtime.config", ldFeed);
        cfg.setProperty("lightning.historical.implementation", "kafka");
        cfg.setProperty("lightning.historical.config", ldFeed);
        cfg.setProperty("regionstatus.implementation", "kafka");
        cfg.setProperty("regionstatus.config", statusFeed);
        cfg.setProperty("ltz.implementation", "null");

        // Port 0 lets the service pick a free port, which port() reads back.
        try (LightningWebServiceStandIn service = new LightningWebServiceStandIn(cfg, 0)) {
            BlockingQueue<JsonObject> replies = new LinkedBlockingQueue<>();
            WebSocket ws = HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(
                    URI.create("ws://127.0.0.1:" + service.port() + "/iris/lightning/ws"), new WebSocket.Listener() {
                        // A text message can arrive in fragments, so the fragments are joined
                        // until last is true and then parsed as one JSON object.
                        private final StringBuilder text = new StringBuilder();

                        @Override
                        public CompletionStage<?> onText(WebSocket socket, CharSequence data, boolean last) {
                            text.append(data);
                            if (last) {
                                replies.add(JsonParser.parseString(text.toString()).getAsJsonObject());
                                text.setLength(0);
                            }
                            // The listener must request each further message; without request(1),
                            // nothing after the first message would be delivered.
                            socket.request(1);
                            return null;
                        }
                    }).join();
            // what LightningWebSocket sends when the real-time lightning and network status feeds are turned on
            ws.sendText("{\"id\":5, \"enable\":true, \"startBackMillis\":604800000, \"startBackCount\":45000}", true).join();
            ws.sendText("{\"id\":7, \"enable\":true}", true).join();

            // This is whole minutes, five minutes before now, in nanoseconds. For example,
            // 28,333,333 minutes since the epoch gives t0 = 28,333,328 × 60 × 10^9 ns, which lies
            // inside the startBackMillis window of 604,800,000 ms.
            long t0 = (System.currentTimeMillis() / 60_000 - 5) * 60_000_000_000L;
            List<byte[]> values = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                // The five pulses are 61 s apart, at latitudes 60.5 to 61.5 in steps of 0.25 and
                // longitudes 22 to 26, and all of them lie before now.
                values.add(ld(t0 + i * 61_000_000_000L, 60.5f + i * 0.25f, 22 + i, -20f * (i + 1)).toByteArray());
            }
            publish(WS_LD_TOPIC, values);
            // Replies carry the request id plus one: 6 for lightning pushes after the request with
            // id 5, and likewise 8, 10 and 13 below.
            List<JsonObject> realtime = new ArrayList<>();
            // One push can batch several events, so pushes are collected until five events have
            // arrived; the fields a and o hold latitude and longitude.
            while (realtime.size() < 5) {
                JsonObject msg = reply(replies, 6);
                assertEquals("rt", msg.get("source").getAsString());
                msg.getAsJsonArray("events").forEach(event -> realtime.add(event.getAsJsonObject()));
            }
            for (int i = 0; i < 5; i++) {
                assertEquals(t0 + i * 61_000_000_000L, realtime.get(i).get("t").getAsLong());
                assertEquals(60.5 + i * 0.25, realtime.get(i).get("a").getAsDouble(), 1e-5);
                assertEquals(22 + i, realtime.get(i).get("o").getAsDouble(), 1e-5);
            }

            // The query runs from t0+61 s to t0+600 s. Pulses 1 to 4, at 61, 122, 183 and 244 s,
            // fall inside it and pulse 0 does not, hence a count of 4 and a first event equal to
            // the second real-time one.
            ws.sendText("{\"id\":12, \"source\":\"7\", \"startSecs\":" + (t0 / 1_000_000_000L + 61) + ", \"startNanoOfSec\":0, \"endSecs\":"
                    + (t0 / 1_000_000_000L + 600) + ", \"endNanoOfSec\":0, \"limit\":45000}", true).join();
            JsonObject historical = reply(replies, 13);
            assertEquals("7", historical.get("source").getAsString());
            assertEquals(4, historical.get("count").getAsInt());
            assertTrue(historical.get("done").getAsBoolean());
            assertEquals(realtime.get(1), historical.getAsJsonArray("events").get(0));

            // Three bins of 120,000 ms from t0: [0, 120) s holds 0 and 61 s, [120, 240) s holds
            // 122 and 183 s, and [240, 360) s holds 244 s, which gives [2,2,1] and a total of 5.
            ws.sendText("{\"id\":9, \"startMillis\":" + t0 / 1_000_000 + ", \"binSize\":120000, \"binCount\":3}", true).join();
            JsonObject counts = reply(replies, 10);
            assertEquals(5, counts.get("total").getAsInt());
            assertEquals("[2,2,1]", counts.get("bins").toString());

            // The timestamp is in milliseconds. The JSON region is expected to carry the bounds
            // and quality values as doubles and to leave out sids.
            RegionStatusReport status = RegionStatusReport.newBuilder().setTimeStamp(TimeMillis.newBuilder().setTime(t0 / 1_000_000))
                    .addRows(RegionList.newBuilder().addRegions(RegionInfo.newBuilder().setLatMin(60).setLatMax(62)
                            .setLonMin(22).setLonMax(24).setDeIdeal(0.5f).setDeCurrent(0.25f).setDofIdealAvg(8)
                            .setDofCurrentAvg(3).addSids(1)))
                    .build();
            publish(WS_STATUS_TOPIC, Collections.singletonList(status.toByteArray()));
            JsonObject report = reply(replies, 8).getAsJsonObject("report");
            assertEquals(t0 / 1_000_000, report.get("timeStamp").getAsLong());
            assertEquals("{\"latMin\":60.0,\"latMax\":62.0,\"lonMin\":22.0,\"lonMax\":24.0,\"deIdeal\":0.5,\"deCurrent\":0.25,"
                    + "\"dofIdealAvg\":8.0,\"dofCurrentAvg\":3.0}", report.getAsJsonArray("regions").get(0).toString());
            // Only the socket is closed here; the service stays up for the image request until the
            // try block ends.
            ws.sendClose(WebSocket.NORMAL_CLOSURE, "").join();

            // a 200 x 200 pixel WGS 84 box of 20-30 E, 58-68 N: the last strike (26 E, 61.5 N), pixel (120, 130),
            // is marked by a circle of 18 pixels around it
            byte[] png = new LightningRestClient("http://127.0.0.1:" + service.port() + "/focus-lightning/api/v1")
                    .requestTimeSpanPngBytes(ImmutableTimeSpanImageRequest.builder().rasterShape(ImmutableRasterShapeRequest
                            .builder().width(200).height(200).srs("EPSG:4326").lowerLeftX(20).lowerLeftY(58)
                            .upperRightX(30).upperRightY(68).build()).build());
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
            // The value >>> 24 is the alpha of the ARGB pixel. Pixels 113 and 127 on row 130 lie 7
            // px on either side of the last strike and must be opaque, while (160, 40) is about
            // 112 px from the nearest strike, at (100, 135), and must stay transparent.
            assertNotEquals(0, image.getRGB(113, 130) >>> 24);
            assertNotEquals(0, image.getRGB(127, 130) >>> 24);
            assertEquals(0, image.getRGB(160, 40) >>> 24);
        }
    }
}
