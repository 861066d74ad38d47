/*
 * Serves WMS GetMap and GetFeatureInfo for layers named like RADAR[a;b;c;d], whose four
 * semicolon-separated fields are parsed into a product key. GetMap first checks the license and
 * finds the product's bounding box and SRS, either from a cache or from a 10x10 probe fetch. It
 * then sizes a square fetch from how large the product appears in the requested map, reprojects
 * the result into the requested frame and encodes it as PNG. The shape cache is shared across
 * requests and is refreshed when a fetched product reports a different shape. GetFeatureInfo maps
 * a clicked pixel back to WGS84 and returns the serialized raster value there.
 */
package com.landetia.fire.server.service;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.landetia.fire.server.rpg.RasterImagePngUtils;
import com.landetia.fire.server.rpg.reprojection.Reprojector;
import com.landetia.fire.server.util.CursorToolUtils;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductImageKeySerialization;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.exception.IllegalDataAccessException;
import com.landetia.fire.shared.exception.LicenseInvalidException;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;
import com.landetia.platform.projections.shared.RasterCoordinateTransformer;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

/**
 * GetMap handling for WMS requests which request product data.
 */
@Service
public class WmsServiceRadarProduct implements WmsService {

    /**
     * Matches only a whole layer name: the literal RADAR[ prefix, exactly four non-empty fields
     * without semicolons, and the closing bracket; group 1 captures the fields without the
     * brackets.
     */
    private static final Pattern RADAR_PRODUCT_PATTERN = Pattern.compile("RADAR\\[([^;]+;[^;]+;[^;]+;[^;]+)\\]");

    @Inject
    private RadarViewService radarViewService;

    @Inject
    private GeoCoordinateTransformerFactory geoCoordinateTransformerFactory;

    @Inject
    private LicenseService licenseService;

    /**
     * Keeps each product's bounding box and SRS per source, type and name, so repeat GetMap calls
     * skip the probe fetch; Guava evicts entries once more than 500 selections are held.
     */
    private Cache<PregenProductSelection, Pair<BoundingBox, Srs>> productShapeCache = CacheBuilder.newBuilder().maximumSize(500).build();

    @Override
    public boolean canHandle(final String layer) {
        // matches() rather than find(), so a name with extra text around the brackets is not
        // handled here.
        return RADAR_PRODUCT_PATTERN.matcher(layer).matches();
    }

    @Override
    public byte[] getMap(final String layer, final Srs srs, final BoundingBox boundingBox,
                         final RasterSize rasterSize, final DateTime timestamp) throws ProductNotFoundException {
        // The license is checked before any parsing or fetching; a LicenseInvalidException
        // surfaces as IllegalDataAccessException.
        checkPermissions();

        PregenProductKey productKey = getProductKey(layer);

        // Non-vector product types are refused with UnsupportedOperationException rather than
        // answered with an empty image.
        if (!ProductTypeDetails.isVectorType(productKey.getType())) {
            throw new UnsupportedOperationException("GetMap only supported for vector types");
        }
        // Only source id, type and name go into the cache key, so any other fields of the product
        // key take no part in the shape lookup.
        PregenProductSelection selection = new PregenProductSelection(productKey.getSourceId(),
                                                                      productKey.getType(), productKey.getName());

        Pair<BoundingBox, Srs> productShape = productShapeCache.getIfPresent(selection);
        if (productShape == null) {
            // We haven't memorized the shape for the product in the cache.
            // Get the product shape by fetching the product with a small size and use that to calculate
            // the required size.

            productShape = getProductShape(radarViewService.getRasterProductWithSize(productKey, new RasterSize(10, 10)));
            productShapeCache.put(selection, productShape);
        }

        // The fetch size rests on the cached shape, which may be stale; the check below detects
        // that from the fetched product's own shape.
        RasterProduct product = radarViewService.getRasterProductWithSize(productKey,
                                                                          getRequestSize(boundingBox, rasterSize, srs, productShape));

        // A changed bounding box or SRS costs a second fetch sized from the new shape, and the
        // cache is updated only after that fetch returns.
        if (!getProductShape(product).equals(productShape)) {
            // The memorized product shape is no longer valid.
            // Redo the product request with the new shape and update the cache.
            productShape = getProductShape(product);
            product = radarViewService.getRasterProductWithSize(productKey,
                                                                getRequestSize(boundingBox, rasterSize, srs, productShape));
            productShapeCache.put(selection, productShape);
        }

        GeoCoordinateTransformer ct = geoCoordinateTransformerFactory.getCoordinateTransformer(product.getRasterShape()
                .getSrs(), srs);
        // The transformer runs from the product's SRS to the requested SRS; reprojectFast takes it
        // together with the requested bounding box and raster size to build the output raster.
        RasterProduct reprojected = Reprojector.reprojectFast(product, srs, ct, boundingBox, rasterSize);

        // The colored raster image is expanded to a full-color BufferedImage before PNG encoding.
        BufferedImage bi = RasterImagePngUtils.convertColoredRasterImageToFullColorBufferImage(reprojected
                .getRasterImage());
        return RasterImagePngUtils.convertImageToFullColorPng(bi);
    }

    /**
     * Returns the shape of the given product as a pair.
     */
    private Pair<BoundingBox, Srs> getProductShape(final RasterProduct rasterProduct) {
        // Only bounding box and SRS make up the shape, not the pixel dimensions, so the 10x10
        // probe and a full-size fetch of the same area compare equal.
        RasterShape rasterShape = rasterProduct.getRasterShape();
        return new Pair(rasterShape.getBoundingBox(), rasterShape.getSrs());
    }

