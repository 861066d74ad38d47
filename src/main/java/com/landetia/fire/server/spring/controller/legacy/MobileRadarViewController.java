/*
 * Serves a REST API for a mobile radar view, built on the site's pregenerated raster products. It
 * lists the available products, returns their times, renders one product as a reprojected palette
 * PNG, reports forecast speed and direction, and reads a single data value at a point. Each
 * endpoint turns string request parameters into a selection or key and hands it to an injected
 * service. The time parameters are parsed with JxDateTimeBuilder. The controller holds no
 * per-request state of its own.
 */
package com.landetia.fire.server.spring.controller.legacy;

import com.google.common.net.MediaType;
import com.landetia.fire.server.dto.RadarSiteMetadata;
import com.landetia.fire.server.rpg.RasterImagePngUtils;
import com.landetia.fire.server.rpg.reprojection.Reprojector;
import com.landetia.fire.server.service.ProductTimesService;
import com.landetia.fire.server.service.RadarSiteMetadataService;
import com.landetia.fire.server.service.RadarViewService;
import com.landetia.fire.server.util.ControllerUtils;
import com.landetia.fire.service.RadarDataService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductDataValue;
import com.landetia.fire.shared.dto.ProductSource;
import com.landetia.fire.shared.dto.ProductSpecificParamKey;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.exception.ClientAuthenticationException;
import com.landetia.fire.shared.exception.ProductNotFoundException;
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
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/focus-webapp/api/v2/mobile-radar-view")
public class MobileRadarViewController {

    /**
     * Used only by the forecast endpoint, to record a product that could not be found.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(MobileRadarViewController.class);

    @Inject
    private RadarDataService radarDataService;

    @Inject
    private RadarSiteMetadataService radarSiteMetadataService;

    @Inject
    private ProductTimesService productTimesService;

    @Inject
    private RadarViewService radarViewService;

    /**
     * Supplies the transformer that maps coordinates from a product's native SRS to the SRS a WMS
     * caller asks for.
     */
    @Inject
    private GeoCoordinateTransformerFactory geoCoordinateTransformerFactory;

