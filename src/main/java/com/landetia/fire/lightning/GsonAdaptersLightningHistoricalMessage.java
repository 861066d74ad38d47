package com.landetia.fire.lightning;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import org.immutables.value.Generated;

@Generated(from = "com.landetia.fire.lightning", generator = "Gsons")
@ParametersAreNonnullByDefault
public final class GsonAdaptersLightningHistoricalMessage implements TypeAdapterFactory {

    @SuppressWarnings({ "unchecked", "deprecation", "SuspiciousToArrayCall" })
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (LightningHistoricalMessageTypeAdapter.adapts(type)) {
            return (TypeAdapter<T>) new LightningHistoricalMessageTypeAdapter(gson);
        }
        return null;
    }

    @Override
    public String toString() {
        return "GsonAdaptersLightningHistoricalMessage(LightningHistoricalMessage)";
    }

    @Generated(from = "LightningHistoricalMessage", generator = "Gsons")
    @SuppressWarnings("unused")
    private static class LightningHistoricalMessageTypeAdapter extends TypeAdapter<LightningHistoricalMessage> {
        public final LightningEvent eventsTypeSample = null;
        private final TypeAdapter<LightningEvent> eventsTypeAdapter;

        LightningHistoricalMessageTypeAdapter(Gson gson) {
            this.eventsTypeAdapter = gson.getAdapter(LightningEvent.class);
        }

        static boolean adapts(TypeToken<?> type) {
            return LightningHistoricalMessage.class == type.getRawType()
                || ImmutableLightningHistoricalMessage.class == type.getRawType();
        }

        @Override
        public void write(JsonWriter out, LightningHistoricalMessage value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                writeLightningHistoricalMessage(out, value);
            }
        }

        @Override
        public LightningHistoricalMessage read(JsonReader in) throws IOException {
            return readLightningHistoricalMessage(in);
        }

        private void writeLightningHistoricalMessage(JsonWriter out, LightningHistoricalMessage instance)
            throws IOException {
            out.beginObject();
            out.name("id");
            out.value(instance.getId());
            out.name("source");
            out.value(instance.getSource());
        List<LightningEvent> eventsElements = instance.getEvents();
        final int eventsSize = eventsElements.size();
        out.name("events");
        out.beginArray();
        for (int i = 0; i < eventsSize; i++) {
            LightningEvent e = eventsElements.get(i);
            eventsTypeAdapter.write(out, e);
        }
        out.endArray();

            out.name("count");
            out.value(instance.getCount());
            out.name("done");
            out.value(instance.isDone());
            out.endObject();
        }

        private LightningHistoricalMessage readLightningHistoricalMessage(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            ImmutableLightningHistoricalMessage.Builder builder = ImmutableLightningHistoricalMessage.builder();
            in.beginObject();
            while (in.hasNext()) {
                eachAttribute(in, builder);
            }
            in.endObject();
            return builder.build();
        }

        private void eachAttribute(JsonReader in, ImmutableLightningHistoricalMessage.Builder builder)
            throws IOException {
            String attributeName = in.nextName();
            switch (attributeName.charAt(0)) {
                case 'c': {
                    if ("count".equals(attributeName)) {
                        readInCount(in, builder);
                        return;
                    }
                    break;
                }
                case 'd': {
                    if ("done".equals(attributeName)) {
                        readInIsDone(in, builder);
                        return;
                    }
                    break;
                }
                case 'e': {
                    if ("events".equals(attributeName)) {
                        readInEvents(in, builder);
                        return;
                    }
                    break;
                }
                case 'i': {
                    if ("id".equals(attributeName)) {
                        readInId(in, builder);
                        return;
                    }
                    break;
                }
                case 's': {
                    if ("source".equals(attributeName)) {
                        readInSource(in, builder);
                        return;
                    }
                    break;
                }
                default: {
                }
            }
            in.skipValue();
        }

        private void readInId(JsonReader in, ImmutableLightningHistoricalMessage.Builder builder)
            throws IOException {
            int id = in.nextInt();
            builder.id(id);
        }

        private void readInSource(JsonReader in, ImmutableLightningHistoricalMessage.Builder builder)
            throws IOException {
            String source = in.nextString();
            builder.source(source);
        }
        private void readInEvents(JsonReader in, ImmutableLightningHistoricalMessage.Builder builder) 
            throws IOException {
            if (in.peek() == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    LightningEvent value = eventsTypeAdapter.read(in);
                    builder.addEvents(value);
                }
                in.endArray();
            } else if (in.peek() == JsonToken.NULL) {
                in.nextNull();
            } else {
                LightningEvent value = eventsTypeAdapter.read(in);
                builder.addEvents(value);
            }
        }
        private void readInCount(JsonReader in, ImmutableLightningHistoricalMessage.Builder builder)
            throws IOException {
            builder.count(in.nextLong());
        }
        private void readInIsDone(JsonReader in, ImmutableLightningHistoricalMessage.Builder builder)
            throws IOException {
            boolean done = in.nextBoolean();
            builder.isDone(done);
        }

    }
}
