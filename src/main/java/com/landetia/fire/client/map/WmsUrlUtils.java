/*
 * Builds WMS 1.1.1 request URLs by string concatenation. GetMap, GetFeatureInfo and
 * GetLegendGraphic URLs all start from makeBaseWmsQueryString, which appends SERVICE, VERSION, the
 * layer name and the optional SRS, BBOX and size parameters. Each request-specific builder then
 * appends its own REQUEST and FORMAT parameters, and TIME and TIMESTAMP where needed. Values are
 * appended as given. getRasterShapeForWmsUrl prepares a raster shape for these builders by
 * swapping an azimuthal-equidistant SRS for a custom SRS string that carries the projection
 * center.
 */
package com.landetia.fire.client.map;

import com.landetia.fire.client.projections.FireClientProjections;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.WmsLayerProductImageKey;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.SrsDefinition;

/**
 * Utilities for building WMS URLs.
 */
public final class WmsUrlUtils {

    /**
     * The three-argument makeWmsGetMapUrl uses this default base path; because it already ends
     * with "?", makeBaseWmsQueryString adds no second one.
     */
    public static final String WMS_CONTROLLER_BASE_URL = "focus-webapp/api/v2/wms?" ;

    /**
     * Throwing here makes reflective instantiation fail as well, not just ordinary construction.
     */
    private WmsUrlUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * TIME is appended before TIMESTAMP, giving the base GetMap query followed by
     * "&TIME=<time>&TIMESTAMP=<timestamp>"; both DateTime arguments must be non-null because
     * toString is called on each.
     */
    static String makeWmsGetMapUrlWithTime(final String baseUrl, final String layerName,
            final RasterShape rasterShape, final DateTime time, final DateTime timestamp) {
        String result = makeWmsGetMapUrlWithTime(baseUrl, layerName, rasterShape, time);
        return addTimestamp(result, timestamp);
    }

    private static String makeWmsGetMapUrlWithTime(final String baseUrl, final String layerName,
            final RasterShape rasterShape, final DateTime time) {
        String result = makeWmsGetMapUrl(baseUrl, layerName, rasterShape);
        return addTime(result, time);
    }

    /**
     * Uses WMS_CONTROLLER_BASE_URL instead of a caller-supplied base, and appends only TIMESTAMP,
     * with no TIME parameter.
     */
    static String makeWmsGetMapUrl(final String layerName, final RasterShape rasterShape, final DateTime timestamp) {
        String result = makeWmsGetMapUrl(WMS_CONTROLLER_BASE_URL, layerName, rasterShape);
        return addTimestamp(result, timestamp);
    }

    /**
     * SRS, bounding box and raster size all come from the shape, and the plural LAYERS parameter
     * is used.
     */
    private static String makeWmsGetMapUrl(final String baseUrl, final String layerName,
            final RasterShape rasterShape) {
        String result = makeBaseWmsQueryString(baseUrl, layerName, rasterShape.getSrs(),
                rasterShape.getBoundingBox(), rasterShape.getRasterSize());
        result += "&REQUEST=GetMap&FORMAT=image/png&TRANSPARENT=true";
        return result;
    }

    /**
     * Builds a GetFeatureInfo query for pixel (x, y) of the given raster; the same timestamp value
     * is written twice, first as TIMESTAMP and then as TIME.
     */
    public static String makeWmsGetFeatureUrl(final String baseUrl, final String layerName, final Srs srs,
            final BoundingBox boundingBox, final RasterSize rasterSize, final int x, final int y,
            final DateTime timestamp) {
        String result = makeBaseWmsQueryString(baseUrl, layerName, srs, boundingBox, rasterSize);
        result = addTimestamp(result, timestamp);
        result = addTime(result, timestamp);
        result += "&REQUEST=GetFeatureInfo&FORMAT=text/plain&X=" + x + "&Y=" + y;
        return result;
    }

