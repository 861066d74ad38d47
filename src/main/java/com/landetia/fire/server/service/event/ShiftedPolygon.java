/*
 * Holds the result of shifting a polygon that crosses a date line: the shifted WKT, which date
 * line was used and the shift amount, so the same shift can later be applied to a point.
 */
package com.landetia.fire.server.service.event;

import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;

public class ShiftedPolygon {

    private DateLine dateLine;
    private double shiftFactor;
    private WellKnownTextType polygon;

    ShiftedPolygon(WellKnownTextType polygon, DateLine dateLine, double shiftFactor) {
        this.polygon = polygon;
        this.dateLine = dateLine;
        this.shiftFactor = shiftFactor;
    }

    DateLine getDateLine() {
        return dateLine;
    }

    WellKnownTextType getPolygon() {
        return polygon;
    }

    double getShiftFactor() {
        return shiftFactor;
    }
}
