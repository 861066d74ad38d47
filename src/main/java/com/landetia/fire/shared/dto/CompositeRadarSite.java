/*
 * Describes a composite radar site: a located site inherited from RadarSiteWithLocation that also
 * holds its member radars, the CompositeAlgorithm used to combine them and a time interval in
 * minutes. The shorter constructors all chain into the six-argument one, filling in MAXIMUM, a new
 * empty radar list and a 15-minute interval as needed. The full constructor and setRadars store
 * the given list as is, and getRadars hands out that same object, so any change made through it is
 * seen by every holder.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.platform.core.shared.dto.LonLat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompositeRadarSite extends RadarSiteWithLocation implements Serializable {

    private List<RadarSiteWithLocation> radars = new ArrayList<>();
    private CompositeAlgorithm compositeAlgorithm = CompositeAlgorithm.MAXIMUM;

    private int timeIntervalMinutes;

    /**
     * Leaves the inherited fields to the superclass no-arg constructor and keeps an empty list,
     * MAXIMUM and an interval of 0, not the 15 the public shorter constructors supply.
     */
    protected CompositeRadarSite() {
    }

    /**
     * Copy constructor; the radar list is shared with the given site.
     * @param compositeRadarSite site to copy
     */
    public CompositeRadarSite(final CompositeRadarSite compositeRadarSite) {
        super(compositeRadarSite);
        this.compositeAlgorithm = compositeRadarSite.getAlgoType();
        this.radars = compositeRadarSite.getRadars();
        this.timeIntervalMinutes = compositeRadarSite.getTimeIntervalMinutes();
    }

    public CompositeRadarSite(final SourceId productSourceId,
                              final String name,
                              final LonLat location,
                              final CompositeAlgorithm compositeAlgorithm,
                              final List<RadarSiteWithLocation> radars,
                              final int timeIntervalMinutes) {
        super(productSourceId, name, location);
        this.compositeAlgorithm = compositeAlgorithm;
        this.radars = radars;
        this.timeIntervalMinutes = timeIntervalMinutes;
    }

    public CompositeRadarSite(final SourceId productSourceId,
                              final String name,
                              final LonLat location,
                              final CompositeAlgorithm compositeAlgorithm,
                              final int timeIntervalMinutes) {
        // Creates a fresh list on each call, so sites built this way start out without sharing a
        // radar list.
        this(productSourceId, name, location, compositeAlgorithm, new ArrayList<RadarSiteWithLocation>(), timeIntervalMinutes);
    }

    public CompositeRadarSite(final SourceId productSourceId,
                              final String name,
                              final LonLat location,
                              final CompositeAlgorithm compositeAlgorithm) {
        this(productSourceId, name, location, compositeAlgorithm, new ArrayList<RadarSiteWithLocation>(), 15);
    }

    public CompositeRadarSite(final SourceId productSourceId,
                              final String name,
                              final LonLat location) {
        // For example, new CompositeRadarSite(id, name, loc) passes through the four-argument form
        // to the full constructor with MAXIMUM, a new empty list and 15 minutes.
        this(productSourceId, name, location, CompositeAlgorithm.MAXIMUM);
    }

    public List<RadarSiteWithLocation> getRadars() {
        return radars;
    }

    public void setRadars(List<RadarSiteWithLocation> radars) {
        this.radars = radars;
    }

    public CompositeAlgorithm getAlgoType() {
        return compositeAlgorithm;
    }

    public void setAlgoType(CompositeAlgorithm algoType) {
        this.compositeAlgorithm = algoType;
    }

    public int getTimeIntervalMinutes() {
        return timeIntervalMinutes;
    }

    public void setTimeIntervalMinutes(int timeIntervalMinutes) {
        this.timeIntervalMinutes = timeIntervalMinutes;
    }

    /**
     * Prints id, name, location and radars only; the algorithm and interval are left out.
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder("CompositeRadarSite{");
        sb.append("id='").append(getId()).append('\'');
        sb.append(", name='").append(getName()).append('\'');
        sb.append(", location=").append(getLocation());
        sb.append(", radars=").append(getRadars());
        sb.append('}');
        return sb.toString();
    }
}