    /**
     * Shapes in other projections are returned as the same instance taken from the key; an
     * azimuthal-equidistant shape gets a new RasterShape that keeps its bounding box and raster
     * size.
     */
    public static RasterShape getRasterShapeForWmsUrl(final WmsLayerProductImageKey lpik) {
        RasterShape rasterShape = lpik.getRasterShape();
        SrsDefinition srsDef = FireClientProjections.getSrsDefinition(rasterShape.getSrs());
        if (srsDef.isAzimuthalEquidistant()) {
            final LonLat center = FireClientProjections.getAzEqProjectionCenter(rasterShape.getSrs());
            // The center is appended in longitude, latitude order after the fixed prefix, giving
            // "VAI:1,9001,<lon>,<lat>".
            final Srs customSrs = new Srs("VAI:1,9001," + center.getLongitude() + "," + center.getLatitude());
            rasterShape = new RasterShape(rasterShape.getBoundingBox(), rasterShape.getRasterSize(), customSrs);
        }
        return rasterShape;
    }

    static String makeWmsGetLegendUrlWithTime(final String baseUrl, final String layerName,
            final DateTime time, final int widthHint, final int heightHint) {
        String result = makeWmsGetLegendUrl(baseUrl, layerName, widthHint, heightHint);
        return addTime(result, time);
    }

    private static String makeWmsGetLegendUrl(final String baseUrl, final String layerName, final int widthHint,
            final int heightHint) {
        // Passing false selects the singular LAYER parameter, and the null SRS, box and size drop
        // those parameters, so WIDTH and HEIGHT appear only once, taken from the hints appended
        // below.
        String result = makeBaseWmsQueryString(baseUrl, layerName, null, null, null, false);
        result += "&FORMAT=image/png&REQUEST=GetLegendGraphic&WIDTH=" + widthHint + "&HEIGHT=" + heightHint;
        return result;
    }

    /**
     * Defaults to the plural LAYERS form, which the GetMap and GetFeatureInfo builders rely on.
     */
    private static String makeBaseWmsQueryString(final String baseUrl, final String layerName, final Srs srs,
            final BoundingBox boundingBox, final RasterSize rasterSize) {
        return makeBaseWmsQueryString(baseUrl, layerName, srs, boundingBox, rasterSize, true);
    }

    private static String makeBaseWmsQueryString(final String baseUrl, final String layerName, final Srs srs,
            final BoundingBox boundingBox, final RasterSize rasterSize, final boolean pluralLayerParam) {
        String url = baseUrl;
        // A "?" is added only when missing, so both "host/wms" and "host/wms?" produce
        // "host/wms?SERVICE=WMS...".
        if (!url.endsWith("?")) {
            url += "?";
        }
        final String layerParam = pluralLayerParam ? "&LAYERS=" : "&LAYER=";
        // QUERY_LAYERS repeats the layer name in every request type, and each null argument omits
        // its parameter entirely; for example, layer "fire" with no SRS, box or size gives
        // "base?SERVICE=WMS&VERSION=1.1.1&LAYER=fire&QUERY_LAYERS=fire".
        return url
            + "SERVICE=WMS&VERSION=1.1.1"
            + layerParam + layerName
            + "&QUERY_LAYERS=" + layerName
            + (srs == null ? "" : "&SRS=" + srs.getValue())
            + (boundingBox == null ? "" : "&BBOX=" + boundingBox.toCommaDelimited())
            + (rasterSize == null ? ""
                    : "&WIDTH=" + rasterSize.getWidth() + "&HEIGHT=" + rasterSize.getHeight());
    }

    /**
     * The value's format comes from DateTime.toString, and a null timestamp throws
     * NullPointerException.
     */
    private static String addTimestamp(final String url, final DateTime timestamp) {
        return url + "&TIMESTAMP=" + timestamp.toString();
    }

    private static String addTime(final String url, final DateTime time) {
        return url + "&TIME=" + time.toString();
    }
}
