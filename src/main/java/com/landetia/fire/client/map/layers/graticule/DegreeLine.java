/*
 * Holds one grid line as a list of polyline segments plus an optional label, assembled through a
 * chained Builder.
 */
package com.landetia.fire.client.map.layers.graticule;

import com.landetia.platform.core.shared.dto.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Information about a single line (either longitude or latitude) in graticule
 *
 */
class DegreeLine {
    final ArrayList<List<GeoPoint>> segments;
    final DegreeLineLabel label;

    /**
     * Takes the builder's segment list itself rather than a copy, so later addSegment calls on
     * that builder also show up here.
     */
    public DegreeLine(Builder builder) {
        segments = builder.segments;
        label = builder.label;
    }

    public static class Builder {
        private final ArrayList<List<GeoPoint>> segments = new ArrayList<>();
        private DegreeLineLabel label;

        public Builder label(DegreeLineLabel label) {
            this.label = label;
            return this;
        }

        public Builder addSegment(List<GeoPoint> points) {
            segments.add(points);
            return this;
        }

        public DegreeLine build() {
            return new DegreeLine(this);
        }
    }
}
