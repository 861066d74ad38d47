/*
 * Immutable description of the grid a raster covers: its bounding box, its pixel size and its
 * spatial reference system, all three required. Equality and hashing compare all three fields by
 * value. Two rasters with equal shapes therefore cover the same box with the same grid in the same
 * reference system.
 */
package com.landetia.fire.shared.dto;

import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.core.shared.util.ValidatorUtils;

import java.io.Serializable;

public final class RasterShape implements Serializable
{
    private BoundingBox boundingBox;
    private RasterSize rasterSize;
    private Srs srs;

    private RasterShape() {}

    /**
     * The checks run after assignment and require each of the three values to be non-null.
     */
    public RasterShape( BoundingBox boundingBox, RasterSize rasterSize, Srs srs) {
        this.boundingBox = boundingBox;
        this.rasterSize = rasterSize;
        this.srs = srs;

        ValidatorUtils.validateNotNull( rasterSize, "rasterSize" );
        ValidatorUtils.validateNotNull( boundingBox, "boundingBox" );
        ValidatorUtils.validateNotNull( srs, "srs" );
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public RasterSize getRasterSize() {
        return rasterSize;
    }

    public Srs getSrs() {
        return srs;
    }

    @Override
    public String toString() {
        return "RasterShape{" +
                "boundingBox=" + boundingBox +
                ", rasterSize=" + rasterSize +
                ", srs='" + srs + '\'' +
                '}';
    }

    /**
     * Compares every field by value. Because the constructor rejects nulls, the fields can be
     * dereferenced without null guards for any shape built through it.
     */
    @Override
    public boolean equals(Object o) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;

        RasterShape that = (RasterShape) o;

        if ( !boundingBox.equals(that.boundingBox) ) return false;
        if ( !rasterSize.equals(that.rasterSize) ) return false;
        if ( !srs.equals(that.srs) ) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with multiplier 31, using the same fields equals
        // compares, so equal shapes always hash alike.
        int result = boundingBox.hashCode();
        result = 31 * result + rasterSize.hashCode();
        result = 31 * result + srs.hashCode();
        return result;
    }
}
