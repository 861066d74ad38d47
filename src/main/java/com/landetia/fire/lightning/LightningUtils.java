package com.landetia.fire.lightning;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.landetia.fire.ltz.LtzReportGrouped;
import com.landetia.fire.ltz.LtzReportGroupedHistoricalMessage;
import com.landetia.protobuf.ltg.regstatd2.RegionInfoOuterClass;
import com.landetia.protobuf.ltg.regstatd2.RegionStatusReportOuterClass;
import com.landetia.time.Nanoval;
import com.landetia.tlp.vdata.Classification;
import com.landetia.tlp.vdata.MeasurementType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

/**
 * Lightning formatting utilities.
 */
public final class LightningUtils {

    /** Gson serializer/deserializer. Thread-safe. */
    private final Gson gson;

    /** Jackson serializer LtzReportGrouped. Thread-safe. */
    private final ObjectWriter ltzReportGroupedWriter;

    /** Jackson serializer for LtzReportGroupedHistoricalMessage. Thread-safe. */
    private final ObjectWriter ltzReportGroupedHistoricalMessageWriter;

    /**
     * Creates a new instance.
     */
    public LightningUtils() {
        // Every Gson type adapter and factory must be registered before create(), because the
        // built Gson cannot be changed afterwards.
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ImmutableLightningEvent.class,
                new LightningEventTypeAdapter());
        // Each new Immutables value type serialized through gson needs its generated GsonAdapters
        // factory registered here.
        gsonBuilder.registerTypeAdapterFactory(new GsonAdaptersLightningMessage());
        gsonBuilder.registerTypeAdapterFactory(new GsonAdaptersLightningHistoricalMessage());
        gsonBuilder.registerTypeAdapterFactory(new GsonAdaptersNetworkHealth());
        gsonBuilder.registerTypeAdapterFactory(new GsonAdaptersNetworkHealthHistoricalMessage());
        // The pattern is shared by Gson and Jackson so both writers print dates in the same shape.
        final String iso8601Format = "yyyy-MM-dd'T'HH:mm:ssX";
        gsonBuilder.setDateFormat(iso8601Format);
        gson = gsonBuilder.create();

