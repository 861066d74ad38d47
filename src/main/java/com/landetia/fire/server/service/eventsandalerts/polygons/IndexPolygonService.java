package com.landetia.fire.server.service.eventsandalerts.polygons;

import com.landetia.fire.shared.dto.RasterImageWithTime;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.eventsandalerts.Criteria;
import com.landetia.fire.shared.util.DataScaleConverter;

import java.util.List;
import java.util.Set;

/**
 * IndexPolygonService finds all polygons that meet criteria defined by alert.
 */
public interface IndexPolygonService {

    /**
     * Check data from raster product to see if any cells satisfy the alert
     * criteria. If yes, return the cells of each connected polygon.
     *
     * @param criteria the alert criteria
     * @return a list of polygons, each represented by the set of cell indexes
     * that belong to it. e.g. list item 1 -> [213,214,215,249,250,251,285,286,287]
     */
    List<Set<Integer>> checkData(Criteria criteria, RasterProduct rasterProduct,
            DataScaleConverter dataScaleConverter);

    /**
     * Check data from raster image to see if any cells satisfy the alert
     * criteria. If yes, return the cells of each connected polygon.
     *
     * @param criteria the alert criteria
     * @return a list of polygons, each represented by the set of cell indexes
     * that belong to it. e.g. list item 1 -> [213,214,215,249,250,251,285,286,287]
     */
    List<Set<Integer>> checkData(Criteria criteria, RasterImageWithTime rasterImageWithTime,
            DataScaleConverter dataScaleConverter);
}
