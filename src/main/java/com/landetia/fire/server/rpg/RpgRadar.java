/*
 * Describes one radar: its location, altitude, data type, data scale and sweeps. The constructor
 * requires the sweeps in non-decreasing order of elevation. getKeyString flattens all of this into
 * one comma-joined string.
 */
package com.landetia.fire.server.rpg;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.wx.common.shared.SharedUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class RpgRadar implements Serializable {
    public final LonLat location;
    public final RpgSweepData[] sweeps;
    public final double altitude;
    public final DataType dataType;
    public final RpgDataScale dataScale;

    public RpgRadar(LonLat location, RpgSweepData[] sweeps, DataType dataType, double altitude, RpgDataScale dataScale) {
        this.location = location;
        this.sweeps = sweeps;
        this.dataScale = dataScale;
        // Checks each adjacent pair, so equal elevations pass: 0.5, 0.5, 1.5 is accepted but 1.5,
        // 0.5 throws. Empty or single-sweep arrays skip the loop.
        for (int i = 1; i < sweeps.length; i++) {
            if (sweeps[i - 1].elevationDeg > sweeps[i].elevationDeg)
                throw new IllegalStateException("Sweeps are not in ascending order of elevation");
        }
        this.altitude = altitude;
        this.dataType = dataType;
    }

    public String getKeyString() {
        final List<Object> items = new ArrayList<>();
        items.add(dataType);
        // The scale and the location enter the key through their toString output.
        items.add(dataScale);
        items.add(altitude);
        items.add(location);
        // Each sweep adds two entries in array order, elevation then stepScale.count, so three
        // sweeps add six items after the four fixed ones.
        items.addAll(Arrays.stream(sweeps).flatMap(s -> Stream.of((Object) s.elevationDeg, s.stepScale.count)).collect(Collectors.toList()));
        return SharedUtil.join(items, ",");
    }

    @Override
    public String toString() {
        return "RpgRadar{" +
                "location=" + location +
                ", sweeps=" + Arrays.toString(sweeps) +
                ", altitude=" + altitude +
                ", dataType=" + dataType +
                ", dataScale=" + dataScale +
                '}';
    }
}
