/*
 * Round-trips java.time values through the GWT custom field serializers without a real RPC stream.
 * Both proxies share one deque: the writer appends the first argument of whatever write method is
 * called, and the reader takes the head for whatever read method is called. Reads must therefore
 * come in the same order as the writes, as the first test does.
 */
package com.google.gwt.user.client.rpc.core.java.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.client.rpc.SerializationStreamReader;
import com.google.gwt.user.client.rpc.SerializationStreamWriter;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.jupiter.api.Test;

class JavaTimeCustomFieldSerializerTest {

    /** The values a GWT RPC stream carries, written by one side and read back by the other. */
    private final Deque<Object> stream = new ArrayDeque<>();

    private final SerializationStreamWriter writer = (SerializationStreamWriter) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {SerializationStreamWriter.class}, (proxy, method, args) -> {
                // Every write method lands here, so the deque keeps the exact sequence of written
                // values for the reader.
                stream.add(args[0]);
                return null;
            });

    private final SerializationStreamReader reader = (SerializationStreamReader) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {SerializationStreamReader.class}, (proxy, method, args) -> stream.poll());

    @Test
    void anInstantAndADurationComeBackEqual() throws SerializationException {
        final Instant instant = Instant.parse("2024-05-06T07:08:09.123Z");
        final Duration duration = Duration.ofMinutes(90).plusMillis(5);

        new Instant_CustomFieldSerializer().serializeInstance(writer, instant);
        new Duration_CustomFieldSerializer().serializeInstance(writer, duration);

        assertEquals(instant, new Instant_CustomFieldSerializer().instantiateInstance(reader));
        assertEquals(duration, new Duration_CustomFieldSerializer().instantiateInstance(reader));
    }

    @Test
    void aMalformedDurationIsASerializationException() {
        // The only queued value is free text, so the Duration serializer reads something it cannot
        // turn into a Duration and must report a SerializationException.
        stream.add("90 minutes");
        assertThrows(SerializationException.class, () -> Duration_CustomFieldSerializer.instantiate(reader));
    }
}
