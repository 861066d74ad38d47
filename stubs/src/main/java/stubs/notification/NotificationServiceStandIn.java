/*
 * Stand-in for the notification service, the program that keeps the notification settings the fire
 * server's NotificationServiceImpl edits (the server only sends requests and caches the answers).
 * Requests come as FireMessage JSON (messageType, messageId, jsonMessage) on the topic
 * app.topics.notification-config-requests.name, answers go as FireMessage JSON on
 * app.topics.notification-config.name:
 *   NOTIFICATION_ADMIN_CONFIG_{GET,SAVE}_REQUEST          -> NOTIFICATION_ADMIN_CONFIG (NotificationServiceConfiguration)
 *   NOTIFICATION_ADMIN_AOI_DEFAULT_MESSAGE_{GET,SAVE}_REQUEST -> NOTIFICATION_ADMIN_AOI_DEFAULT_MESSAGE (NotificationMessages)
 *   NOTIFICATION_ADMIN_SYSTEM_MESSAGE_{GET,SAVE}_REQUEST  -> NOTIFICATION_ADMIN_SYSTEM_MESSAGE (NotificationMessages)
 *   NOTIFICATION_CONFIG_SAVE_REQUEST                      -> NOTIFICATION_CONFIG (NotificationConfiguration, one per area)
 *   NOTIFICATION_CONFIG_GET_ALL_REQUEST                   -> one NOTIFICATION_CONFIG per saved area
 *   NOTIFICATION_CONFIG_REMOVE_BY_AREA_ID_REQUEST (area id) -> NOTIFICATION_CONFIG_REMOVED_BY_NOTIFICATION_ID
 *                                                            (the area id, which is how the server reads it)
 * A save is answered with what was saved; a get of something never saved with ERROR_RESPONSE. What is
 * saved is kept in a properties file (message type, or NOTIFICATION_CONFIG.AREA_ID, = the JSON), read
 * at start, so a restarted server (which asks with gets at its start) or stand-in finds it again.
 * Requests are read as consumer group notification-service-standin, from the start of the topic the
 * first time.
 * Usage: java stubs.notification.NotificationServiceStandIn STORE_FILE [bootstrap servers, default
 * 127.0.0.1:9092] [request topic, default notification.config.requests] [answer topic, default notification.config]
 */
package stubs.notification;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.fire.shared.dto.FireMessage;
import com.landetia.fire.shared.dto.FireMessageType;
import com.landetia.fire.shared.dto.ImmutableFireMessage;
import com.landetia.fire.shared.dto.NotificationConfiguration;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.errors.WakeupException;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.serialization.StringSerializer;

public class NotificationServiceStandIn implements AutoCloseable {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final String CONFIG_PREFIX = FireMessageType.NOTIFICATION_CONFIG + ".";

    private final Path store;
    private final Properties saved = new Properties();
    private final String answerTopic;
    private final KafkaConsumer<String, String> consumer;
    private final KafkaProducer<String, String> producer;
    private final Thread loop = new Thread(this::run, "notification-stand-in");

    public NotificationServiceStandIn(Path store, String bootstrapServers, String requestTopic, String answerTopic)
            throws IOException {
        this.store = store;
        this.answerTopic = answerTopic;
        if (Files.exists(store)) {
            try (Reader in = Files.newBufferedReader(store)) {
                saved.load(in);
            }
        }
        consumer = new KafkaConsumer<>(Map.of("bootstrap.servers", bootstrapServers, "group.id",
                "notification-service-standin", "auto.offset.reset", "earliest", "enable.auto.commit", "false"),
                new StringDeserializer(), new StringDeserializer());
        consumer.subscribe(List.of(requestTopic));
        producer = new KafkaProducer<>(Map.of("bootstrap.servers", bootstrapServers), new StringSerializer(),
                new StringSerializer());
    }

    public static void main(String[] args) throws IOException {
        NotificationServiceStandIn standIn = new NotificationServiceStandIn(Paths.get(args[0]),
                args.length > 1 ? args[1] : "127.0.0.1:9092", args.length > 2 ? args[2] : "notification.config.requests",
                args.length > 3 ? args[3] : "notification.config");
        System.out.println("Notification service stand-in keeping " + args[0]);
        standIn.start();
    }

    public void start() {
        loop.start();
    }

