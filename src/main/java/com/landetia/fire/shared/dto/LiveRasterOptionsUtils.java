/*
 * Produces a copy of any supported raster options object with only its blur changed. It tests the
 * runtime type against each known options interface in turn, copies every attribute with the
 * matching Immutables builder's from(), and then overwrites blur.
 */
package com.landetia.fire.shared.dto;

public final class LiveRasterOptionsUtils {
    
    /**
     * Throwing here means that even a reflective instantiation of the utility class fails.
     */
    private LiveRasterOptionsUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Returns a new object and leaves the argument unchanged. Non-raster types such as
     * LiveNonmapOptions, and null, match no branch and reach the exception.
     */
    public static LiveRasterOptions getLiveRasterOptionsWithBlur(LiveOptions liveRasterOptions, double blur) {
        if (liveRasterOptions instanceof BaseOptions) {
            return ImmutableBaseOptions.builder()
                    .from((BaseOptions) liveRasterOptions)
                    .blur(blur)
                    .build();
        } else if (liveRasterOptions instanceof TopsOptions) {
                return ImmutableTopsOptions.builder()
                        .from((TopsOptions) liveRasterOptions)
                        .blur(blur)
                        .build();
        } else if (liveRasterOptions instanceof ThickOptions) {
                return ImmutableThickOptions.builder()
                        .from((ThickOptions) liveRasterOptions)
                        .blur(blur)
                        .build();       
        } else if (liveRasterOptions instanceof PpiOptions) {
                return ImmutablePpiOptions.builder()
                        .from((PpiOptions) liveRasterOptions)
                        .blur(blur)
                        .build();
        } else if (liveRasterOptions instanceof CappiOptions) {
        return ImmutableCappiOptions.builder()
                .from((CappiOptions) liveRasterOptions)
                .blur(blur)
                .build();
        }else if (liveRasterOptions instanceof MaxOptions) {
            return ImmutableMaxOptions.builder()
            .from((MaxOptions) liveRasterOptions)
            .blur(blur)
            .build();
        } else {
            // Any options type without a branch here ends up at this exception, so each new raster
            // options type needs its own branch.
            throw new RuntimeException("Unsupported options type");
        }
    }
}
