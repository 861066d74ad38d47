/*
 * Value type wrapping a surface-state string, with constants for common states. of creates a new
 * instance on every call, so instances must be compared with equals, not ==. Two instances are
 * equal when their strings are equal. Any non-null string is accepted, not only the names of the
 * constants.
 */
package com.landetia.platform.observation.service.api;

import java.util.Objects;

public final class SurfaceState {

    public static final SurfaceState DRY = SurfaceState.of("DRY");

    public static final SurfaceState MOIST = SurfaceState.of("MOIST");

    public static final SurfaceState WET = SurfaceState.of("WET");

    public static final SurfaceState FROSTY = SurfaceState.of("FROSTY");

    public static final SurfaceState SNOWY = SurfaceState.of("SNOWY");

    public static final SurfaceState ICY = SurfaceState.of("ICY");

    public static final SurfaceState SLUSHY = SurfaceState.of("SLUSHY");

    public static final SurfaceState SLIPPERY = SurfaceState.of("SLIPPERY");

    public static final SurfaceState STREAMING_WATER = SurfaceState.of("STREAMING_WATER");

    public static final SurfaceState MOIST_WITH_CHEMICAL = SurfaceState.of("MOIST_WITH_CHEMICAL");

    public static final SurfaceState WET_WITH_CHEMICAL = SurfaceState.of("WET_WITH_CHEMICAL");

    public static final SurfaceState ICE_WATCH = SurfaceState.of("ICE_WATCH");

    private final String state;

    public static SurfaceState of(String surfaceState) {
        return new SurfaceState(surfaceState);
    }

    /**
     * Null is rejected with IllegalArgumentException, while empty or unlisted strings are stored
     * as given.
     */
    private SurfaceState(String state) {
        if (state == null) {
            throw new IllegalArgumentException("State cannot be null");
        }
        this.state = state;
    }

    public String getState() {
        return state;
    }

    @Override
    public int hashCode() {
        // The hash is taken from the state string alone, so it agrees with equals.
        return Objects.hash(state);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Requires an exact class match; because the class is final, this behaves the same as an
        // instanceof check.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SurfaceState that = (SurfaceState) object;
        return Objects.equals(state, that.state);
    }

}
