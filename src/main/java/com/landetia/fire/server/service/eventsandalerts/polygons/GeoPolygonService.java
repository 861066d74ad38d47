package com.landetia.fire.server.service.eventsandalerts.polygons;

import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.eventsandalerts.CriterionPlanData;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.platform.core.shared.dto.GeoPoint;

import java.util.List;
import java.util.Set;

/**
 * Turns raster cells that meet a criterion into polygon outlines. Matching cells come in groups of
 * flat raster indexes, and each group becomes one WKT polygon with WGS84 corners. The polygons are
 * then filtered by a minimum area in square kilometres. No matching cells gives an empty set.
 */
public interface GeoPolygonService {

    /**
     * Creates geometry polygons from a live raster data
     * filtered by criterion and area size
     *
     * @param criterionPlanData
     * @param dataScaleConverter
     * @param minAreaSqKm
     * @return GeoPolygon set
     */
    Set<WellKnownTextType> getLiveProductPolygons(CriterionPlanData criterionPlanData,
                                                  DataScaleConverter dataScaleConverter,
                                                  double minAreaSqKm);

    /**
     * Creates geometry polygons from a pregen product raster data
     * filtered by criterion and area size
     *
     * @param criterionPlanData
     * @param dataScaleConverter
     * @param minAreaSqKm
     * @return GeoPolygon set
     */
    Set<WellKnownTextType> getPregenProductPolygons(CriterionPlanData criterionPlanData,
                                                    DataScaleConverter dataScaleConverter,
                                                    double minAreaSqKm);

    /**
     * Creates a polygon from a single geopoint
     *
     * @param wmRasterShape
     * @param wgs84Point the WGS84 value of a single point
     * @return list of GeoPoint corners
     */
    List<GeoPoint> getGeoPointPolygonCorners(RasterShape wmRasterShape,
                                             GeoPoint wgs84Point);

}
