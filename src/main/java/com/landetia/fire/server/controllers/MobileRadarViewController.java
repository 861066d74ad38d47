/*
 * Serves the mobile radar site's endpoints under /data. These return a flat product catalogue, the
 * available times for a product, a PNG map image, FCAST speed and direction, and the value at a
 * single point. Each endpoint builds SourceId, ProductType and DateTimeImpl values from request
 * strings, parsing times with JxDateTimeBuilder.fromString. It then passes them to one of the
 * injected services. The controller holds no state of its own beyond those service references and
 * the logger.
 */
package com.landetia.fire.server.controllers;

import com.google.common.net.MediaType;
import com.landetia.fire.server.dto.RadarSiteMetadata;
import com.landetia.fire.server.rpg.RasterImagePngUtils;
import com.landetia.fire.server.rpg.reprojection.Reprojector;
import com.landetia.fire.server.service.ProductTimesService;
import com.landetia.fire.server.service.RadarSiteMetadataService;
import com.landetia.fire.server.service.RadarViewService;
import com.landetia.fire.service.RadarDataService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.PregenProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductDataValue;
import com.landetia.fire.shared.dto.ProductSource;
import com.landetia.fire.shared.dto.ProductSpecificParamKey;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.exception.ClientAuthenticationException;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.server.util.ControllerUtils;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Exposes data used to display products on the mobile radar website.
 * 
 */
@Controller
public class MobileRadarViewController {

    @Inject
    private RadarDataService radarDataService;
    @Inject
    private RadarSiteMetadataService radarSiteMetadataService;
    @Inject
    private ProductTimesService productTimesService;
    @Inject
    private RadarViewService radarViewService;
    @Inject
    private GeoCoordinateTransformerFactory geoCoordinateTransformerFactory;

    /**
     * Only getFcastInfo uses it, to log a missing product.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(MobileRadarViewController.class);

    /**
     * Provides all product-sources, product-types and names as an array of JSON
     * objects.
     * 
     * @param request
     *            request object
     * @throws ClientAuthenticationException
     */
    @RequestMapping("/data/products")
    @ResponseBody
    public List<Object> getProducts(HttpServletRequest request) throws ClientAuthenticationException {
        // Metadata is fetched once per request. The loops then produce one map per (source, type,
        // name) combination. For example, 2 sources, each with 3 types, each with 4 names, give 2
        // × 3 × 4 = 24 entries.
        final RadarSiteMetadata meta = radarSiteMetadataService.getRadarSiteMetadata();

        List<Object> result = new ArrayList<Object>();

        for (ProductSource productSource : meta.getProductSources()) {
            final SourceId productSourceId = productSource.getId();
            for (ProductType productType : meta.getProductTypes(productSourceId)) {
                for (String name : meta.getProductNames(productSourceId, productType)) {
                    Map<String, Object> obj = new HashMap<String, Object>();
                    // The keys are upper case and match the request parameter names that
                    // /data/times, /data/wms and /data/value expect, so a catalogue entry can be
                    // sent back as-is. PRODUCTSOURCE holds the SourceId object itself, not a
                    // string, so its JSON form follows how SourceId is serialized. PRODUCTTYPE, by
                    // contrast, uses getValue().
                    obj.put("PRODUCTSOURCE", productSource.getId());
                    obj.put("PRODUCTTYPE", productType.getValue());
                    obj.put("PRODUCTNAME", name);
                    result.add(obj);
                }
            }
        }

        return result;
    }

    /**
     * Returns the product times of the selected product since the given time.
     * 
     * @param request
     * @param productSourceId
     * @param productName
     * @param productType
     * @param time
     * @param timestamp
     * @throws ClientAuthenticationException
     */
    @RequestMapping("/data/times")
    @ResponseBody
    public List<ProductTime> getProductTimesAscendingSince(HttpServletRequest request,
            @RequestParam("PRODUCTSOURCE") String productSourceId,
            @RequestParam("PRODUCTNAME") String productName,
            @RequestParam("PRODUCTTYPE") String productType,
            @RequestParam("TIME") String time,
            @RequestParam("TIMESTAMP") String timestamp) throws ClientAuthenticationException {
        // The TIME string becomes the lower bound named in the method's contract. TIMESTAMP is
        // parsed the same way and passed as the service's third argument.
        final DateTime dateTime = new DateTimeImpl(JxDateTimeBuilder.fromString(time));
        final PregenProductSelection selection =
                new PregenProductSelection(new SourceId(productSourceId), new ProductType(productType), productName);

        return productTimesService.getProductTimes(selection, dateTime, new DateTimeImpl(JxDateTimeBuilder
                .fromString(timestamp)));
    }

