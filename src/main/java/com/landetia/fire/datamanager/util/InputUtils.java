/*
 * Static conversions between the protobuf input messages, JDBC timestamps, `Instant`, `UUID` and
 * the platform `Source` type. The time converters carry sub-second precision across each
 * representation. The radar converter builds a `Source` from a radar message. `sourceWithId` and
 * `sourceWithSystemName` derive new sources from an existing one, keeping its other fields through
 * the builder's `source(...)` copy. The class cannot be instantiated.
 */
package com.landetia.fire.datamanager.util;

import com.landetia.fire.protobuf.input.CompLocation;
import com.landetia.fire.protobuf.input.CompRadar;
import com.landetia.fire.protobuf.input.CompRadarId;
import com.landetia.fire.protobuf.input.CompTime;
import com.landetia.fire.protobuf.input.CompUuid;
import com.landetia.platform.location.Locations;
import com.landetia.platform.source.service.api.Source;
import com.landetia.platform.source.service.api.SourceBuilder;
import com.landetia.platform.source.service.api.Sources;
import com.landetia.platform.util.StringUtils;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.UUID;

/**
 * Utility methods for input objects.
 */
public class InputUtils {

    private InputUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Treats the message as whole epoch seconds plus microseconds. Microseconds become nanoseconds
     * by multiplying by 1000, so seconds 10 with microseconds 250000 give an instant of 10.25 s.
     */
    public static Instant toInstant(CompTime.Time time) {
        long esec = time.getEsec();
        long usec = time.getUsec();

        return Instant.ofEpochSecond(esec, usec * 1L * 1000);
    }

    /**
     * `getTime` already includes whole milliseconds, so dividing by 1000 keeps only whole seconds.
     * `getNanos` then supplies the full fraction. For example, `getTime` 1500 with nanos 500000000
     * gives 1 s + 0.5 s, and the fraction is never counted twice.
     */
    public static Instant toInstant(Timestamp time) {
        long esec = time.getTime() / 1000L;
        long nanos = time.getNanos();

        return Instant.ofEpochSecond(esec, nanos);
    }

    /**
     * Builds a `VWR_RADAR` source from the radar's model, name, position (longitude, latitude,
     * altitude in that order) and custom data. The tower height is stored as text via
     * `String.valueOf`.
     */
    public static Source toSource(CompRadar.Radar radar) {
        CompLocation.Location location = radar.getLocation();
        SourceBuilder sourceBuilder = Sources.sourceBuilder()
                .type("VWR_RADAR")
                .model(radar.getModel())
                .customData("vwr_manufacturer", radar.getManufacturer())
                .name(radar.getName())
                .location(
                        Locations.point(
                                location.getLongitude(),
                                location.getLatitude(),
                                location.getAltitude()))
                .customData(
                        "vwr_tower_height",
                        String.valueOf(radar.getTowerHeight()));

        // The `vwr_radar_id_type` key is written once per id, while each id value gets its own key
        // suffixed with its type. With several ids, the builder's handling of the repeated type
        // key decides what remains.
        for (CompRadarId.RadarId radarId : radar.getRadarIdList()) {
            String idType = radarId.getType();
            String id = radarId.getId();
            sourceBuilder.customData("vwr_radar_id_type", idType);
            sourceBuilder.customData("vwr_radar_id_value_" + idType, id);
        }
        return sourceBuilder.build();
    }

    /**
     * The same string becomes both the id and the system name.
     */
    public static Source sourceWithId(Source source, String id) {
        return Sources.sourceBuilder()
                .source(source)
                .id(id)
                .systemName(id)
                .build();
    }

    /**
     * Fills a blank system name from the source's id. When a system name is already set, the very
     * same instance is returned unchanged.
     */
    public static Source sourceWithSystemName(Source source) {
        if (StringUtils.isBlank(source.getSystemName())) {
            return Sources.sourceBuilder()
                    .source(source)
                    .systemName(source.getId())
                    .build();
        } else {
            return source;
        }
    }

    public static UUID toUuid(CompUuid.UUID uuid) {
        return new UUID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }

    /**
     * The `Timestamp` is first built from whole milliseconds. `setNanos` then replaces the
     * sub-second part with the full nanosecond value, so precision finer than milliseconds
     * survives, as `toInstant(Timestamp)` expects.
     */
    public static Timestamp toTimestamp(Instant instant) {
        long millis = instant.toEpochMilli();
        int nanos = instant.getNano();
        Timestamp timestamp = new Timestamp(millis);
        timestamp.setNanos(nanos);
        return timestamp;
    }
}
