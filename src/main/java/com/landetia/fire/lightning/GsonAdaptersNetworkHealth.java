package com.landetia.fire.lightning;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import org.immutables.value.Generated;

@Generated(from = "com.landetia.fire.lightning", generator = "Gsons")
@ParametersAreNonnullByDefault
public final class GsonAdaptersNetworkHealth implements TypeAdapterFactory {

    @SuppressWarnings({ "unchecked", "deprecation", "SuspiciousToArrayCall" })
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (RegionTypeAdapter.adapts(type)) {
            return (TypeAdapter<T>) new RegionTypeAdapter(gson);
        }
        if (NetworkHealthTypeAdapter.adapts(type)) {
            return (TypeAdapter<T>) new NetworkHealthTypeAdapter(gson);
        }
        return null;
    }

    @Override
    public String toString() {
        return "GsonAdaptersNetworkHealth(Region, NetworkHealth)";
    }
    @Generated(from = "NetworkHealth.Region", generator = "Gsons")
    @SuppressWarnings("unused")
    private static class RegionTypeAdapter extends TypeAdapter<NetworkHealth.Region> {
        RegionTypeAdapter(Gson gson) {
        }

        static boolean adapts(TypeToken<?> type) {
            return NetworkHealth.Region.class == type.getRawType()
                || ImmutableRegion.class == type.getRawType();
        }

        @Override
        public void write(JsonWriter out, NetworkHealth.Region value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                writeRegion(out, value);
            }
        }

        @Override
        public NetworkHealth.Region read(JsonReader in) throws IOException {
            return readRegion(in);
        }

        private void writeRegion(JsonWriter out, NetworkHealth.Region instance)
            throws IOException {
            out.beginObject();
            out.name("latMin");
            out.value(instance.getLatMin());
            out.name("latMax");
            out.value(instance.getLatMax());
            out.name("lonMin");
            out.value(instance.getLonMin());
            out.name("lonMax");
            out.value(instance.getLonMax());
            out.name("deIdeal");
            out.value(instance.getDetectionEfficiencyIdeal());
            out.name("deCurrent");
            out.value(instance.getDetectionEfficiencyCurrent());
            out.name("dofIdealAvg");
            out.value(instance.getDegreesOfFreedomIdealAvg());
            out.name("dofCurrentAvg");
            out.value(instance.getDegreesOfFreedomCurrentAvg());
            out.endObject();
        }

        private NetworkHealth.Region readRegion(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            ImmutableRegion.Builder builder = ImmutableRegion.builder();
            in.beginObject();
            while (in.hasNext()) {
                eachAttribute(in, builder);
            }
            in.endObject();
            return builder.build();
        }

        private void eachAttribute(JsonReader in, ImmutableRegion.Builder builder)
            throws IOException {
            String attributeName = in.nextName();
            switch (attributeName.charAt(0)) {
                case 'd': {
                    if ("deIdeal".equals(attributeName)) {
                        readInDetectionEfficiencyIdeal(in, builder);
                        return;
                    }
                    if ("deCurrent".equals(attributeName)) {
                        readInDetectionEfficiencyCurrent(in, builder);
                        return;
                    }
                    if ("dofIdealAvg".equals(attributeName)) {
                        readInDegreesOfFreedomIdealAvg(in, builder);
                        return;
                    }
                    if ("dofCurrentAvg".equals(attributeName)) {
                        readInDegreesOfFreedomCurrentAvg(in, builder);
                        return;
                    }
                    break;
                }
                case 'l': {
                    if ("latMin".equals(attributeName)) {
                        readInLatMin(in, builder);
                        return;
                    }
                    if ("latMax".equals(attributeName)) {
                        readInLatMax(in, builder);
                        return;
                    }
                    if ("lonMin".equals(attributeName)) {
                        readInLonMin(in, builder);
                        return;
                    }
                    if ("lonMax".equals(attributeName)) {
                        readInLonMax(in, builder);
                        return;
                    }
                    break;
                }
                default: {
                }
            }
            in.skipValue();
        }

        private void readInLatMin(JsonReader in, ImmutableRegion.Builder builder) throws IOException {
            double val = in.nextDouble();
            builder.latMin(val);
        }

        private void readInLatMax(JsonReader in, ImmutableRegion.Builder builder) throws IOException {
            double val = in.nextDouble();
            builder.latMax(val);
        }

        private void readInLonMin(JsonReader in, ImmutableRegion.Builder builder) throws IOException {
            double val = in.nextDouble();
            builder.lonMin(val);
        }

        private void readInLonMax(JsonReader in, ImmutableRegion.Builder builder) throws IOException {
            double val = in.nextDouble();
            builder.lonMax(val);
        }

        private void readInDetectionEfficiencyIdeal(JsonReader in, ImmutableRegion.Builder builder)
            throws IOException {
            double val = in.nextDouble();
            builder.detectionEfficiencyIdeal(val);
        }

        private void readInDetectionEfficiencyCurrent(JsonReader in, ImmutableRegion.Builder builder)
            throws IOException {
            double val = in.nextDouble();
            builder.detectionEfficiencyCurrent(val);
        }

        private void readInDegreesOfFreedomIdealAvg(JsonReader in, ImmutableRegion.Builder builder)
            throws IOException {
            double val = in.nextDouble();
            builder.degreesOfFreedomIdealAvg(val);
        }

        private void readInDegreesOfFreedomCurrentAvg(JsonReader in, ImmutableRegion.Builder builder)
            throws IOException {
            double val = in.nextDouble();
            builder.degreesOfFreedomCurrentAvg(val);
        }

    }

    @Generated(from = "NetworkHealth", generator = "Gsons")
    @SuppressWarnings("unused")
    private static class NetworkHealthTypeAdapter extends TypeAdapter<NetworkHealth> {
        /** Collection elements type sample. */
        public final NetworkHealth.Region regionsTypeSample = null;
        private final TypeAdapter<NetworkHealth.Region> regionsTypeAdapter;

        NetworkHealthTypeAdapter(Gson gson) {
            this.regionsTypeAdapter = gson.getAdapter(NetworkHealth.Region.class);
        }

        static boolean adapts(TypeToken<?> type) {
            return NetworkHealth.class == type.getRawType()
                || ImmutableNetworkHealth.class == type.getRawType();
        }

        @Override
        public void write(JsonWriter out, NetworkHealth value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                writeNetworkHealth(out, value);
            }
        }

        @Override
        public NetworkHealth read(JsonReader in) throws IOException {
            return readNetworkHealth(in);
        }

        private void writeNetworkHealth(JsonWriter out, NetworkHealth instance)
            throws IOException {
            out.beginObject();
            out.name("timeStamp");
            out.value(instance.getTimeStamp());
            out.name("startTime");
            out.value(instance.getStartTime());
            out.name("endTime");
            out.value(instance.getEndTime());
            NetworkHealth.Region[] regionsElements = instance.getRegions();
            final int regionsSize = regionsElements.length;
            out.name("regions");
            out.beginArray();
            for (int i = 0; i < regionsSize; i++) {
              NetworkHealth.Region e = regionsElements[i];
              regionsTypeAdapter.write(out, e);
            }
            out.endArray();
            out.endObject();
        }

        private NetworkHealth readNetworkHealth(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            ImmutableNetworkHealth.Builder builder = ImmutableNetworkHealth.builder();
            in.beginObject();
            while (in.hasNext()) {
                eachAttribute(in, builder);
            }
            in.endObject();
            return builder.build();
        }

        private void eachAttribute(JsonReader in, ImmutableNetworkHealth.Builder builder)
            throws IOException {
            String attributeName = in.nextName();
            switch (attributeName.charAt(0)) {
                case 'e': {
                    if ("endTime".equals(attributeName)) {
                        readInEndTime(in, builder);
                        return;
                    }
                    break;
                }
                case 'r': {
                    if ("regions".equals(attributeName)) {
                        readInRegions(in, builder);
                        return;
                    }
                    break;
                }
                case 's': {
                    if ("startTime".equals(attributeName)) {
                        readInStartTime(in, builder);
                        return;
                    }
                    break;
                }
                case 't': {
                    if ("timeStamp".equals(attributeName)) {
                        readInTimeStamp(in, builder);
                        return;
                    }
                    break;
                }
                default: {
                }
            }
            in.skipValue();
        }

        private void readInTimeStamp(JsonReader in, ImmutableNetworkHealth.Builder builder) throws IOException {
            long timeStamp = in.nextLong();
            builder.timeStamp(timeStamp);
        }

        private void readInStartTime(JsonReader in, ImmutableNetworkHealth.Builder builder) throws IOException {
            long startTime = in.nextLong();
            builder.startTime(startTime);
        }

        private void readInEndTime(JsonReader in, ImmutableNetworkHealth.Builder builder) throws IOException {
            long endTime = in.nextLong();
            builder.endTime(endTime);
        }

        private void readInRegions(JsonReader in, ImmutableNetworkHealth.Builder builder) throws IOException {
            List<NetworkHealth.Region> elements = new ArrayList<NetworkHealth.Region>();
            if (in.peek() == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    NetworkHealth.Region value = regionsTypeAdapter.read(in);
                    elements.add(value);
                }
                in.endArray();
            } else if (in.peek() == JsonToken.NULL) {
                in.nextNull();
            } else {
                NetworkHealth.Region value = regionsTypeAdapter.read(in);
                elements.add(value);
            }
            builder.regions(elements.toArray(new NetworkHealth.Region[elements.size()]));
        }

    }
}
