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
 * Async interface corresponding to {@link RadarViewServiceGwt}.
 *
 */
public interface RadarViewServiceGwtAsync
{

  /**
   * @see RadarViewServiceGwt#getSites()
   */
  void getSites(AsyncCallback<List<RadarSite>> async);

  /**
   * @see RadarViewServiceGwt#getSitesAndProducts()
   */
  void getSitesAndProducts(AsyncCallback<SitesProducts> async);

  /**
   * @see RadarViewServiceGwt#getAllSitesAndProducts()
   */
  void getAllSitesAndProducts(AsyncCallback<SitesProducts> async);

  /**
   * @see RadarViewServiceGwt#getAllSitesAndProductsFiltered(Set, Set, boolean, boolean, boolean,
   *      boolean, boolean, boolean)
   */
  void getAllSitesAndProductsFiltered(Set<DataType> dataTypes, Set<ProductType> productTypes,
      boolean includeNoWarningProducts, boolean includeSinglePoints,
      boolean includeNoProjectionProducts, boolean includeSingleSiteProjectionProducts,
      boolean includeMultiSiteProjectionProducts, boolean includeDeletedSites,
      AsyncCallback<SitesProducts> async);

  /**
   * @see RadarViewServiceGwt#getSitesAndProductsFiltered(Set, Set)
   */
  void getSitesAndProductsFiltered(Set<DataType> dataTypes, Set<ProductType> productTypes,
      AsyncCallback<SitesProducts> async);


  /**
   * @see RadarViewServiceGwt#getAllSitesAndProductsFilteredNoComposites()
   */
  void getAllSitesAndProductsFilteredNoComposites(AsyncCallback<SitesProducts> callback);

  /**
   * @see RadarViewServiceGwt#getSitesAndProductsFilteredNoLive(Set, Set)
   */
  void getSitesAndProductsFilteredNoLive(Set<DataType> dataTypes, Set<ProductType> productTypes,
      AsyncCallback<SitesProducts> async);

  /**
   * @see RadarViewServiceGwt#getProductImage(ProductImageKey, DateTime)
   */
  void getProductImage(ProductImageKey productKey, DateTime time,
      AsyncCallback<ProductImage> async);

  /**
   * @see RadarViewServiceGwt#getNonMapProductImage(NonMapProductImageKey)
   */
  void getNonMapProductImage(NonMapProductImageKey productKey,
      AsyncCallback<NonMapProductImage> async);

  /**
   * @see RadarViewServiceGwt#getProductInfo(PregenProductKey, DateTime)
   */
  void getProductInfo(PregenProductKey productKey, DateTime typeOrTime,
      AsyncCallback<ProductSpecificInfo> async);

  /**
   * @see RadarViewServiceGwt#getProductInfoForScan(ScanKey, DateTime)
   */
  void getProductInfoForScan(ScanKey scanKey, DateTime typeOrTime,
      AsyncCallback<ProductSpecificInfo> async);

  /**
   * @see RadarViewServiceGwt#getProductMetadata(ProductSelection)
   */
  void getProductMetadata(ProductSelection productSelection,
      AsyncCallback<PregenProductMetadata> async);

  /**
   * @see RadarViewServiceGwt#getRasterProduct(ProductKey, DateTime)
   */
  void getRasterProduct(ProductKey productKey, DateTime networkIdOrTime,
      AsyncCallback<RasterProduct> async);

  /**
   * @see RadarViewServiceGwt#getRasterProductWithSize(PregenProductKey, RasterSize)
   */
  void getRasterProductWithSize(PregenProductKey productKey, RasterSize rasterSize, AsyncCallback<RasterProduct> async);

  /**
   * @see RadarViewServiceGwt#getRasterValue(ProductKey, LonLat, DateTime)
   */
  void getRasterValue(ProductKey productKey, LonLat location, DateTime networkIdOrTime,
      AsyncCallback<ProductDataValue> async);

  /**
   * @see RadarViewServiceGwt#getBoundingBoxHitLocations(ProductKey, Srs,
   *      BoundingBox, DateTime)
   */
  void getBoundingBoxHitLocations(ProductKey productKey, Srs bboxSrid, BoundingBox bounds,
      DateTime networkIdOrTime, AsyncCallback<List<GeoPoint>> async);

  /**
   * @see RadarViewServiceGwt#getLiveBoundingBoxHitLocations(LiveRasterProductImageKey, Srs,
   *      BoundingBox)
   */
  void getLiveBoundingBoxHitLocations(LiveRasterProductImageKey productKey, Srs bboxSrid,
      BoundingBox bounds, AsyncCallback<List<GeoPoint>> async);


}
