/*
 * Turns per-radar warning plan data into warning polygons, then turns those into event polygons.
 * getWarningPolygons asks geoPolygonService for each criteria's polygons from a live or
 * pregenerated raster, and keeps a radar only when every one of its criteria yields polygons.
 * getEventPolygons then, for each radar, filters each criteria's polygons by the warning's minimum
 * area and intersects them across criteria, pair by pair. A point produced by an intersection is
 * widened into a polygon through the criteria's Web Mercator raster shape. Each radar with a
 * non-empty intersection gives one EventPolygons stamped with the latest time among the criteria
 * that contributed.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.landetia.fire.server.rpg.RpgDataScale;
import com.landetia.fire.server.service.event.GeometryException;
import com.landetia.fire.server.service.event.GeometryService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;
import com.landetia.fire.shared.dto.eventsandalerts.Criteria;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaPlanData;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaPolygons;
import com.landetia.fire.shared.dto.eventsandalerts.EventPolygons;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableCriteriaPolygons;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableEventPolygons;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableWarningPolygons;
import com.landetia.fire.shared.dto.eventsandalerts.WarningPlanData;
import com.landetia.fire.shared.dto.eventsandalerts.WarningPolygons;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.fire.shared.util.IrisDataScaleConverter;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("warningPolygonsService")
public class WarningPolygonsServiceImpl implements WarningPolygonsService
{
    private static final Logger LOG = LoggerFactory.getLogger(WarningPolygonsServiceImpl.class);
    /**
     * Markers matched as substrings of the upper-cased intersection WKT in
     * createPreparedGeometrySet, so the order of the checks decides which branch a type takes.
     */
    private static final String EMPTY = "EMPTY";
    private static final String POINT = "POINT";
    private static final String MULTI = "MULTI";
    private static final String POLYGON = "POLYGON";
    /**
     * Live product values read on the height data scale instead of the criteria's own data type.
     */
    private static final String BASE = "BASE";
    private static final String TOPS = "TOPS";
    private static final String THICK = "THICK";

    /**
     * Gives minimum-area filtering, pairwise intersection and building a polygon from corner
     * points.
     */
    @Inject
    private GeometryService geometryService;

    /**
     * Turns raster data into polygons and gives the corner points used to widen an intersection
     * point.
     */
    @Inject
    private GeoPolygonService geoPolygonService;

    /**
     * Throws on null plan data, and returns null rather than an empty result when no radar yields
     * polygons, so callers must check for null.
     */
    @Override
    public WarningPolygons getWarningPolygons(WarningPlanData warningPlanData)
    {
        if (warningPlanData == null)
            throw new WarningPlanDataException("Cannot get WarningPolygons from null WarningPlanData");

        // Filled only with radars whose whole criteria set produced polygons.
        Map<String, Set<CriteriaPolygons>> criteriaPolygons = new HashMap<>();
        Map<String, Set<CriteriaPlanData>> criteriaPlanData =
                warningPlanData.getCriteriaPlanData();

        for (String radarId : criteriaPlanData.keySet())
        {
            Set<CriteriaPlanData> radarCriteriaPlanDataSet =
                    criteriaPlanData.get(radarId);

            if (radarCriteriaPlanDataSet != null && !radarCriteriaPlanDataSet.isEmpty())
            {
                Set<CriteriaPolygons> criteriaPolygonsSet = getAllCriteriaPolygons(radarCriteriaPlanDataSet);
                // getAllCriteriaPolygons returns an empty set as soon as one criteria fails, so
                // such a radar is dropped entirely.
                if (criteriaPolygonsSet != null && !criteriaPolygonsSet.isEmpty())
                {
                    criteriaPolygons.put(radarId, criteriaPolygonsSet);
                }
            }

        }
        if (criteriaPolygons.isEmpty())
        {
            return null;
        }

        return ImmutableWarningPolygons.builder()
                .protectedAreaWarning(warningPlanData.getProtectedAreaWarning())
                .criteriaPolygons(criteriaPolygons)
                .areaSqKm(warningPlanData.getAreaSqKm())
                .icon(warningPlanData.getIcon())
                .symbol(warningPlanData.getSymbol())
                .name(warningPlanData.getName())
                .timeInterval(warningPlanData.getTimeInterval())
                .build();
    }

    /**
     * A missing or empty criteria map gives an immutable empty set; otherwise the result is a new
     * mutable HashSet.
     */
    @Override
    public Set<EventPolygons> getEventPolygons(WarningPolygons warningPolygons)
    {
        if (warningPolygons == null)
            throw new WarningPolygonsException("Cannot extract EventPolygons from null WarningPolygons");

        Map<String, Set<CriteriaPolygons>> allRadarCriteriaPolygons =
                warningPolygons.getCriteriaPolygons();

        if (allRadarCriteriaPolygons == null || allRadarCriteriaPolygons.isEmpty())
            return ImmutableSet.of();

        return getEventPolygons(allRadarCriteriaPolygons, warningPolygons);
    }

    /**
     * Builds one EventPolygons per radar by folding its criteria polygons into a running
     * intersection.
     */
    private Set<EventPolygons> getEventPolygons(Map<String, Set<CriteriaPolygons>> allRadarCriteriaPolygons,
            WarningPolygons warningPolygons)
    {
        Set<EventPolygons> eventPolygonsSet = new HashSet<>();

        for (String radarId : allRadarCriteriaPolygons.keySet())
        {
            Set<CriteriaPolygons> radarPolygonsSet = allRadarCriteriaPolygons.get(radarId);
            // Both stay null until the first criteria whose polygons survive the area filter,
            // which lets calculateIntersectedPolygons take that criteria's polygons unchanged.
            DateTime eventTime = null;
            Set<WellKnownTextType> intersectedPolygons = null;
            Set<Criteria> criterias = new HashSet<>();

            for (CriteriaPolygons criteriaPolygons : radarPolygonsSet)
            {
                // Polygons below the warning's minimum area are removed before any intersection is
                // attempted.
                Set<WellKnownTextType> nextCriteriaPolygons = geometryService.filterPolygonsByMinArea(
                        criteriaPolygons.getPolygons(), warningPolygons.getAreaSqKm());
                // Added before the empty check, so the event lists every criteria even when some
                // contributed no polygons.
                criterias.add(criteriaPolygons.getCriteria());

                // A criteria whose polygons are all too small is skipped instead of emptying the
                // intersection; with criteria A passing and B filtered out, the event carries A's
                // polygons alone.
                if (nextCriteriaPolygons == null || nextCriteriaPolygons.isEmpty())
                    continue;

                intersectedPolygons = calculateIntersectedPolygons(intersectedPolygons,
                        nextCriteriaPolygons, criteriaPolygons, warningPolygons);

                DateTime criteriaTime = criteriaPolygons.getTime();
                // Keeps the latest time among contributing criteria: criteria at T1 and then at a
                // later T2 give T2, in either order.
                if (eventTime == null)
                {
                    eventTime = criteriaPolygons.getTime();
                }
                else
                {
                    eventTime = criteriaTime.isAfter(eventTime)
                            ? criteriaTime
                            : eventTime;
                }
            }

            // Radars whose intersection ends up empty produce no event.
            if (intersectedPolygons == null || intersectedPolygons.isEmpty())
                continue;

            eventPolygonsSet.add(ImmutableEventPolygons.builder()
                    .criterias(criterias)
                    .polygons(intersectedPolygons)
                    .protectedAreaId(warningPolygons.getProtectedAreaWarning().getAreaId())
                    .radarId(radarId)
                    .time(eventTime)
                    .icon(warningPolygons.getIcon())
                    .symbol(warningPolygons.getSymbol())
                    .name(warningPolygons.getName())
                    .timeInterval(warningPolygons.getTimeInterval())
                    .build());
        }

        return eventPolygonsSet;
    }

    private Set<WellKnownTextType> calculateIntersectedPolygons(Set<WellKnownTextType> intersectedPolygons,
            Set<WellKnownTextType> nextCriteriaPolygons, CriteriaPolygons criteriaPolygons,
            WarningPolygons warningPolygons)
    {
        // When no criteria has contributed yet, the next criteria's polygons are taken as they are;
        // otherwise the two are intersected.
        if (intersectedPolygons == null)
        {
            intersectedPolygons =  nextCriteriaPolygons;
        }
        else
        {
            // The current criteria's preconfigured product supplies the bounding box and pixel
            // size, used only when an intersection is a point; a missing bounding box throws
            // NullPointerException.
            intersectedPolygons = intersectPolygons(intersectedPolygons,
                    nextCriteriaPolygons, warningPolygons.getAreaSqKm(),
                    Objects.requireNonNull(criteriaPolygons.getPreconfiguredProduct()
                            .getPreconfBoundingBox()).getBoundingBox(),
                    new RasterSize(
                            criteriaPolygons.getPreconfiguredProduct().getWidthPx(),
                            criteriaPolygons.getPreconfiguredProduct().getHeightPx()));
        }
        return intersectedPolygons;
    }

    /**
     * All or nothing per radar: the first criteria with no polygons makes the whole result empty,
     * discarding any already collected.
     */
    private Set<CriteriaPolygons>  getAllCriteriaPolygons(
            Set<CriteriaPlanData> radarCriteriaPlanDataSet)
    {
        Set<CriteriaPolygons>  criteriaPolygonsSet = new HashSet<>();

        for (CriteriaPlanData criteriaPlanData : radarCriteriaPlanDataSet)
        {
            CriteriaPolygons criteriaPolygons = getCriteriaPolygons(criteriaPlanData);
            if (criteriaPolygons != null && !criteriaPolygons.getPolygons().isEmpty())
            {
                criteriaPolygonsSet.add(criteriaPolygons);
            }
            else
            {
                return ImmutableSet.of();
            }

        }

        return criteriaPolygonsSet;
    }

    /**
     * Null input throws; a criteria whose raster yields no polygons gives null, which
     * getAllCriteriaPolygons treats as a failure.
     */
    private CriteriaPolygons getCriteriaPolygons(CriteriaPlanData criteriaPlanData)
    {
        if (criteriaPlanData == null)
        {
            throw new WarningPolygonsException("Cannot calculate CriteriaPolygons from null CriteriaPlanData");
        }

        Set<WellKnownTextType> polygons;
        DateTime dateTime;
        // Product type "LIVE", in any letter case, reads the live raster and its product time;
        // every other type reads the pregenerated raster and the time of its product key.
        if (criteriaPlanData.getCriteria().getProductType().equalsIgnoreCase(
                "LIVE"))
        {
            DataScaleConverter dataScaleConverter = getLiveDataScaleConverter(criteriaPlanData.getCriteria());
            polygons = geoPolygonService.getLiveProductPolygons(criteriaPlanData,
                    dataScaleConverter);
            dateTime = criteriaPlanData.getLiveRaster().getProductTime().getTime();
        }
        else
        {
            RasterProduct rasterProduct = criteriaPlanData.getPregenRaster();
            // Pregenerated rasters carry their own data scale, so the converter is built from it
            // rather than from the criteria.
            DataScaleConverter dataScaleConverter = new IrisDataScaleConverter(rasterProduct.getDataScale());
            polygons = geoPolygonService.getPregenProductPolygons(criteriaPlanData, dataScaleConverter);
            dateTime = criteriaPlanData.getPregenRaster().getProductKey().getTime();
        }

        if (polygons != null && !polygons.isEmpty())
        {
            return ImmutableCriteriaPolygons.builder()
                    .criteria(criteriaPlanData.getCriteria())
                    .preconfiguredProduct((AlertPreconfiguredProduct) criteriaPlanData.getPreconfiguredProduct())
                    .polygons(polygons)
                    .time(dateTime)
                    .build();
        }
        return null;
    }

    /**
     * Intersects every polygon of the first set with every polygon of the second and unions the
     * results, so 2 and 3 polygons give 6 intersection attempts.
     */
    private Set<WellKnownTextType> intersectPolygons(Set<WellKnownTextType> firstSet,
            Set<WellKnownTextType> secondSet, Double areaSqKm, BoundingBox boundingBox,
            RasterSize rasterSize)
    {
        if (firstSet == null || secondSet == null || firstSet.isEmpty() || secondSet.isEmpty())
        {
            return ImmutableSet.of();
        }
        else
        {
            Set<WellKnownTextType> result = new HashSet<>();
            for (WellKnownTextType firstPoly : firstSet)
            {
                for (WellKnownTextType secondPoly : secondSet)
                {
                    // A GeometryException is logged and costs only the current pair; the remaining
                    // pairs still run.
                    try
                    {
                        Set<WellKnownTextType> intersectedGeometrySet =
                                geometryService.intersectPolygons(firstPoly, secondPoly);
                        if (intersectedGeometrySet == null || intersectedGeometrySet.isEmpty())
                            continue;

                        // Points are widened to polygons and empty results dropped before the area
                        // filter, since a point has no area.
                        Set<WellKnownTextType> preparedGeometrySet = createPreparedGeometrySet(
                                intersectedGeometrySet, boundingBox, rasterSize);

                        if (preparedGeometrySet.isEmpty())
                            continue;

                        Set<WellKnownTextType> filteredPolygons = findFilteredPolygons(
                                areaSqKm, preparedGeometrySet);

                        if (filteredPolygons == null || filteredPolygons.isEmpty())
                            continue;

                        result.addAll(filteredPolygons);

                    }
                    catch (GeometryException gEx)
                    {
                        LOG.error("Malformed output on polygon intersection", gEx);
                    }
                }
            }
            return result;
        }
    }

    /**
     * Applies the minimum-area filter only for a positive area, so zero or a negative value keeps
     * everything; a null areaSqKm throws NullPointerException on unboxing.
     */
    private Set<WellKnownTextType> findFilteredPolygons(Double areaSqKm,
            Set<WellKnownTextType> preparedGeometrySet)
    {
        Set<WellKnownTextType> filteredPolygons;
        if (areaSqKm > 0)
        {
            filteredPolygons = geometryService
                    .filterPolygonsByMinArea(preparedGeometrySet, areaSqKm);
        }
        else
        {
            filteredPolygons = preparedGeometrySet;
        }
        return filteredPolygons;
    }

    /**
     * Throwing on any geometry discards the geometries already prepared for this pair, because the
     * exception ends the method.
     */
    private Set<WellKnownTextType> createPreparedGeometrySet(Set<WellKnownTextType> intersectedGeometrySet,
            BoundingBox boundingBox, RasterSize rasterSize) throws GeometryException
    {
        Set<WellKnownTextType> preparedGeometrySet = new HashSet<>();

        for (WellKnownTextType wkt : intersectedGeometrySet)
        {
            String geomString = wkt.getValue();
            // Empty geometries, such as an intersection of disjoint polygons, are skipped rather
            // than rejected.
            if (geomString.toUpperCase().contains(EMPTY))
            {
                continue;
            }

            if (geomString.toUpperCase().contains(POINT))
            {
                // Takes the text between the first "(" and the last ")" and splits it on spaces;
                // "POINT (12.5 45.1)" gives "12.5" and "45.1", the first and second coordinates of
                // the GeoPoint.
                String[] coords = geomString.substring(
                        geomString.indexOf("(") + 1,
                        geomString.lastIndexOf(")")).split(" ");
                // Any coordinate text that does not split into exactly two parts is rejected.
                if (coords.length != 2)
                {
                    throw new GeometryException("Unknown intersection geometry: " + geomString);
                }
                GeoPoint point = new GeoPoint(Double.parseDouble(coords[0]),
                        Double.parseDouble(coords[1]));
                // The raster shape is rebuilt for each point from the criteria's bounding box and
                // pixel size.
                RasterShape wmRasterShape = createWMRasterShape(boundingBox, rasterSize);
                List<GeoPoint> points = geoPolygonService.getGeoPointPolygonCorners(wmRasterShape, point);
                preparedGeometrySet.add(geometryService.getPolygon(points));

            }
            else if (geomString.toUpperCase().contains(MULTI))
            {
                // Reached by MULTIPOLYGON and MULTILINESTRING, since MULTI is tested before
                // POLYGON.
                throw new GeometryException("Unknown intersection geometry: " + geomString);
            }
            else if (geomString.toUpperCase().contains(POLYGON))
            {
                preparedGeometrySet.add(wkt);
            }
            else
            {
                // Line strings and any other geometry type are rejected, which ends this pair in
                // intersectPolygons.
                throw new GeometryException("Unknown intersection geometry: " + geomString);
            }
        }
        return preparedGeometrySet;
    }

    /**
     * Pairs the bounding box and pixel size with the Web Mercator reference system for the corner
     * calculation.
     */
    private RasterShape createWMRasterShape(BoundingBox boundingBox, RasterSize rasterSize)
    {
        return new RasterShape(
                boundingBox,
                rasterSize,
                Srs.WEB_MERCATOR);
    }

    /**
     * BASE, TOPS and THICK use the data type of the HEIGHT moment. Any other product value takes
     * the moment named by the criteria's data type, and Enum.valueOf throws
     * IllegalArgumentException when no constant has that name.
     */
    private DataScaleConverter getLiveDataScaleConverter(Criteria criteria)
    {
        if (ImmutableList.of(BASE, TOPS, THICK).contains(criteria.getProductValue()))
        {
            return new RpgDataScale(MomentLabel.HEIGHT.getDataType())
                    .getDataScaleConverter();
        }

        return new RpgDataScale(MomentLabel.valueOf(criteria.getDataType())
                .getDataType())
                .getDataScaleConverter();
    }
}
