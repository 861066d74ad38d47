/*
 * Forwards every radar-view request from client code to the GWT RPC proxy held in the single
 * field, passing each argument and the callback on unchanged and in the same order. No method
 * computes, filters, caches or checks anything itself; each returns as soon as the call is handed
 * over, and the result or failure reaches the caller later through the supplied AsyncCallback.
 * Nothing here chains or queues calls, so two requests issued back to back may complete in either
 * order, and a caller that needs one result before making the next request must start that request
 * from the first callback.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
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
 * Client proxy for calling _RemoteService_ classes.
 */
public final class ClientRadarViewServiceImpl implements ClientRadarViewService {

    /**
     * GWT.create uses deferred binding to produce an asynchronous proxy for the
     * RadarViewServiceGwt remote interface, and that proxy is what the field's Async type
     * describes; it is built once per instance and every method of this class sends through it.
     */
    private final RadarViewServiceGwtAsync service =
            (RadarViewServiceGwtAsync) GWT.create(RadarViewServiceGwt.class);

    @Override
    public void getSites(AsyncCallback<List<RadarSite>> asyncCallback) {
        service.getSites(asyncCallback);
    }

    @Override
    public void getSitesAndProducts(AsyncCallback<SitesProducts> asyncCallback) {
        service.getSitesAndProducts(asyncCallback);
    }

    @Override
    public void getAllSitesAndProducts(AsyncCallback<SitesProducts> asyncCallback) {
        service.getAllSitesAndProducts(asyncCallback);
    }

    /**
     * The two sets and six booleans are passed by position, and because the flags all share one
     * type, swapping two of them still compiles, so their order here must match the async
     * interface's declaration exactly.
     */
    @Override
    public void getAllSitesAndProductsFiltered(Set<DataType> allowedDatatypes,
                                        Set<ProductType> allowedProductTypes,
                                        boolean hasLiveProducts, boolean hasWmsProducts, boolean hasNowcast, boolean hasLightningProducts, boolean hasNetworkHealth, boolean hasComposites,
                                        AsyncCallback<SitesProducts> asyncCallback) {
        service.getAllSitesAndProductsFiltered(allowedDatatypes, allowedProductTypes, hasLiveProducts, hasWmsProducts, hasNowcast, hasLightningProducts, hasNetworkHealth, hasComposites, asyncCallback);
    }
    /**
     * Takes only the two type sets and no feature flags; the filtered variants in this class
     * differ only in which remote method they reach, since none of them filters anything locally.
     */
    @Override
    public void getSitesAndProductsFiltered(Set<DataType> allowedDatatypes,
                                        Set<ProductType> allowedProductTypes,
                                        AsyncCallback<SitesProducts> asyncCallback) {
        service.getSitesAndProductsFiltered(allowedDatatypes, allowedProductTypes, asyncCallback);
    }

    @Override
    public void getAllSitesAndProductsFilteredNoComposites(AsyncCallback<SitesProducts> asyncCallback) {
        service.getAllSitesAndProductsFilteredNoComposites(asyncCallback);
    }
    
    @Override
    public void getSitesAndProductsFilteredNoLive(
        Set<DataType> allowedDatatypes,
        Set<ProductType> allowedProductTypes,
        AsyncCallback<SitesProducts> asyncCallback) {
        service.getSitesAndProductsFilteredNoLive(allowedDatatypes, allowedProductTypes, asyncCallback);
    }    

    /**
     * The key and the end time are separate arguments, so the same key can be requested for
     * different times without building a new key.
     */
    @Override
    public void getProductImage(ProductImageKey key, DateTime endTime, AsyncCallback<ProductImage> asyncCallback) {
        service.getProductImage(key, endTime, asyncCallback);
    }
    @Override
    public void getNonMapProductImage(NonMapProductImageKey key, AsyncCallback<NonMapProductImage> asyncCallback) {
        service.getNonMapProductImage(key, asyncCallback);
    }
    @Override
    public void getProductInfo(PregenProductKey key, DateTime timestamp, AsyncCallback<ProductSpecificInfo> asyncCallback) {
        service.getProductInfo(key, timestamp, asyncCallback);
    }
    @Override
    public void getProductInfoForScan(ScanKey scanKey, DateTime endTime, AsyncCallback<ProductSpecificInfo> asyncCallback) {
        service.getProductInfoForScan(scanKey, endTime, asyncCallback);
    }
    @Override
    public void getProductMetadata(ProductSelection productSelection, AsyncCallback<PregenProductMetadata> asyncCallback) {
        service.getProductMetadata(productSelection, asyncCallback);
    }

    @Override
    public void getRasterProduct(ProductKey productKey, DateTime timestamp, AsyncCallback<RasterProduct> asyncCallback) {
        service.getRasterProduct(productKey, timestamp, asyncCallback);
    }
    /**
     * Takes a PregenProductKey with a RasterSize hint instead of a timestamp, unlike
     * getRasterProduct above, which takes a ProductKey and a DateTime.
     */
    @Override
    public void getRasterProductWithSize(PregenProductKey productKey, RasterSize rasterSizeHint, AsyncCallback<RasterProduct> asyncCallback) {
        service.getRasterProductWithSize(productKey, rasterSizeHint, asyncCallback);
    }
    /**
     * The position to sample is a LonLat sent together with a timestamp, and the answer comes back
     * as one ProductDataValue in the callback.
     */
    @Override
    public void getRasterValue(ProductKey key, LonLat lonLat, DateTime timestamp, AsyncCallback<ProductDataValue> asyncCallback) {
        service.getRasterValue(key, lonLat, timestamp, asyncCallback);
    }

    /**
     * The Srs is forwarded untouched next to the bounding box; this class does no reprojection,
     * and the matching points arrive as a List of GeoPoint.
     */
    @Override
    public void getBoundingBoxHitLocations(ProductKey key, Srs srs, BoundingBox boundingBox, DateTime timestamp, AsyncCallback<List<GeoPoint>> asyncCallback) {
        service.getBoundingBoxHitLocations(key, srs, boundingBox, timestamp, asyncCallback);
    }
    /**
     * The live variant identifies the product with a LiveRasterProductImageKey and sends no
     * timestamp, whereas the method above also needs a DateTime.
     */
    @Override
    public void getLiveBoundingBoxHitLocations(LiveRasterProductImageKey key, Srs srs, BoundingBox boundingBox, AsyncCallback<List<GeoPoint>> asyncCallback) {
        service.getLiveBoundingBoxHitLocations(key, srs, boundingBox, asyncCallback);
    }

}
