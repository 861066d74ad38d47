/*
 * Serves radar data to the client: a flat catalogue of available products, the
 * data-type-to-color-scale table, the list of times for one product, and a rendered product image.
 * The catalogue walks the site metadata from source to type to name, making one map per product.
 * The time and image endpoints parse ISO-like strings with JxDateTimeBuilder into DateTimeImpl.
 * The image path first fetches the raster product to learn its data type, then picks the active
 * color scale for that type, then builds an image key and returns the image as Base64 text.
 */
package com.landetia.fire.server.spring.controller;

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

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/focus-webapp/api/v2/radar-view")
public final class RadarViewController
{
    @Inject
    private ColorScaleService colorScaleService;

    @Inject
    private RadarViewService radarViewService;

    @Inject
    private RadarSiteMetadataService radarSiteMetadataService;

    @Inject
    private ProductTimesService productTimesService;

    @GetMapping("/products")
    public List<Object> getProducts()
    {
        // The metadata is fetched once, and all three nested loops query this same object, so the
        // catalogue reflects one snapshot.
        RadarSiteMetadata meta = radarSiteMetadataService.getRadarSiteMetadata();

        List<Object> result = new ArrayList<>();
        // Each source, type and name combination yields one list entry. For example, two sources
        // each with one type holding three names produce six maps.
        for ( ProductSource productSource : meta.getProductSources() )
        {
            SourceId productSourceId = productSource.getId();

            for ( ProductType productType : meta.getProductTypes(productSourceId) )
            {
                for ( String name : meta.getProductNames(productSourceId, productType) )
                {
                    // Metadata may be missing for a product. In that case the map keeps only the
                    // three identifying keys and omits dataType, location and range.
                    PregenProductMetadata pm = meta.getProductMetadata(productSourceId, productType, name);

                    // A HashMap is used, so the key order in the serialized JSON object is not
                    // fixed.
                    Map<String, Object> obj = new HashMap<>();
                    // The source key holds the SourceId object itself, rendered however the JSON
                    // mapper serializes it, while the type key holds the plain string from
                    // getValue().
                    obj.put("productSource", productSource.getId());
                    obj.put("productType", productType.getValue());
                    obj.put("productName", name);

                    if ( pm != null )
                    {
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

    @GetMapping("/colors")
    public Map<String, String> getColors()
    {
        Map<String, String> result = new HashMap<>();

        // DataType keys become strings through toString so the response is a string-keyed JSON
        // object. If two keys rendered the same string, the one iterated later would overwrite the
        // earlier.
        for ( Map.Entry<DataType, String> e : ColorScaleMappings.getColorScales().entrySet() )
            result.put(e.getKey().toString(), e.getValue());

        return result;
    }

    @GetMapping("/times")
    public List<ProductTime> getProductTimesAscendingSince(
        @RequestParam("productSource") String productSourceId,
        @RequestParam("productType") String productType,
        @RequestParam("productName") String productName,
        @RequestParam("time") String time,
        @RequestParam("timestamp") String timestamp
    )
    {
        // The reference time and the separate timestamp are both parsed from strings, and a parse
        // failure ends the request before the service is called.
        DateTime dateTime = new DateTimeImpl(JxDateTimeBuilder.fromString(time));

        // The selection names a product without a time; the time goes in as a separate argument.
        PregenProductSelection selection = new PregenProductSelection(
            new SourceId(productSourceId),
            new ProductType(productType),
            productName
        );

        return productTimesService.getProductTimes(
            selection,
            dateTime,
            new DateTimeImpl(JxDateTimeBuilder.fromString(timestamp))
        );
    }

    @GetMapping("/product")
    public String product(
        @RequestParam("srs") String srsCode,
        @RequestParam("time") String time,
        @RequestParam("productSource") String productSourceId,
        @RequestParam("productType") String productType,
        @RequestParam("productName") String productName,
        @RequestParam("timestamp") String timestamp
    ) throws Exception
    {
        Srs srs = new Srs(srsCode);

        DateTime productTime = new DateTimeImpl(JxDateTimeBuilder.fromString(time));
        // The same parsed productTime goes into this key and again into the image key's time field
        // below.
        PregenProductKey productKey = new PregenProductKey(new SourceId(productSourceId), new ProductType(productType), productName, productTime);

        // The timestamp is passed both to getRasterProduct and to getProductImage.
        DateTimeImpl dateTime = new DateTimeImpl(JxDateTimeBuilder.fromString(timestamp));
        // The raster product is fetched first because the color scale choice below depends on its
        // data type.
        RasterProduct rasterProduct = radarViewService.getRasterProduct(productKey, dateTime);

        // The active color scale for that data type supplies the id that determines how the image
        // is colored.
        ColorScaleId colorScaleId = colorScaleService.getActiveColorScale(rasterProduct.getDataType()).getId();

        // The image key is always marked as a base product here.
        ImmutablePregenProductImageKey key = ImmutablePregenProductImageKey.builder()
            .productKey(productKey)
            .srs(srs)
            .colorScaleId(colorScaleId)
            .time(productTime)
            .isBaseProduct(true)
            .build();

        // The image is returned as Base64 text in the response body rather than as binary content.
        return radarViewService.getProductImage(key, dateTime).getBase64String();
    }
}
