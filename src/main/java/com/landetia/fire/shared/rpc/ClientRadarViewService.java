package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.NonMapProductImage;
import com.landetia.fire.shared.dto.NonMapProductImageKey;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.ProductDataValue;
import com.landetia.fire.shared.dto.ProductImage;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductKey;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.ScanKey;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.List;
import java.util.Set;

/**
 * GWT client side interface for {@link RadarViewService}.
 *
 */
public interface ClientRadarViewService {

    /**
     * Returns a plain list of radar sites, without the product mapping that getSitesAndProducts
     * returns.
     */
    void getSites(AsyncCallback<List<RadarSite>> callback);

    /**
     * Gets site and product map. Contains sites and all products or all providers with products only.
     * Filters providers with enabled products only.
     *
     * @param callback callback {@link AsyncCallback}
     */
    void getSitesAndProducts(AsyncCallback<SitesProducts> callback);

    /**
     * Same result type as getSitesAndProducts, but it does not state the enabled-products
     * filtering described there.
     */
    void getAllSitesAndProducts(AsyncCallback<SitesProducts> callback);

    /**
     * Gets site and product map , with filters applied to the data types and product types
     * Contains sites and all products or all providers with products only
     *
     * @param callback callback {@link AsyncCallback}
     */
    void getAllSitesAndProductsFiltered(Set<DataType> dataTypes, Set<ProductType> productTypes,
            boolean nowcasting,
            boolean signatures,
            boolean compositesOnly,
            boolean uwn,
            boolean synth,
            boolean motion,
            AsyncCallback<SitesProducts> callback);

    /**
     * Gets site and product map. Use filters to remove datatypes and product types
     * Filters providers with enabled products only.
     *
     * @param callback callback {@link AsyncCallback}
     */
    void getSitesAndProductsFiltered(Set<DataType> dataTypes, Set<ProductType> productTypes,
            AsyncCallback<SitesProducts> callback);

    /**
     * Gets site and product map, removing composites and live data.
     * Filters providers with enabled products only.
     *
     * @param callback callback {@link AsyncCallback}
     */
    void getAllSitesAndProductsFilteredNoComposites(AsyncCallback<SitesProducts> callback);

    /**
     * Gets site and product map, removing  live data.
     * Use filters to remove datatypes and product types
     * Filters providers with enabled products only
     *
     * @param callback callback {@link AsyncCallback}
     */
    void getSitesAndProductsFilteredNoLive(Set<DataType> dataTypes, Set<ProductType> productTypes,
            AsyncCallback<SitesProducts> callback);

    /**
     * Gets product image.
     *
     * @param imageKey {@link ProductImageKey} for product
     * @param currentTime {@link DateTime} of current time
     * @param callback callback {@link AsyncCallback}
     */
    void getProductImage(ProductImageKey imageKey, DateTime currentTime, AsyncCallback<ProductImage> callback);

    /**
     * For products not drawn on the map. It takes its own key type and returns a
     * NonMapProductImage instead of a ProductImage.
     */
    void getNonMapProductImage(NonMapProductImageKey imageKey, AsyncCallback<NonMapProductImage> callback);

    /**
     * Info for a pregenerated product. getProductInfoForScan below returns the same type keyed by
     * a scan.
     */
    void getProductInfo(PregenProductKey productKey, DateTime currentTime,
                        AsyncCallback<ProductSpecificInfo> callback);

    void getProductInfoForScan(ScanKey scanKey, DateTime currentTime,
                               AsyncCallback<ProductSpecificInfo> callback);

    /**
     * Metadata is looked up by selection, not by a product key, so no current time is passed.
     */
    void getProductMetadata(ProductSelection selection, AsyncCallback<PregenProductMetadata> callback);

    /**
     * Takes any ProductKey plus the current time. The sized variant below accepts only a
     * PregenProductKey and no time.
     */
    void getRasterProduct(ProductKey productKey, DateTime currentTime,
            AsyncCallback<RasterProduct> callback);

    void getRasterProductWithSize(PregenProductKey productKey, RasterSize rasterSize,
            AsyncCallback<RasterProduct> callback);

    /**
     * Gets data value for wanted location of given {@link RasterProduct}.
     *
     * @param productKey {@link ProductKey}
     * @param lonLat {@link LonLat} of the wanted location
     * @param currentTime {@link DateTime} of current time
     * @param callback callback {@link AsyncCallback}
     */
    void getRasterValue(ProductKey productKey, LonLat lonLat, DateTime currentTime,
            AsyncCallback<ProductDataValue> callback);

    /**
     * Gets locations of points having value for the given area.
     *
     * @param productKey {@link ProductKey}
     * @param areaSrs {@link Srs} id of the given {@link BoundingBox}
     * @param boundingBox the {@link BoundingBox} of the wanted area
     * @param currentTime {@link DateTime} of current time
     * @param callback callback {@link AsyncCallback}
     */
    void getBoundingBoxHitLocations(
            ProductKey productKey, Srs areaSrs, BoundingBox boundingBox,
            DateTime currentTime, AsyncCallback<List<GeoPoint>> callback);

    /**
     * Live counterpart of getBoundingBoxHitLocations. The live image key takes the place of the
     * product key and the current time.
     */
    void getLiveBoundingBoxHitLocations(
            LiveRasterProductImageKey imageKey, Srs areaSrs, BoundingBox boundingBox,
            AsyncCallback<List<GeoPoint>> callback);
}
