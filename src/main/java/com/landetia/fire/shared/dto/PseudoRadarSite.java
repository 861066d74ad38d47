package com.landetia.fire.shared.dto;

import com.landetia.platform.core.shared.dto.LonLat;

import java.io.Serializable;

/**
 * A composite source shown as a site: it has a location but no radar of its own.
 */
public final class PseudoRadarSite extends RadarSiteWithLocation implements Serializable {

    /**
     * GWT serialization needs a no-arg constructor.
     */
    private PseudoRadarSite() {
    }

    public PseudoRadarSite(SourceId id, String name, LonLat location) {
        super(id, name, location);
    }

    @Override
    public String toString() {
        return "PseudoRadarSite{" +
                "id='" + getId() + '\'' +
                ", name='" + getName() + '\'' +
                ", location='" + getLocation() + '\'' +
                '}';
    }
}
