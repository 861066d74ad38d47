package com.landetia.platform.projections.shared;

import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.Srs;

import java.io.Serializable;

/**
 * What a map needs to know of a projection: its SRS, extent, units and largest resolution (map
 * units per pixel at the lowest zoom), and whether it is an azimuthal equidistant projection.
 */
public class SrsDefinition implements Serializable {
    /**
     * Tiles are this many pixels wide; the largest resolution shows the extent on one tile.
     */
    private static final int TILE_SIZE = 256;

    public static final SrsDefinition WGS84 = builder(Srs.WGS84).extent(new BoundingBox(-180, -90, 180, 90))
            .units("degrees").build();
    public static final SrsDefinition WEB_MERCATOR = builder(Srs.WEB_MERCATOR)
            .extent(new BoundingBox(-20037508.342789244, -20037508.342789244, 20037508.342789244, 20037508.342789244))
            .units("m").build();

    private Srs srs;
    private BoundingBox extent;
    private String units;
    private double maxResolution;
    private boolean azimuthalEquidistant;

    private SrsDefinition() {
    }

    public static Builder builder(Srs srs) {
        return new Builder(srs);
    }

    public Srs getSrs() {
        return srs;
    }

    /**
     * The extent of the projection, or null when not known.
     */
    public BoundingBox getExtent() {
        return extent;
    }

    public String getUnits() {
        return units;
    }

    public double getMaxResolution() {
        return maxResolution;
    }

    public boolean isAzimuthalEquidistant() {
        return azimuthalEquidistant;
    }

    @Override
    public String toString() {
        return "SrsDefinition[" + srs + "]";
    }

    /**
     * Builds a definition. Units default to meters; the largest resolution, when not given,
     * shows the extent's larger side on one tile.
     */
    public static final class Builder {
        private final SrsDefinition definition = new SrsDefinition();
        private boolean maxResolutionSet;

        private Builder(Srs srs) {
            definition.srs = srs;
            definition.units = "m";
        }

        public Builder extent(BoundingBox extent) {
            definition.extent = extent;
            return this;
        }

        public Builder units(String units) {
            definition.units = units;
            return this;
        }

        public Builder maxResolution(double maxResolution) {
            definition.maxResolution = maxResolution;
            maxResolutionSet = true;
            return this;
        }

        public Builder azimuthalEquidistant(boolean azimuthalEquidistant) {
            definition.azimuthalEquidistant = azimuthalEquidistant;
            return this;
        }

        public SrsDefinition build() {
            if (!maxResolutionSet && definition.extent != null) {
                definition.maxResolution = Math.max(definition.extent.getWidth(), definition.extent.getHeight())
                        / TILE_SIZE;
            }
            SrsDefinition built = new SrsDefinition();
            built.srs = definition.srs;
            built.extent = definition.extent;
            built.units = definition.units;
            built.maxResolution = definition.maxResolution;
            built.azimuthalEquidistant = definition.azimuthalEquidistant;
            return built;
        }
    }
}
