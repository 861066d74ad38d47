/*
 * Exposes radar site lists, product catalogues, product images, product metadata and raster-value
 * lookups to the browser client over GWT RPC by implementing RadarViewServiceGwt. Each method
 * forwards its arguments unchanged to the injected RadarViewService and returns its result, so all
 * filtering, lookup and rendering happen in that service. A ProductNotFoundException thrown by the
 * service passes through to the caller as declared. The servlet holds no state beyond the injected
 * service reference. Five methods carry @Timed so that Dropwizard Metrics instrumentation, where
 * it is wired in, can record their call timings.
 */
package com.landetia.fire.server.gwt.servlet;

import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.server.service.RadarViewService;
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
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.shared.rpc.RadarViewServiceGwt;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class RadarViewServiceGwtServlet extends XsrfProtectedBaseGWTService implements RadarViewServiceGwt
{
  /**
   * The dependency-injection container fills this in after construction; an instance created with
   * new outside the container keeps it null, and every call then fails with a
   * NullPointerException.
   */
  @Inject
  private RadarViewService radarViewService;

  /**
   * The site and catalogue getters return exactly what the service returns, with no caching or
   * copying here, so each repeated call costs one service call.
   */
  @Override
  public List<RadarSite> getSites()
  {
    return radarViewService.getSites();
  }

  @Override
  public SitesProducts getSitesAndProducts()
  {
    return radarViewService.getSitesAndProducts();
  }

  @Override
  public SitesProducts getAllSitesAndProducts()
  {
    return radarViewService.getAllSitesAndProducts();
  }

  /**
   * All six flags are plain booleans forwarded by position, so the argument order must match the
   * service signature exactly; swapping two of them still compiles but silently changes the filter
   * that is applied.
   */
  @Override
  public SitesProducts getAllSitesAndProductsFiltered(
  		Set<DataType> allowedDatatypes, Set<ProductType> allowedProductTypes,
  		boolean hasLiveProducts, boolean hasWmsProducts, boolean hasNowcast, boolean hasLightningProducts,
  		boolean hasNetworkHealth, boolean hasComposites)
  {
    return radarViewService.getAllSitesAndProductsFiltered(allowedDatatypes, allowedProductTypes,
    		hasLiveProducts, hasWmsProducts, hasNowcast, hasLightningProducts, hasNetworkHealth, hasComposites);
  }

  @Override
  public SitesProducts getSitesAndProductsFiltered(
  		Set<DataType> allowedDataTypes, Set<ProductType> allowedProductTypes)
  {
    return radarViewService.getSitesAndProductsFiltered(allowedDataTypes, allowedProductTypes);
  }
  
  /**
   * Takes the same two filter sets as getSitesAndProductsFiltered but calls a separate service
   * method, so any difference in the result comes entirely from the service.
   */
  @Override
  public SitesProducts getSitesAndProductsFilteredNoLive(Set<DataType> allowedDataTypes,
  		Set<ProductType> allowedProductTypes)
  {
    return radarViewService.getSitesAndProductsFilteredNoLive(allowedDataTypes, allowedProductTypes);
  }
  
  @Override
  public SitesProducts getAllSitesAndProductsFilteredNoComposites()
  {
    return radarViewService.getAllSitesAndProductsFilteredNoComposites();
  }
  
  @Override
  public NonMapProductImage getNonMapProductImage(NonMapProductImageKey imageKey)
      throws ProductNotFoundException
  {
    return radarViewService.getNonMapProductImage(imageKey);
  }

  /**
   * getProductInfo is keyed by a PregenProductKey and getProductInfoForScan by a ScanKey; both
   * pass the end time through without checking it.
   */
  @Override
  public ProductSpecificInfo getProductInfo(PregenProductKey productKey, DateTime endTime)
      throws ProductNotFoundException
  {
    return radarViewService.getProductInfo(productKey, endTime);
  }

  @Override
  public ProductSpecificInfo getProductInfoForScan(ScanKey scanKey, DateTime endTime)
      throws ProductNotFoundException
  {
    return radarViewService.getProductInfoForScan(scanKey, endTime);
  }

  /**
   * Declares ProductNotFoundException, so the service's checked exception reaches the GWT client
   * as a typed failure instead of being wrapped here.
   */
  @Override
  @Timed
  public ProductImage getProductImage(ProductImageKey productImageKey, DateTime endTime)
      throws ProductNotFoundException
  {
    return radarViewService.getProductImage(productImageKey, endTime);
  }

  /**
   * The only timed method that declares no checked exception, so any failure in the service
   * reaches the client as an unchecked failure.
   */
  @Override
  @Timed
  public PregenProductMetadata getProductMetadata(ProductSelection productSelection)
  {
    return radarViewService.getProductMetadata(productSelection);
  }

  /**
   * Looks up the product value at a single longitude/latitude point for the given time; this
   * method does not check lonLat or time for null.
   */
  @Override
  @Timed
  public ProductDataValue getRasterValue(ProductKey productKey, LonLat lonLat, DateTime time) throws ProductNotFoundException
  {
    return radarViewService.getRasterValue(productKey, lonLat, time);
  }

  /**
   * Takes a ProductKey and an explicit time, whereas the live variant below takes a
   * LiveRasterProductImageKey and no time; both pass the spatial reference and the box straight
   * through without validation.
   */
  @Override
  @Timed
  public List<GeoPoint> getBoundingBoxHitLocations(ProductKey productKey, Srs srsName,
      BoundingBox boundingBox, DateTime time) throws ProductNotFoundException
  {
    return radarViewService.getBoundingBoxHitLocations(productKey, srsName, boundingBox, time);
  }

  @Override
  @Timed
  public List<GeoPoint> getLiveBoundingBoxHitLocations(LiveRasterProductImageKey productKey, Srs srsName,
      BoundingBox boundingBox) throws ProductNotFoundException
  {
    return radarViewService.getLiveBoundingBoxHitLocations(productKey, srsName, boundingBox);
  }

  @Override
  public RasterProduct getRasterProduct(ProductKey productKey, DateTime time)
      throws ProductNotFoundException
  {
    return radarViewService.getRasterProduct(productKey, time);
  }

  /**
   * Unlike getRasterProduct, this method takes a PregenProductKey and a size hint instead of a
   * time.
   */
  @Override
  public RasterProduct getRasterProductWithSize(PregenProductKey productKey, RasterSize rasterSizeHint)
      throws ProductNotFoundException
  {
    return radarViewService.getRasterProductWithSize(productKey, rasterSizeHint);
  }
}
