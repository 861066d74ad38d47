package com.landetia.fire.client.map;

import com.landetia.platform.core.shared.dto.Pixel;

/**
 * {@link Point2dType} implementation specifically for {@link Pixel}s.
 */
public class PixelType extends Point2dType<Pixel>
{

    /**
     * Builds a Pixel directly from the given x and y coordinates.
     */
    @Override
    public Pixel makeInstance(double x, double y)
    {
        return new Pixel(x, y);
    }

}
