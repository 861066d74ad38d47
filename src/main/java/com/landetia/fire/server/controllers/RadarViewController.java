/*
 * Serves the RadarView client endpoints under /api. These return a product catalogue with optional
 * metadata, the mapping from data type to color scale, the available times for a product, and one
 * product image as a base64 string. The product endpoint chains three service calls in a fixed
 * order. It fetches the raster product, looks up the active color scale for that product's data
 * type, then builds an image key and fetches the image.
 */
package com.landetia.fire.server.controllers;

import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.util.shared.ColorScaleMappings;
import com.landetia.fire.server.dto.RadarSiteMetadata;
import com.landetia.fire.server.service.ColorScaleService;
import com.landetia.fire.server.service.ProductTimesService;
import com.landetia.fire.server.service.RadarSiteMetadataService;
import com.landetia.fire.server.service.RadarViewService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ImmutablePregenProductImageKey;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductSource;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Spring controller for method requests used by the RadarView clients.
 * 
 * 
 */
@Controller
public class RadarViewController {

    @Inject
    private ColorScaleService colorScaleService;
    @Inject
    private RadarViewService radarViewService;
    @Inject
    private RadarSiteMetadataService radarSiteMetadataService;
    @Inject
    private ProductTimesService productTimesService;

    /**
     * Provides all product-sources, product-types and names as an array of JSON
     * objects.
     */
    @RequestMapping("/api/products")
    @ResponseBody
    public List<Object> getProducts() {
        // This walks the same source, type and name nesting as the mobile catalogue, but uses
        // camelCase keys. Each entry also gets dataType, location and range when metadata exists
        // for that combination. An entry therefore has either three or six keys.
        final RadarSiteMetadata meta = radarSiteMetadataService.getRadarSiteMetadata();

        List<Object> result = new ArrayList<Object>();

        for (ProductSource productSource : meta.getProductSources()) {
            final SourceId productSourceId = productSource.getId();
            for (ProductType productType : meta.getProductTypes(productSourceId)) {
                for (String name : meta.getProductNames(productSourceId, productType)) {
                    PregenProductMetadata pm = meta.getProductMetadata(productSourceId, productType, name);
                    Map<String, Object> obj = new HashMap<String, Object>();
                    obj.put("productSource", productSource.getId());
                    obj.put("productType", productType.getValue());
                    obj.put("productName", name);
                    // A missing metadata record only drops the three extra keys; the entry is
                    // still added.
                    if (pm != null) {
                        obj.put("dataType", pm.getDataType());
                        obj.put("location", pm.getLocation());
                        obj.put("range", pm.getRange());
                    }
                    result.add(obj);
                }
            }
        }

        return result;
    }

    /**
     * Provides the color scale mapped to each data type.
     */
    @RequestMapping("/api/colors")
    @ResponseBody
    public Map<String, String> getColors() {

        Map<String, String> result = new HashMap<String, String>();

        // The mapping comes from ColorScaleMappings and not from ColorScaleService, so it does not
        // reflect the active scale that /api/product selects. Keys are converted with
        // DataType.toString().
        java.util.Map<DataType, String> cs = ColorScaleMappings.getColorScales();
        for (Map.Entry<DataType, String> e : cs.entrySet()) {
            result.put(e.getKey().toString(), e.getValue());
        }

        return result;
    }

    @RequestMapping("/api/times")
    @ResponseBody
    public List<ProductTime> getProductTimesAscendingSince(@RequestParam("productSource") String productSourceId,
            @RequestParam("productType") String productType,
            @RequestParam("productName") String productName,
            @RequestParam("time") String time,
            @RequestParam("timestamp") String timestamp) {
        // Both time strings are parsed with the same builder. The time string is the starting
        // point, and the timestamp is passed as the service's third argument.
        final DateTime dateTime = new DateTimeImpl(JxDateTimeBuilder.fromString(time));
        final PregenProductSelection selection =
                new PregenProductSelection(new SourceId(productSourceId), new ProductType(productType), productName);

        return productTimesService.getProductTimes(selection, dateTime, new DateTimeImpl(JxDateTimeBuilder
                .fromString(timestamp)));
    }

    @RequestMapping("/api/product")
    @ResponseBody
    public String product(@RequestParam("srs") String srsCode,
                    @RequestParam("time") String time,
                    @RequestParam("productSource") String productSourceId,
                    @RequestParam("productType") String productType,
                    @RequestParam("productName") String productName,
                    @RequestParam("timestamp") String timestamp) throws Exception {
        final Srs srs = new Srs(srsCode);
        // The product time is the one stored in the product and image keys.
        final DateTime productTime = new DateTimeImpl(JxDateTimeBuilder.fromString(time));
        final PregenProductKey productKey = new PregenProductKey(new SourceId(productSourceId),
                new ProductType(productType), productName, productTime);

        // The separate timestamp is passed to both radarViewService calls below, not placed in a
        // key.
        DateTimeImpl dateTime = new DateTimeImpl(JxDateTimeBuilder.fromString(timestamp));

        final RasterProduct rasterProduct = radarViewService.getRasterProduct(productKey, dateTime);
        // The color scale depends on the fetched product's data type, so the product must be
        // retrieved before the image key can be built.
        final ColorScaleId colorScaleId = colorScaleService.getActiveColorScale(rasterProduct
                .getDataType()).getId();
        // isBaseProduct is always true for images requested through this endpoint.
        final ImmutablePregenProductImageKey key = ImmutablePregenProductImageKey.builder()
                .productKey(productKey)
                .srs(srs)
                .colorScaleId(colorScaleId)
                .time(productTime)
                .isBaseProduct(true)
                .build();

        // Only the base64 string of the image is returned. Any exception from parsing or the
        // services leaves the method through its throws Exception clause.
        return radarViewService.getProductImage(key, dateTime).getBase64String();
    }
}