    /**
     * WMS/GetMap equivalent using fire-server raster images (no time-series or
     * animation).
     * 
     * @param request
     *            request object
     * @param resp
     *            response object
     * @param w
     *            selection width
     * @param h
     *            selection height
     * @param srsCode
     *            selection target (requested) projection
     * @param bbox
     *            selection bounding box
     * @param time
     *            selection time
     * @param productSourceId
     *            selection product source
     * @param productName
     *            selection product name
     * @param productType
     *            selection product type
     * @throws ProductNotFoundException
     * @throws IOException
     * @throws ClientAuthenticationException
     */
    @RequestMapping("/data/wms")
    public void wms(HttpServletRequest request, HttpServletResponse resp,
            @RequestParam("WIDTH") int w,
            @RequestParam("HEIGHT") int h,
            @RequestParam("SRS") String srsCode,
            @RequestParam("BBOX") String bbox,
            @RequestParam("TIME") String time,
            @RequestParam("PRODUCTSOURCE") String productSourceId,
            @RequestParam("PRODUCTNAME") String productName,
            @RequestParam("PRODUCTTYPE") String productType) throws ProductNotFoundException, IOException,
            ClientAuthenticationException {

        // The requested SRS is the target projection. The source projection comes from the fetched
        // product's own raster shape.
        final Srs srs = new Srs(srsCode);
        final DateTime dateTime = new DateTimeImpl(JxDateTimeBuilder.fromString(time));

        final PregenProductKey productKey = new PregenProductKey(new SourceId(productSourceId),
                new ProductType(productType),
                productName, dateTime);
        // A ProductNotFoundException is not caught here, so it leaves the handler, unlike in
        // getFcastInfo.
        final RasterProduct rasterProduct = radarDataService.getProduct(productKey);

        // The transformer maps from the product's SRS to the requested one. Reprojection then
        // takes the comma-separated BBOX and a WIDTH by HEIGHT raster size. For example, WIDTH=256
        // and HEIGHT=256 give a RasterSize of 256 by 256.
        final GeoCoordinateTransformer ct = geoCoordinateTransformerFactory.getCoordinateTransformer(rasterProduct
                .getRasterShape().getSrs(), srs);
        final RasterProduct reprojected = Reprojector.reprojectFast(rasterProduct, srs,
                ct, BoundingBox.fromCommaDelimited(bbox), new RasterSize(w, h));

        // colored with the test palette
        final byte[] png = RasterImagePngUtils.convertRasterImageToPalettePng(reprojected.getRasterImage(),
                RasterImagePngUtils.TEST_PALETTE_MODEL);
        // The PNG bytes are written directly to the response with the PNG media type; nothing is
        // returned through Spring's body conversion.
        ControllerUtils.sendBytes(resp, MediaType.PNG, png);
    }

    /**
     * Supplies direction and speed for FCAST products.
     * 
     * @param request
     * @param productName
     * @param time
     * @param productSourceId
     * @throws ClientAuthenticationException
     */
    @RequestMapping("/data/products/fcast")
    @ResponseBody
    public Map<String, Double> getFcastInfo(HttpServletRequest request,
            @RequestParam("PRODUCTNAME") String productName,
            @RequestParam("TIME") String time,
            @RequestParam("PRODUCTSOURCE") String productSourceId) throws ClientAuthenticationException {

        // The map is empty when the product is not found, and each key is added on its own. A
        // product that has a speed entry but no direction entry yields only SPEED.
        Map<String, Double> obj = new HashMap<String, Double>();
        try {
            // The product type is always "FCAST" and is not read from the request, so this
            // endpoint takes no PRODUCTTYPE parameter.
            final RasterProduct fcast = radarDataService.getProduct(new PregenProductKey(
                    new SourceId(productSourceId), new ProductType("FCAST"),
                    productName, new DateTimeImpl(JxDateTimeBuilder
                            .fromString(time))));

            // The cast requires the product-specific info to be a PregenProductSpecificInfo. Only
            // ProductNotFoundException is caught below, so any other exception leaves the handler.
            if (((PregenProductSpecificInfo) fcast.getProductSpecificInfo())
                    .containsKey(ProductSpecificParamKey.FCAST_SPEED)) {
                // The stored parameter value is converted with Double.valueOf before it goes into
                // the map.
                obj.put("SPEED", Double.valueOf(((PregenProductSpecificInfo) fcast.getProductSpecificInfo())
                        .get(ProductSpecificParamKey.FCAST_SPEED).getValue()));
            }
            if (((PregenProductSpecificInfo) fcast.getProductSpecificInfo())
                    .containsKey(ProductSpecificParamKey.FCAST_DIRECTION)) {
                obj.put("DIRECTION", Double.valueOf(((PregenProductSpecificInfo) fcast.getProductSpecificInfo())
                        .get(ProductSpecificParamKey.FCAST_DIRECTION).getValue()));
            }
        } catch (ProductNotFoundException e) {
            // The miss is logged as a warning, and the caller still gets a normal response
            // containing the empty map.
            LOGGER.warn("Could not find product: " + e);
        }

        return obj;
    }

    /**
     * Returns a single value from the raster product of interest.
     * 
     * @param request
     *            request object
     * @param lat
     *            latitude
     * @param lon
     *            longitude
     * @param time
     *            selection time
     * @param productSourceId
     *            source
     * @param productName
     *            selection name
     * @param productType
     *            selection type
     * @param timestamp
     *            selection timestamp
     * @throws ProductNotFoundException
     * @throws ClientAuthenticationException
     */
    @RequestMapping("/data/value")
    @ResponseBody
    public ProductDataValue wms(HttpServletRequest request,
            @RequestParam("LAT") double lat,
            @RequestParam("LON") double lon,
            @RequestParam("TIME") String time,
            @RequestParam("PRODUCTSOURCE") String productSourceId,
            @RequestParam("PRODUCTNAME") String productName,
            @RequestParam("PRODUCTTYPE") String productType,
            @RequestParam("TIMESTAMP") String timestamp) throws ProductNotFoundException, ClientAuthenticationException {

        // This overload shares the name wms with the image handler but is mapped to /data/value,
        // so requests reach it by path. It returns the service's value at one point.
        final DateTime dateTime = new DateTimeImpl(JxDateTimeBuilder.fromString(time));

        final PregenProductKey productKey = new PregenProductKey(new SourceId(productSourceId),
                new ProductType(productType),
                productName, dateTime);
        // LonLat takes longitude first, while the request lists LAT before LON, so the order is
        // swapped here on purpose.
        final LonLat lonLat = new LonLat(lon, lat);

        // TIMESTAMP is parsed separately from TIME and passed alongside the key, which carries
        // only the TIME value.
        return radarViewService.getRasterValue(productKey, lonLat, new DateTimeImpl(JxDateTimeBuilder
                .fromString(timestamp)));
    }

}
