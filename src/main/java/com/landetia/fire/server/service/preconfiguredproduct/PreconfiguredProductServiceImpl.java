/*
 * Turns a stored preconfigured product into a raster image along one of two paths, chosen by the
 * product's type. The live path builds a scan key and an image key from the product's bounding
 * box, size, SRS, task and options plus the requested scan time. It then asks a factory for a
 * generator for that key and renders through the live WMS service. The pregen path builds a key
 * from source, name, task and time, fetches the stored product at the configured pixel size and
 * reprojects it to web Mercator. Both paths refuse a null product or a product of the other type.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.product.LiveRasterProductGenerator;
import com.landetia.fire.server.service.LiveProductGeneratorFactory;
import com.landetia.fire.server.service.RadarViewService;
import com.landetia.fire.server.service.ReprojectorService;
import com.landetia.fire.server.service.WmsServiceLiveProduct;
import com.landetia.fire.server.service.eventsandalerts.WarningPlanException;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ImmutableLiveRasterProductImageKey;
import com.landetia.fire.shared.dto.ImmutableLiveScanKey;
import com.landetia.fire.shared.dto.ImmutableRasterImageWithTime;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductTime;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.dto.RasterImageWithTime;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.ScanKey;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProduct;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductOptions;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service(value = "preconfiguredProductService")
public class PreconfiguredProductServiceImpl implements PreconfiguredProductService {
    private static final Logger LOGGER = LoggerFactory.getLogger(PreconfiguredProductServiceImpl.class);
    /**
     * Compared with the product's type ignoring case, so live or Pregen also match.
     */
    private static final String LIVE = "LIVE";
    private static final String PREGEN = "PREGEN";

    @Inject
    private LiveProductGeneratorFactory productGeneratorFactory;
    @Inject
    private WmsServiceLiveProduct wmsServiceLiveProduct;
    @Inject
    private RadarViewService radarViewService;
    @Inject
    private ReprojectorService reprojectorService;

    /**
     * The scan id, hash and time all come from productTime, while the product's task fills the
     * scan key's task name. A missing product or wrong type raises WarningPlanException. So does a
     * ProductNotFoundException from generation, which is wrapped in it as the cause.
     */
    @Override
    public RasterImageWithTime getLiveRaster(PreconfiguredProduct preconfiguredProduct, LiveProductTime productTime) {
        if (preconfiguredProduct == null) {
            throw new WarningPlanException("Cannot get live raster for null PreconfiguredProduct");
        } else if (!preconfiguredProduct.getProductType().equalsIgnoreCase(LIVE)) {
            throw new WarningPlanException("Live PreconfiguredProduct handling only");
        }

        SourceId sourceId = new SourceId(preconfiguredProduct.getSourceId());
        PreconfiguredProductOptions options = preconfiguredProduct.getPreconfProductOptions();
        RasterShape rasterShape = new RasterShape(
                preconfiguredProduct.getPreconfBoundingBox().getBoundingBox(),
                new RasterSize(preconfiguredProduct.getWidthPx(), preconfiguredProduct.getHeightPx()),
                new Srs(preconfiguredProduct.getSrs()));
        // One time value is set on both the scan key and the image key, so the two always agree.
        DateTime time = productTime.getTime();
        ScanKey scanKey = ImmutableLiveScanKey.builder()
                .sourceId(sourceId)
                .scanId(productTime.getScanId())
                .scanHash(productTime.getScanHash())
                .taskName(preconfiguredProduct.getTask())
                .time(time)
                .build();
        // The image key is marked as a base product and carries the stored options object.
        // Together with the shape and scan key, this is all the generator factory is given.
        LiveRasterProductImageKey prodImageKey = ImmutableLiveRasterProductImageKey.builder()
                .time(time)
                .scanKey(scanKey)
                .isBaseProduct(true)
                .colorScaleId(new ColorScaleId("mock"))
                .rasterShape(rasterShape)
                .options(options.getOptions())
                .build();

        try {
            LiveRasterProductGenerator generator = productGeneratorFactory.getGenerator(prodImageKey);
            RasterImage raster = wmsServiceLiveProduct.getRaster(prodImageKey, generator);
            // A null render is returned as null rather than raised, so callers must handle it;
            // otherwise the image is paired with the requested time.
            if (raster == null) {
                return null;
            }
            return  ImmutableRasterImageWithTime.builder()
                    .rasterImage(raster)
                    .productTime(productTime)
                    .build();
        } catch (ProductNotFoundException pnfEx) {
            throw new WarningPlanException("Error fetching product.", pnfEx);
        }
    }

    /**
     * Unlike the live path, a ProductNotFoundException here becomes a
     * PreconfiguredProductException, while the null and type checks still raise
     * WarningPlanException.
     */
    @Override
    public RasterProduct getPregenRaster(PreconfiguredProduct preconfiguredProduct, PregenProductTime productParam) {
        if (preconfiguredProduct == null) {
            throw new WarningPlanException("Cannot get pregen raster for null PreconfiguredProduct");
        } else if (!preconfiguredProduct.getProductType().equalsIgnoreCase(PREGEN)) {
            throw new WarningPlanException("Pregen PreconfiguredProduct only");
        }

        SourceId sourceId = new SourceId(preconfiguredProduct.getSourceId());
        // The product's name serves as the product type and its task as the product name; for a
        // product named X with task Y, the key is (source, X, Y, time).
        ProductType productType = new ProductType(preconfiguredProduct.getName());
        String productName = preconfiguredProduct.getTask();
        DateTime time = productParam.getTime();
        PregenProductKey productKey = new PregenProductKey(sourceId, productType, productName, time);
        RasterSize rasterSize = new RasterSize(preconfiguredProduct.getWidthPx(), preconfiguredProduct.getHeightPx());
        try {
            // The size is applied when fetching, before reprojection to WEB_MERCATOR, which is the
            // SRS every pregen result is returned in.
            RasterProduct product = radarViewService.getRasterProductWithSize(productKey, rasterSize);
            product = reprojectorService.reproject(product, Srs.WEB_MERCATOR);
            return product;
        } catch (ProductNotFoundException pnfEx) {
            throw new PreconfiguredProductException("Error fetching product.", pnfEx);
        }
    }
}
