/*
 * Carries one composite product time as a plain value: a DateTime with a hash string, volume size,
 * intensity and the ID of a first volume. All five are set once in the public constructor and read
 * through getters, three of which serve ProductTime and HasHistogramAttributes. Equality, hashing
 * and the string form use only time, hash, volumeSize and intensity, so two instances that differ
 * just in firstVolumeId are equal and print alike.
 */
package com.landetia.fire.shared.dto;

import com.google.common.base.MoreObjects;

import javax.annotation.Nullable;

public class CompositeTime implements ProductTime, HasHistogramAttributes {

    private DateTime time;
    private String hash;
    private Double volumeSize;
    private Double intensity;
    private String firstVolumeId;

    /**
     * Leaves every field null, and equals and hashCode dereference four of them, so either throws
     * NullPointerException on an instance in this state.
     */
    private CompositeTime() {
    }

    public CompositeTime(
            final DateTime time, final String hash, final Double volumeSize, final Double intensity, final String firstVolumeId
    ) {
        this.time = time;
        this.hash = hash;
        this.volumeSize = volumeSize;
        this.intensity = intensity;
        this.firstVolumeId = firstVolumeId;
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

    public String getHash() {
        return hash;
    }

    public String getFirstVolumeId() {
        return firstVolumeId;
    }

    @Override
    public boolean equals(@Nullable final Object another) {
        return this == another ||
                another instanceof CompositeTime && equalTo((CompositeTime)another);
    }

    private boolean equalTo(final CompositeTime another) {
        return time.equals(another.time)
                && hash.equals(another.hash)
                && volumeSize.equals(another.volumeSize)
                && intensity.equals(another.intensity);
    }

    @Override
    public int hashCode() {
        // Folds the four compared fields in order as h = h * 17 + field hash, starting from 31; if
        // all four hashed to 0 the result would be 31 * 17^4 = 2589151, and larger values wrap on
        // int overflow.
        int h = 31;
        h = h * 17 + time.hashCode();
        h = h * 17 + hash.hashCode();
        h = h * 17 + volumeSize.hashCode();
        h = h * 17 + intensity.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("CompositeTime")
                .add("time", time)
                .add("hash", hash)
                .add("volumeSize", volumeSize)
                .add("intensity", intensity)
                .toString();
    }

}
