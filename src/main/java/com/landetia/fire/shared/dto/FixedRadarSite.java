/*
 * Radar site at a fixed location, built entirely from RadarSiteWithLocation state. Both
 * constructors pass their arguments straight to the superclass, and toString prints the inherited
 * id, name, location and radar ids.
 */
package com.landetia.fire.shared.dto;

import com.landetia.platform.core.shared.dto.LonLat;

import java.io.Serializable;
import java.util.List;

public final class FixedRadarSite extends RadarSiteWithLocation implements Serializable {

    /**
     * The class is final, so this protected no-argument form is usable only from the same package
     * or by reflection.
     */
    protected FixedRadarSite() {
    }

    public FixedRadarSite(SourceId productSourceId, String name, LonLat location) {
        super(productSourceId, name, location);
    }

    public FixedRadarSite(SourceId id, String name, LonLat location, List<RadarId> radarIds) {
        super(id, name, location, radarIds);
    }

    @Override
    public String toString() {
        return "FixedRadarSite{" +
                "id='" + getId() + '\'' +
                ", name='" + getName() + '\'' +
                ", location='" + getLocation() + '\'' +
                ", radarIds='" + getRadarIds() + '\'' +
                '}';
    }

}
