/*
 * Pairs a sweep id with a moment string as a value key. Two keys are equal exactly when both
 * strings match, and the hash combines both, so the key works in hash-based maps. Neither field
 * may be null, because equals and hashCode call methods on them.
 */
package com.landetia.fire.datamanager.rest.client;

import java.io.Serializable;

public class SweepMomentCacheKey implements Serializable {

    private String sweepId;
    private String moment;

    public SweepMomentCacheKey(String sweepId, String moment) {
        this.sweepId = sweepId;
        this.moment = moment;
    }

    public String getSweepId() {
        return sweepId;
    }

    public String getMoment() {
        return moment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing getClass means an instance of a subclass never equals a key of this class.
        if (o == null || getClass() != o.getClass()) return false;

        SweepMomentCacheKey that = (SweepMomentCacheKey) o;

        if (!sweepId.equals(that.sweepId)) return false;
        return moment.equals(that.moment);

    }

    @Override
    public int hashCode() {
        int result = sweepId.hashCode();
        // Multiplying by 31 before adding makes the order count, so swapping the two strings
        // usually changes the hash.
        result = 31 * result + moment.hashCode();
        return result;
    }
}
