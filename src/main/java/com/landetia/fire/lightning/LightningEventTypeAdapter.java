/*
 * Converts LightningEvent values to and from compact JSON objects. write emits every attribute
 * under its short key and cuts the float attributes toward zero at a fixed number of decimals.
 * read starts a builder from a default event, overwrites the attributes whose keys appear, skips
 * unknown keys and builds the result.
 */
package com.landetia.fire.lightning;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LightningEventTypeAdapter extends TypeAdapter<LightningEvent> {
    /**
     * Built once; read copies it into each new builder, so any key missing from the input keeps
     * this event's value.
     */
    private static final LightningEvent DEFAULT_LIGHTNING_EVENT = LightningUtils
		    .createLightningEventBuilder().build();

    @Override
    public void write(JsonWriter jsonWriter, LightningEvent event) throws IOException {
        jsonWriter.beginObject();
        // Latitude and longitude keep six decimals, error angle one and signal two; keys are
        // written in ASCII order, with "eM" before "em".
        jsonWriter.name("a").value(niceDouble(event.getLatitude(), 1e6));
        jsonWriter.name("c").value(event.getClassification());
        jsonWriter.name("cg").value(event.getCgCount());
        jsonWriter.name("cp").value(event.getCpCount());
        jsonWriter.name("d").value(event.getDof());
        jsonWriter.name("ea").value(niceDouble(event.getErrorAngle(), 1e1));
        jsonWriter.name("eM").value(event.getErrorSemiMajor());
        jsonWriter.name("em").value(event.getErrorSemiMinor());
        jsonWriter.name("m").value(event.getMeasurementType());
        jsonWriter.name("o").value(niceDouble(event.getLongitude(), 1e6));
        jsonWriter.name("s").value(niceDouble(event.getSignal(), 1e2));
        jsonWriter.name("t").value(event.getTime());
        jsonWriter.name("u").value(event.getSensorsUsed());
        jsonWriter.endObject();
    }

    /**
     * Scales up, drops the fraction toward zero, then scales back; e.g. -3.14159 at 1e2 gives
     * -314.159, ceil to -314, result -3.14, while 3.14159 floors to 314, result 3.14.
     */
    private double niceDouble(double value, double precision) {
        // round in the direction of zero at the given precision
        value *= precision;
        return (value > 0 ? Math.floor(value) : Math.ceil(value))
                / precision;
    }

    @Override
    public LightningEvent read(JsonReader reader) throws IOException {
        ImmutableLightningEvent.Builder builder =
                ImmutableLightningEvent.builder().from(DEFAULT_LIGHTNING_EVENT);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "a":
                    // Numbers are read as double or int and narrowed by casts, which do not fail
                    // on out-of-range values: the byte casts wrap silently, e.g. 300 read for "c"
                    // becomes 44.
                    builder.latitude((float) reader.nextDouble());
                    break;
                case "c":
                    builder.classification((byte) reader.nextInt());
                    break;
                case "cg":
                    builder.cgCount((short) reader.nextInt());
                    break;
                case "cp":
                    builder.cpCount((short) reader.nextInt());
                    break;
                case "d":
                    builder.dof((short) reader.nextInt());
                    break;
                case "ea":
                    builder.errorAngle((float) reader.nextDouble());
                    break;
                case "eM":
                    builder.errorSemiMajor((short) reader.nextInt());
                    break;
                case "em":
                    builder.errorSemiMinor((short) reader.nextInt());
                    break;
                case "m":
                    builder.measurementType((byte) reader.nextInt());
                    break;
                case "o":
                    builder.longitude((float) reader.nextDouble());
                    break;
                case "s":
                    builder.signal((float) reader.nextDouble());
                    break;
                case "t":
                    builder.time(reader.nextLong());
                    break;
                case "u":
                    builder.sensorsUsed((short) reader.nextInt());
                    break;
                default:
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // extra fields do not break parsing.
                    reader.skipValue();
                    break; // ignore
            }
        }
        reader.endObject();
        return builder.build();
    }
}
