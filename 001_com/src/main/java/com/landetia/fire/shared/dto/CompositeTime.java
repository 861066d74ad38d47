/*
 * Value object for one composite product time. It holds the time, an elevation list, a hash,
 * volume size and intensity, and live sweep times. Equality and hashing cover time, elevations,
 * hash, volumeSize and intensity, but not sweepTimes, so two instances that differ only in sweep
 * times are equal and share a hash. The lists are stored exactly as passed in.
 */
package com.landetia.fire.shared.dto;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Description of a radar composite product time. Identifies for which elevations, hash and time the composite image
 * is requested.
 */
public class CompositeTime implements ProductTime, HasHistogramAttributes {

    private DateTime time;
    private List<Elevation> elevations;
    private String hash;
    private Double volumeSize;
    private Double intensity;
    private List<LiveSweepTime> sweepTimes;

    /**
     * Leaves every field null, while equals and hashCode dereference the fields, so those calls
     * need an instance built by the public constructor.
     */
    private CompositeTime() {
    }

    public CompositeTime(DateTime time, List<Elevation> elevations, String hash, Double volumeSize,
                         Double intensity, List<LiveSweepTime> sweepTimes) {
        this.time = time;
        this.elevations = elevations;
        this.hash = hash;
        this.volumeSize = volumeSize;
        this.intensity = intensity;
        this.sweepTimes = sweepTimes;
    }

    @Override
    public DateTime getTime() {
        return time;
    }

    @Override
    public Double getVolumeSize() {
        return volumeSize;
    }

    @Override
    public Double getIntensity() {
        return intensity;
    }

    public List<Elevation> getElevations() {
        return elevations;
    }

    public List<LiveSweepTime> getSweepTimes() {
        return sweepTimes;
    }

    public String getHash() {
        return hash;
    }

    /**
     * Maps each elevation to its index, keeping list order. An empty elevations list gives an
     * empty result.
     */
    public List<ElevationIndex> getElevationIndices() {
        List<ElevationIndex> elevationIndices = new ArrayList<>();
        for (Elevation elevation : elevations) {
            elevationIndices.add(elevation.getIndex());
        }
        return elevationIndices;
    }

    @Override
    public boolean equals(@Nullable Object another) {
        // The instanceof test also rejects null, so equalTo never receives null.
        return this == another || another instanceof CompositeTime && equalTo((CompositeTime) another);
    }

    private boolean equalTo(CompositeTime another) {
        // Each comparison calls equals on this instance's field, so a null field here throws. The
        // Double fields are compared by value.
        return time.equals(another.time)
                && elevations.equals(another.elevations)
                && hash.equals(another.hash)
                && volumeSize.equals(another.volumeSize)
                && intensity.equals(another.intensity);
    }

    @Override
    public int hashCode() {
        // Starts at 31 and folds in the same five fields that equalTo compares, each time
        // multiplying by 17. This keeps hashes equal for equal objects.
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
        // sweepTimes is left out of the printed form.
        return MoreObjects.toStringHelper("CompositeTime")
                .add("time", time)
                .add("elevations", elevations)
                .add("hash", hash)
                .add("volumeSize", volumeSize)
                .add("intensity", intensity)
                .toString();
    }
}