    @Override
    public void close() throws InterruptedException {
        consumer.wakeup();
        loop.join();
    }

    private void run() {
        try {
            while (true) {
                for (ConsumerRecord<String, String> record : consumer.poll(Duration.ofSeconds(1))) {
                    answer(JSON.readValue(record.value(), FireMessage.class));
                }
                consumer.commitSync();
            }
        } catch (WakeupException e) {
            // closed
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            consumer.close();
            producer.close();
        }
    }

    private void answer(FireMessage request) throws IOException {
        System.out.println("Notification service stand-in: " + request.getMessageType());
        String json = request.getJsonMessage();
        switch (request.getMessageType()) {
            case NOTIFICATION_ADMIN_CONFIG_SAVE_REQUEST:
                save(FireMessageType.NOTIFICATION_ADMIN_CONFIG.name(), json);
                // fall through: answered with what is now saved
            case NOTIFICATION_ADMIN_CONFIG_GET_REQUEST:
                send(request, FireMessageType.NOTIFICATION_ADMIN_CONFIG, saved.getProperty(
                        FireMessageType.NOTIFICATION_ADMIN_CONFIG.name()));
                break;
            case NOTIFICATION_ADMIN_AOI_DEFAULT_MESSAGE_SAVE_REQUEST:
                save(FireMessageType.NOTIFICATION_ADMIN_AOI_DEFAULT_MESSAGE.name(), json);
                // fall through
            case NOTIFICATION_ADMIN_AOI_DEFAULT_MESSAGE_GET_REQUEST:
                send(request, FireMessageType.NOTIFICATION_ADMIN_AOI_DEFAULT_MESSAGE, saved.getProperty(
                        FireMessageType.NOTIFICATION_ADMIN_AOI_DEFAULT_MESSAGE.name()));
                break;
            case NOTIFICATION_ADMIN_SYSTEM_MESSAGE_SAVE_REQUEST:
                save(FireMessageType.NOTIFICATION_ADMIN_SYSTEM_MESSAGE.name(), json);
                // fall through
            case NOTIFICATION_ADMIN_SYSTEM_MESSAGE_GET_REQUEST:
                send(request, FireMessageType.NOTIFICATION_ADMIN_SYSTEM_MESSAGE, saved.getProperty(
                        FireMessageType.NOTIFICATION_ADMIN_SYSTEM_MESSAGE.name()));
                break;
            case NOTIFICATION_CONFIG_SAVE_REQUEST:
                long areaId = JSON.readValue(json, NotificationConfiguration.class).protectedAreaId();
                save(CONFIG_PREFIX + areaId, json);
                send(request, FireMessageType.NOTIFICATION_CONFIG, json);
                break;
            case NOTIFICATION_CONFIG_GET_ALL_REQUEST:
                for (String key : saved.stringPropertyNames()) {
                    if (key.startsWith(CONFIG_PREFIX)) {
                        send(request, FireMessageType.NOTIFICATION_CONFIG, saved.getProperty(key));
                    }
                }
                break;
            case NOTIFICATION_CONFIG_REMOVE_BY_AREA_ID_REQUEST:
                save(CONFIG_PREFIX + json, null);
                send(request, FireMessageType.NOTIFICATION_CONFIG_REMOVED_BY_NOTIFICATION_ID, json);
                break;
            default:
                send(request, FireMessageType.ERROR_RESPONSE, "Unsupported request " + request.getMessageType());
        }
    }

    /** Keeps the JSON under the key (none removes it) and writes the store file. */
    private void save(String key, String json) throws IOException {
        if (json == null) {
            saved.remove(key);
        } else {
            saved.setProperty(key, json);
        }
        try (Writer out = Files.newBufferedWriter(store)) {
            saved.store(out, "notification service stand-in");
        }
    }

    private void send(FireMessage request, FireMessageType type, String json) throws IOException {
        FireMessage answer = json == null
                ? ImmutableFireMessage.builder().messageType(FireMessageType.ERROR_RESPONSE).messageId(request.getMessageId())
                        .jsonMessage("Nothing saved for " + request.getMessageType()).build()
                : ImmutableFireMessage.builder().messageType(type).messageId(request.getMessageId()).jsonMessage(json).build();
        producer.send(new ProducerRecord<>(answerTopic, JSON.writeValueAsString(answer)));
        producer.flush();
    }
}
