/*
 * Immutable value pairing one timestamp with one location for a tracked position; equality and
 * hashing cover both fields.
 */
package com.landetia.fire.client.map.tools.tracking;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.util.ValidatorUtils;

public class TrackingPoint {
    private final DateTime time;
    private final LonLat location;

    public TrackingPoint(final DateTime time, final LonLat location) {
        this.time = time;
        this.location = location;
        // The checks run after assignment; equals and hashCode dereference both fields without
        // null checks, so they rely on these validations rejecting null.
        ValidatorUtils.validateNotNull(time, "Time has to be set");
        ValidatorUtils.validateNotNull(location, "Location has to be set");
    }

    public LonLat getLocation() {
        return this.location;
    }

    public DateTime getTime() {
        return this.time;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison rather than instanceof means a subclass instance never equals a
        // plain TrackingPoint, which keeps equals symmetric.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        final TrackingPoint that = (TrackingPoint) o;
        if (!this.location.equals(that.location)) {
            return false;
        }
        return this.time.equals(that.time);
    }

    @Override
    public int hashCode() {
        int result = this.time.hashCode();
        // Combines the same two fields that equals compares, so equal points always hash alike.
        result = (31 * result) + this.location.hashCode();
        return result;
    }
}
