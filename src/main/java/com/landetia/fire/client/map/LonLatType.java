/*
 * Gives Point2dType a LonLat factory, so points read back from the stored [x, y] list become
 * LonLats.
 */
package com.landetia.fire.client.map;

import com.landetia.platform.core.shared.dto.LonLat;

/**
 * {@link Point2dType} for {@link LonLat}s.
 */
public class LonLatType extends Point2dType<LonLat> {

    @Override
    public LonLat makeInstance(double x, double y) {
        // The x and y values pass through unchanged, in the order Point2dType reads them from the
        // list.
        return new LonLat(x, y);
    }
}
