package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.RasterImageWithTime;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.eventsandalerts.Criteria;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.platform.core.shared.dto.RasterSize;

import java.util.List;
import java.util.Set;

/**
 * Defines an index polygon service. See the implementation
 */
public interface IndexPolygonService
{
    /**
     * Gets index polygons from raster data.
     *
     * @param list Input list of row polygons.
     * @param rasterSize Raster size needed for raster width.
     * @return Returns the index polygon list.
     */
    List<Set<Integer>> getIndexPolygons(List<List<Set<Integer>>> list, RasterSize rasterSize);

    /**
     * Gets live polygons for row data.
     *
     * @param criteria Input value to check the presence of a live polygon.
     * @param rasterImage Input raster image.
     * @param dataScaleConverter Data scale converter of the live product.
     * @return Returns live rows of polygons.
     */
    List<List<Set<Integer>>> getLiveRowIndexPolygons(Criteria criteria, RasterImageWithTime rasterImage,
            DataScaleConverter dataScaleConverter);

    /**
     * Gets pregen polygons for row data.
     *
     * @param criteria Input value to check the presence of a pregen polygon.
     * @param rasterProduct Input raster image.
     * @param dataScaleConverter Data scale converter of the pregen product.
     * @return Returns pregen rows of polygons.
     */
    List<List<Set<Integer>>> getPregenRowIndexPolygons(Criteria criteria, RasterProduct rasterProduct,
            DataScaleConverter dataScaleConverter);

}