    /**
     * Returns the size for requesting the product data, taking the resolution of the product into account
     * while capping the requested product size.
     * @param targetBoundingBox The bounding box of the request
     * @param targetSize The raster size of the request
     * @param targetSrs The Srs of the request
     * @param productShape bounding box and Srs of the cached product
     * @return size for product request
     */
    private RasterSize getRequestSize(final BoundingBox targetBoundingBox, final RasterSize targetSize, final Srs targetSrs,
            final Pair<BoundingBox, Srs> productShape) {
        // calculateRequiredSize gives the pixel lengths the product's edges would span in the
        // requested map.
        RasterSize requiredSizeOrig = calculateRequiredSize(geoCoordinateTransformerFactory, targetBoundingBox, targetSize, targetSrs,
                productShape.getLeft(), productShape.getRight());

        // multiply with 0.9 to reduce the required size.
        RasterSize requiredSizeReduced = new RasterSize((int) (requiredSizeOrig.getWidth() * 0.9),
                (int) (requiredSizeOrig.getHeight() * 0.9));

        // limit the size to 2000px in each dimension.
        if (requiredSizeReduced.getWidth() > 2000 || requiredSizeReduced.getHeight() > 2000) {
            // Both dimensions are reset, not only the oversized one: a required 3000x1000 becomes
            // 2700x900 after the 0.9 factor and then 2000x2000.
            requiredSizeReduced = new RasterSize(2000, 2000);
        }

        // Always request a square raster: the edge is the smaller dimension of the required size
        int squareSize = Math.min(requiredSizeReduced.getWidth(), requiredSizeReduced.getHeight());
        // For example, a required 1000x600 becomes 900x540 and then a 540x540 request; a required
        // 1x1 truncates to 0x0.
        return new RasterSize(squareSize, squareSize);
    }

    private PregenProductKey getProductKey(final String layer) {
        // The layer name is matched again here, and a name that does not match raises
        // IllegalArgumentException.
        Matcher matcher = RADAR_PRODUCT_PATTERN.matcher(layer);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid layer name (requested layer=" + layer + ")");
        }
        // The regex guarantees exactly four non-empty fields, which go in layer order to the
        // shared key deserializer.
        String[] parameters = matcher.group(1).split(";");
        return ProductImageKeySerialization.readPregenProductKey(parameters);
    }

    @Override
    public Map<String, String> getFeatureInfo(final String layer, final Srs srs, final BoundingBox boundingBox,
            final RasterSize rasterSize, final int x, final int y, final DateTime timestamp)
            throws ProductNotFoundException {
        PregenProductKey productKey = getProductKey(layer);
        // Non-raster types yield an empty map, not an error.
        if (!ProductTypeDetails.isRasterType(productKey.getType())) {
            return new HashMap<>();
        }

        // This transformer maps WGS84 to the request SRS and is used in reverse below.
        GeoCoordinateTransformer coordinateTransformer = geoCoordinateTransformerFactory.getCoordinateTransformer(
                Srs.WGS84,
                srs);
        // Pixel (x, y) of the requested image becomes a coordinate in the request SRS through the
        // request's bounding box and raster size.
        GeoPoint coordinatesInTargetProj = new RasterCoordinateTransformer(boundingBox, rasterSize).transform(
                new Pixel(x, y));
        // The inverse transform brings the point into WGS84 lon/lat, the frame in which the raster
        // value is looked up.
        LonLat latLonPosition = new LonLat(coordinateTransformer.inverseTransform(coordinatesInTargetProj));
        return CursorToolUtils.serializeDataValue(radarViewService.getRasterValue(productKey,
                latLonPosition,
                timestamp));
    }

    @Override
    public boolean requiresFocusRole() {
        return false;
    }

    public static RasterSize calculateRequiredSize(final GeoCoordinateTransformerFactory ctf,
                                                   final BoundingBox targetBoundingBox,
                                                   final RasterSize targetSize,
                                                   final Srs targetSrs,
                                                   final BoundingBox productBoundingBox,
                                                   final Srs productSrs) {
        // rct maps between target-map coordinates and target pixels; ct maps product coordinates
        // into the target SRS.
        RasterCoordinateTransformer rct = new RasterCoordinateTransformer(targetBoundingBox, targetSize);
        GeoCoordinateTransformer ct = ctf.getCoordinateTransformer(productSrs, targetSrs);
        GeoPoint ur = productBoundingBox.getUpperRight();
        GeoPoint ll = productBoundingBox.getLowerLeft();
        // The upper-left and lower-right corners are built from the two stored ones, treating the
        // box as axis-aligned in the product SRS.
        GeoPoint ul = new GeoPoint(ll.getX(), ur.getY());
        GeoPoint lr = new GeoPoint(ur.getX(), ll.getY());
        // Each corner is projected into the target SRS and then to a pixel of the requested map.
        Pixel lowerLeftPixel = rct.inverseTransform(ct.transform(ll));
        Pixel upperLeftPixel = rct.inverseTransform(ct.transform(ul));
        Pixel lowerRightPixel = rct.inverseTransform(ct.transform(lr));
        // The width is the pixel length of the product's left edge and the height that of its
        // bottom edge; casting truncates, so an edge spanning 812.7 pixels gives 812.
        return new RasterSize(
                (int) Math.abs(upperLeftPixel.distanceTo(lowerLeftPixel)),
                (int) Math.abs(lowerRightPixel.distanceTo(lowerLeftPixel)));
    }

    /**
     * Converts a license failure into IllegalDataAccessException and keeps the license message in
     * the text.
     */
    private void checkPermissions() {
        try {
            licenseService.validateLicense();
        } catch (LicenseInvalidException e) {
            throw new IllegalDataAccessException(
                    "User tried to access products without permission: license error: " + e.getMessage());
        }
    }
}