    /**
     * Flattens the site metadata three levels deep: source, then its types, then each type's
     * names, giving one map per name. For example, one source with two types of three names each
     * yields six entries. If there are no sources, the list is empty. The request argument is not
     * read.
     */
    @GetMapping("/products")
    public List<Object> getProducts(HttpServletRequest request) throws ClientAuthenticationException {

        RadarSiteMetadata meta = radarSiteMetadataService.getRadarSiteMetadata();

        List<Object> result = new ArrayList<>();
        for (ProductSource productSource : meta.getProductSources()) {
            SourceId productSourceId = productSource.getId();
            for (ProductType productType : meta.getProductTypes(productSourceId)) {
                for (String name : meta.getProductNames(productSourceId, productType)) {
                    Map<String, Object> obj = new HashMap<>();
                    // The SourceId object is stored as it is, while the type below is reduced to
                    // its value string, so the JSON mapper decides how the source appears.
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
     * Builds a selection without a time and passes it to ProductTimesService with both parsed
     * times, TIME and TIMESTAMP. The order and filtering of the returned list come from that
     * service, because nothing here sorts or filters.
     */
    @GetMapping("/times")
    public List<ProductTime> getProductTimesAscendingSince(HttpServletRequest request, @RequestParam("PRODUCTSOURCE") String productSourceId,
            @RequestParam("PRODUCTNAME") String productName, @RequestParam("PRODUCTTYPE") String productType,
            @RequestParam("TIME") String time, @RequestParam("TIMESTAMP") String timestamp) throws ClientAuthenticationException {

        DateTime dateTime = new DateTimeImpl(JxDateTimeBuilder.fromString(time));
        PregenProductSelection selection = new PregenProductSelection(new SourceId(productSourceId), new ProductType(productType), productName);

        return productTimesService.getProductTimes(selection, dateTime, new DateTimeImpl(JxDateTimeBuilder.fromString(timestamp)));
    }

    /**
     * Fetches one product by source, type, name and time, then reprojects it into the requested
     * SRS and bounding box at WIDTH by HEIGHT pixels. It encodes the result as a palette PNG and
     * writes the bytes straight to the response, which is why the method returns void.
     */
    @GetMapping("/wms")
    public void wms(HttpServletRequest request, HttpServletResponse resp, @RequestParam("WIDTH") int w, @RequestParam("HEIGHT") int h,
            @RequestParam("SRS") String srsCode, @RequestParam("BBOX") String bbox, @RequestParam("TIME") String time,
            @RequestParam("PRODUCTSOURCE") String productSourceId, @RequestParam("PRODUCTNAME") String productName,
            @RequestParam("PRODUCTTYPE") String productType) throws ProductNotFoundException, IOException, ClientAuthenticationException {

        Srs srs = new Srs(srsCode);
        DateTime dateTime = new DateTimeImpl(JxDateTimeBuilder.fromString(time));
        PregenProductKey productKey = new PregenProductKey(new SourceId(productSourceId), new ProductType(productType), productName, dateTime);

        RasterProduct rasterProduct = radarDataService.getProduct(productKey);
        // The transformer runs from the product's own raster SRS to the requested one, and that
        // direction is the one the reprojection expects.
        GeoCoordinateTransformer ct = geoCoordinateTransformerFactory.getCoordinateTransformer(rasterProduct.getRasterShape().getSrs(), srs);
        // BBOX is a comma-delimited string in the target SRS. With WIDTH=256 and HEIGHT=256, the
        // output raster is a 256 by 256 grid covering that box.
        RasterProduct reprojected = Reprojector.reprojectFast(rasterProduct, srs, ct, BoundingBox.fromCommaDelimited(bbox), new RasterSize(w, h));
        // Every product type is encoded with the same palette model.
        byte[] png = RasterImagePngUtils.convertRasterImageToPalettePng(reprojected.getRasterImage(), RasterImagePngUtils.TEST_PALETTE_MODEL);

        ControllerUtils.sendBytes(resp, MediaType.PNG, png);
    }

    /**
     * The product type is fixed to FCAST, so no PRODUCTTYPE parameter is taken. A missing product
     * gives an empty map and a logged warning rather than an error response.
     */
    @GetMapping("/products/fcast")
    public Map<String, Double> getFcastInfo(HttpServletRequest request, @RequestParam("PRODUCTNAME") String productName,
            @RequestParam("TIME") String time, @RequestParam("PRODUCTSOURCE") String productSourceId) throws ClientAuthenticationException {

        Map<String, Double> obj = new HashMap<>();
        RasterProduct fcast;
        try {
            fcast = radarDataService.getProduct(new PregenProductKey(new SourceId(productSourceId), new ProductType("FCAST"), productName,
                    new DateTimeImpl(JxDateTimeBuilder.fromString(time))));
            // Each key is added only when the product carries it. A product with speed but no
            // direction returns just SPEED.
            if (fcast.getProductSpecificInfo().containsKey(ProductSpecificParamKey.FCAST_SPEED)) {
                // The stored value is parsed with Double.valueOf, and a NumberFormatException from
                // a non-numeric value is not caught here.
                obj.put("SPEED", Double.valueOf(fcast.getProductSpecificInfo().get(ProductSpecificParamKey.FCAST_SPEED).getValue()));
            }
            if (fcast.getProductSpecificInfo().containsKey(ProductSpecificParamKey.FCAST_DIRECTION)) {
                obj.put("DIRECTION", Double.valueOf(fcast.getProductSpecificInfo().get(ProductSpecificParamKey.FCAST_DIRECTION).getValue()));
            }
        } catch (ProductNotFoundException e) {
            // The exception is joined into the message through its string form, so no stack trace
            // is logged.
            LOGGER.warn("Could not find product: " + e);
        }

        return obj;
    }

    /**
     * This overloads the PNG-rendering method's name; Spring tells the two apart by path. It
     * returns the product's value at one geographic point, leaving key lookup and sampling to
     * RadarViewService.
     */
    @GetMapping("/value")
    public ProductDataValue wms(HttpServletRequest request, @RequestParam("LAT") double lat, @RequestParam("LON") double lon,
            @RequestParam("TIME") String time, @RequestParam("PRODUCTSOURCE") String productSourceId,
            @RequestParam("PRODUCTNAME") String productName, @RequestParam("PRODUCTTYPE") String productType,
            @RequestParam("TIMESTAMP") String timestamp)
            throws ProductNotFoundException, ClientAuthenticationException {

        DateTime dateTime = new DateTimeImpl(JxDateTimeBuilder.fromString(time));
        PregenProductKey productKey = new PregenProductKey(new SourceId(productSourceId), new ProductType(productType), productName, dateTime);

        // LonLat takes longitude first, the reverse of the order in which LAT and LON are declared
        // above.
        LonLat lonLat = new LonLat(lon, lat);
        return radarViewService.getRasterValue(productKey, lonLat, new DateTimeImpl(JxDateTimeBuilder.fromString(timestamp)));
    }
}
