/*
 * Registers a custom gwt-jackson JSON mapping for JxDateTime. Values are written as their toString
 * text and read back by parsing a JSON string through JxDateTimeBuilder.fromString. configure()
 * binds both classes to the type, so any mapped bean holding a JxDateTime uses this round trip.
 */
package com.landetia.fire.client.desktop;

import com.github.nmorel.gwtjackson.client.AbstractConfiguration;
import com.github.nmorel.gwtjackson.client.JsonDeserializationContext;
import com.github.nmorel.gwtjackson.client.JsonDeserializer;
import com.github.nmorel.gwtjackson.client.JsonDeserializerParameters;
import com.github.nmorel.gwtjackson.client.JsonSerializationContext;
import com.github.nmorel.gwtjackson.client.JsonSerializer;
import com.github.nmorel.gwtjackson.client.JsonSerializerParameters;
import com.github.nmorel.gwtjackson.client.stream.JsonReader;
import com.github.nmorel.gwtjackson.client.stream.JsonWriter;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;

public class ClientJsonConfiguration extends AbstractConfiguration {
    public static final class JxDateTimeSerializer extends JsonSerializer {
        @Override
        protected void doSerialize(JsonWriter writer, Object value, JsonSerializationContext ctx,
                JsonSerializerParameters params) {
            // Written as a JSON string, so the deserializer must get back exactly the text form
            // that toString produces.
            writer.value(value.toString());
        }
    }

    public static final class JxDateTimeDeserializer extends JsonDeserializer<JxDateTime> {
        @Override
        protected JxDateTime doDeserialize(JsonReader reader, JsonDeserializationContext ctx,
                JsonDeserializerParameters params) {
            // The token is read as text and handed unchanged to the builder, mirroring the
            // serializer's toString output.
            final String str = reader.nextString();
            return JxDateTimeBuilder.fromString(str);
        }
    }

    @Override
    protected void configure() {
        type(JxDateTime.class).serializer(JxDateTimeSerializer.class).deserializer(JxDateTimeDeserializer.class);
    }

}
