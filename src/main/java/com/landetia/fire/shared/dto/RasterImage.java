/*
 * Holds a flat array of int pixel values together with the raster size they fill, and checks that
 * the array length equals the size's area. Equality, hashing and the string form all use the
 * array's contents, not its identity.
 */
package com.landetia.fire.shared.dto;

import com.landetia.platform.core.shared.dto.RasterSize;

import java.io.Serializable;
import java.util.Arrays;

public class RasterImage implements Serializable
{
    private RasterSize size;

    private int[] data;

    private RasterImage() {}

    public RasterImage( RasterSize size) {
        this(size, new int[size.getArea()]);
    }

    /**
     * Shares the source's array rather than copying it, so a write through either image's data
     * shows in both.
     */
    public RasterImage( RasterImage rasterImage) {
        this.size = rasterImage.getSize();
        this.data = rasterImage.getData();
    }

    public RasterImage( RasterSize size, int[] data ) {
        // A size whose area is 12 needs exactly 12 values; 11 or 13 values throw.
        if( data.length != size.getArea() ) {
            throw new IllegalArgumentException("Invalid data length. Size="+size.getArea()+", data length="+data.length);
        }
        this.size = size;
        this.data = data;
    }

    public RasterSize getSize() {
        return size;
    }

    public int[] getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;

        RasterImage that = (RasterImage) o;

        if ( !Arrays.equals(data, that.data) ) return false;
        if ( !size.equals(that.size) ) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = size.hashCode();
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    @Override
    public String toString() {
        // Prints every pixel value, so the string grows with the raster.
        return "RasterImage{" +
                "size=" + size +
                ", data=" + Arrays.toString(data) +
                '}';
    }
}
