/*
 * Holds one composite product time: its time, elevations, content hash, histogram volume size and
 * intensity, and sweep times, all set by a constructor and read through getters. Equality, hashing
 * and the string form use only time, elevations, hash, volume size and intensity, so two instances
 * that differ only in sweep times compare equal.
 */
package com.landetia.fire.shared.dto;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class CompositeTime implements ProductTime, HasHistogramAttributes {

    /**
     * Leaves every field null, and equals, hashCode and getElevationIndices all dereference
     * fields.
     */
    private CompositeTime() {
    }
    
    /**
     * Keeps both lists by reference, without copying or null checks, so later changes to the
     * caller's lists show through the getters.
     */
    public CompositeTime(final DateTime time, final List<Elevation> elevations, final String hash, final Double volumeSize, final Double intensity, final List<LiveSweepTime> sweepTimes) {
        this.time = time;
        this.elevations = elevations;
        this.hash = hash;
        this.volumeSize = volumeSize;
        this.intensity = intensity;
        this.sweepTimes = sweepTimes;
    }

    /**
     * A composite time without sweep times (an empty list).
     */
    public CompositeTime(final DateTime time, final List<Elevation> elevations, final String hash, final Double volumeSize, final Double intensity) {
        this(time, elevations, hash, volumeSize, intensity, new ArrayList<LiveSweepTime>());
    }

    @Override
    public DateTime getTime() {
        return this.time;
    }

    @Override
    public Double getVolumeSize() {
        return this.volumeSize;
    }

    @Override
    public Double getIntensity() {
        return this.intensity;
    }

    public List<Elevation> getElevations() {
        return this.elevations;
    }

    public List<LiveSweepTime> getSweepTimes() {
        return this.sweepTimes;
    }

    public String getHash() {
        return this.hash;
    }

    /**
     * Maps each elevation to its index in list order, giving a new list of the same size; an empty
     * elevation list yields an empty result.
     */
    public List<ElevationIndex> getElevationIndices() {
        final List<ElevationIndex> elevationIndices = new ArrayList<>();
        for (Elevation elevation : this.elevations) {
            elevationIndices.add(elevation.getIndex());
        }
        return elevationIndices;
    }

    @Override
    public boolean equals(@Nullable final Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof CompositeTime && equalTo((CompositeTime) another);
    }

    /**
     * Calls equals on this instance's fields, so those fields must be non-null, since the public
     * constructors do not check them.
     */
    private boolean equalTo(final CompositeTime another) {
        return time.equals(another.time)
        && elevations.equals(another.elevations)
        && hash.equals(another.hash)
        && volumeSize.equals(another.volumeSize)
        && intensity.equals(another.intensity);
    }

    @Override
    public int hashCode() {
        // Starts at 31 and, for each field in equalTo's order, multiplies by 17 and adds that
        // field's hash, wrapping on int overflow; field hashes 1 to 5 give 528, 8978, 152629,
        // 2594697, then 44109854.
        int h = 31;
        h = h * 17 + time.hashCode();
        h = h * 17 + elevations.hashCode();
        h = h * 17 + hash.hashCode();
        h = h * 17 + volumeSize.hashCode();
        h = h * 17 + intensity.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Without an omitNullValues call, null fields are printed as null rather than left out.
        return MoreObjects.toStringHelper("CompositeTime")
            .add("time", time)
            .add("elevations", elevations)
            .add("hash", hash)
            .add("volumeSize", volumeSize)
            .add("intensity", intensity)
            .toString();
    }

    private DateTime time;
    private List<Elevation> elevations;
    private String hash;
    private Double volumeSize;
    private Double intensity;
    private List<LiveSweepTime> sweepTimes;
}