        final ObjectMapper mapper = new ObjectMapper();
        final DateFormat iso8601 = new SimpleDateFormat(iso8601Format);
        // Pinning the Jackson writer to UTC means the X pattern always writes the zone suffix as
        // "Z".
        iso8601.setTimeZone(TimeZone.getTimeZone("UTC"));
        mapper.setDateFormat(iso8601);
        // One writer is built and then specialized per root type, so both share the UTC date
        // format.
        final ObjectWriter writer = mapper.writer();
        ltzReportGroupedWriter = writer.forType(LtzReportGrouped.class);
        ltzReportGroupedHistoricalMessageWriter = writer.forType(LtzReportGroupedHistoricalMessage.class);
    }

    /**
     * Creates a new lightning event builder.
     *
     * @return new lightning event builder.
     */
    public static ImmutableLightningEvent.Builder createLightningEventBuilder() {
        // Presets every attribute so callers only set what they have. Measurement type starts at
        // -1 rather than 0, unlike the other attributes.
        return ImmutableLightningEvent.builder()
                .time(0)
                .latitude(0)
                .longitude(0)
                .signal(0)
                .errorAngle(0)
                .errorSemiMajor((short) 0)
                .errorSemiMinor((short) 0)
                .dof((short) 0)
                .sensorsUsed((short) 0)
                .cgCount((short) 0)
                .cpCount((short) 0)
                .classification((byte) 0)
                .measurementType((byte) -1);
    }

    /**
     * Creates a new lightning message from lightning event iterator.
     *
     * @param events lightning events
     * @param msgId message id
     * @param lightning lightning source
     * @return lightning message.
     */
    public static LightningMessage createLightningMessage(Iterator<LightningEvent> events,
                                                          int msgId, String lightning) {
        // Consumes the iterator fully. Events keep iteration order, and an empty iterator gives a
        // message with no events.
        ImmutableLightningMessage.Builder msg = ImmutableLightningMessage.builder()
                .id(msgId).source(lightning);

        while (events.hasNext()) {
            msg.addEvents(events.next());
        }

        return msg.build();
    }

    /**
     * Whether event is flash.
     *
     * @return true if is flash
     */
    public static boolean isFlash(LightningEvent lightningEvent) {
        // Counts of zero for both, as in the builder defaults, mean the event is not a flash.
        return lightningEvent.getCgCount() > 0 || lightningEvent.getCpCount() > 0;
    }

    /**
     * Gets lightning event date.
     */
    public static Date getDate(LightningEvent lightningEvent) {
        // Date holds only milliseconds, so finer precision is lost here; getNanoOfSecond returns
        // the sub-second part.
        return Nanoval.toDate(lightningEvent.getTime(), false);
    }

    /**
     * Get the lightning event classification.
     */
    public static Classification getClassification(LightningEvent lightningEvent) {
        return Classification.fromId(lightningEvent.getClassification());
    }

    /**
     * Gets the measurement type.
     */
    public static MeasurementType getMeasurementType(LightningEvent lightningEvent) {
        int measurementTypeId = lightningEvent.getMeasurementType();
        // Ids that fail isIdValid become null and are never passed to fromId.
        return MeasurementType.isIdValid(measurementTypeId) ? MeasurementType.fromId(measurementTypeId) : null;
    }

    /**
     * Get lightning event sub-second nanos part.
     *
     * @return lightning event sub-second nanos part.
     */
    public static int getNanoOfSecond(LightningEvent lightningEvent) {
        return Nanoval.getNanoOfSec(lightningEvent.getTime());
    }

    /**
     * Performs an event to JSON conversion.
     *
     * @return the JSON representation of the change.
     */
    public String fromLightningEvent(LightningEvent lightningEvent) {
        return gson.toJson(lightningEvent);
    }

    /**
     * Performs a JSON to event conversion.
     *
     * @return the parsed lightning event.
     */
    public LightningEvent toLightningEvent(String json) {
        return gson.fromJson(json, LightningEvent.class);
    }

    /**
     * Performs an message to JSON conversion.
     *
     * @return the JSON representation of the change.
     */
    public String fromLightningMessage(Iterator<LightningEvent> events, int msgId, String lightningSrc) {
        // Delegates so that both overloads produce the same JSON.
        LightningMessage msg = createLightningMessage(
                events, msgId, lightningSrc);
        return fromLightningMessage(msg);
    }

    /**
     * Performs an message to JSON conversion.
     *
     * @return the JSON representation of the change.
     */
    public String fromLightningMessage(LightningMessage msg) {
        return gson.toJson(msg);
    }

    /**
     * Performs a JSON to message conversion.
     *
     * @return the parsed lightning message.
     */
    public LightningMessage toLightningMessage(String json) {
        return gson.fromJson(json, LightningMessage.class);
    }

    /**
     * Performs a LightningHistoricalMessage to JSON conversion.
     *
     * @return the JSON representation.
     */
    public String fromLightningHistoricalData(LightningHistoricalMessage histMsg) {
        return gson.toJson(histMsg);
    }

    /**
     * Converts a region status report to network health, skipping invalid or unreported regions.
     */
    public static NetworkHealth convertToNetworkHealth(RegionStatusReportOuterClass.RegionStatusReport report) {
        ImmutableNetworkHealth.Builder builder = ImmutableNetworkHealth.builder()
                .timeStamp(report.getTimeStamp().getTime())
                .startTime(report.getStartTime().getTime())
                .endTime(report.getEndTime().getTime());

        ArrayList<NetworkHealth.Region> cells = new ArrayList<>();

        int rows = report.getRowsCount();

        // Flattens the grid in row order, then column order. Rejected cells leave no gap, so the
        // row and column shape is not kept.
        for (int row = 0; row < rows; row++) {
            RegionStatusReportOuterClass.RegionList regionsRow = report.getRows(row);
            int cols = regionsRow.getRegionsCount();

            for (int col = 0; col < cols; col++) {
                // A minimum of 1 means a region must list at least one sensor id.
                NetworkHealth.Region cell = convertToNetworkHealthRegion(regionsRow.getRegions(col), 1);

                if (cell != null) {
                    cells.add(cell);
                }
            }
        }

        // The presized array lets toArray fill it in place.
        NetworkHealth.Region[] cellsArray = new NetworkHealth.Region[cells.size()];
        cellsArray = cells.toArray(cellsArray);
        builder.regions(cellsArray);

        return builder.build();
    }

    /**
     * Convert to NetworkHealth Region, or null if invalid (or not reporting).
     *
     * @param region incoming region.
     * @return converted region, or null if invalid or unreported.
     */
    public static NetworkHealth.Region convertToNetworkHealthRegion(RegionInfoOuterClass.RegionInfo region,
                                                             int minSensors) {
        double dofIdealAvg = region.getDofIdealAvg();
        double deIdeal = region.getDeIdeal();

        // Rejects a region when dofIdealAvg < 1.0, deIdeal <= 0.0, or it has fewer sensor ids than
        // minSensors. For example, dofIdealAvg 0.5, deIdeal 0.0, or zero sids with minSensors 1
        // each give null. The current values are not checked.
        if ((dofIdealAvg < 1.0) || (deIdeal <= 0.0) || (region.getSidsCount() < minSensors)) {
            return null;
        }

        return ImmutableRegion.builder()
                .degreesOfFreedomIdealAvg(dofIdealAvg)
                .degreesOfFreedomCurrentAvg(region.getDofCurrentAvg())
                .detectionEfficiencyIdeal(deIdeal)
                .detectionEfficiencyCurrent(region.getDeCurrent())
                .latMin(region.getLatMin())
                .latMax(region.getLatMax())
                .lonMin(region.getLonMin())
                .lonMax(region.getLonMax())
                .build();
    }

    /**
     * Relies on the GsonAdaptersNetworkHealth factory registered in the constructor.
     */
    public String fromNetworkHealth(NetworkHealth report) {
        return gson.toJson(report);
    }

    public String fromNetworkHealthHistoricalMessage(NetworkHealthHistoricalMessage histMsg) {
        return gson.toJson(histMsg);
    }

    public String fromLtzReportGrouped(LtzReportGrouped report) {
        try {
            return ltzReportGroupedWriter.writeValueAsString(report);
        } catch (JsonProcessingException e) {
            // The checked Jackson exception is wrapped unchecked, and the original is kept as the
            // cause.
            throw new IllegalArgumentException(e);
        }
    }

    public String fromLtzReportGroupedHistoricalMessage(LtzReportGroupedHistoricalMessage histMsg) {
        try {
            return ltzReportGroupedHistoricalMessageWriter.writeValueAsString(histMsg);
        } catch (JsonProcessingException e) {
            // Same wrapping as fromLtzReportGrouped, so both Jackson paths fail the same way.
            throw new IllegalArgumentException(e);
        }
    }
}
