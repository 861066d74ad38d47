/*
 * Spring service bean named "indexPolygonService" that answers each polygon query by building a
 * new IndexPolygonSearch and running it once. The two overloads differ only in the raster source.
 */
package com.landetia.fire.server.service.eventsandalerts.polygons;

import com.landetia.fire.shared.dto.RasterImageWithTime;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.eventsandalerts.Criteria;
import com.landetia.fire.shared.util.DataScaleConverter;

import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Service;

@Service("indexPolygonService")
public class IndexPolygonServiceImpl implements IndexPolygonService {

    @Override
    public List<Set<Integer>> checkData(Criteria criteria, RasterImageWithTime rasterImageWithTime,
            DataScaleConverter dataScaleConverter) {

        // A fresh search per call means no visited state or results carry over between calls;
        // EventPolygonsException from the constructor reaches the caller.
        IndexPolygonSearch polySearch = new IndexPolygonSearch(criteria, rasterImageWithTime, dataScaleConverter);
        return polySearch.search();
    }

    @Override
    public List<Set<Integer>> checkData(Criteria criteria, RasterProduct rasterProduct,
            DataScaleConverter dataScaleConverter) {
        IndexPolygonSearch polySearch = new IndexPolygonSearch(criteria, rasterProduct, dataScaleConverter);
        return polySearch.search();
    }

}
