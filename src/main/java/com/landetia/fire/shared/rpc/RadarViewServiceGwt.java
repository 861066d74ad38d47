package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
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
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.List;
import java.util.Set;

/**
 * Main service for viewing Sigmet radar data.
 *
 */
@RemoteServiceRelativePath("../rpc/RadarViewServiceGwt")
public interface RadarViewServiceGwt extends RemoteService
{

  /**
   * Retrieve list of all radar sites
   *
   * @return radar sites
   */
  List<RadarSite> getSites();

  /**
   * Retrieve all radar sites, and only available products (e.g excluding composites)
   *
   * @return sites and associated available products
   */
  SitesProducts getSitesAndProducts();

  /**
   * Retrieve all radar sites, and pregen products
   *
   * @return sites and associated pregen products
   */
  SitesProducts getAllSitesAndProducts();

  /**
   * Retrieve all radar sites, and pregen products after filtering in only the specified
   * DataTypes, ProductTypes, event warnings, projection types, projection sites, and whether
   * deleted sites should be included.
   *
   * @return sites and associated pregen products after filtering in only the specified
   *         DataTypes, ProductTypes, event warnings, projection types, projection sites, and
   *         whether deleted sites should be included.
   */
  SitesProducts getAllSitesAndProductsFiltered(Set<DataType> dataTypes,
      Set<ProductType> productTypes, boolean includeNoWarningProducts, boolean includeSinglePoints,
      boolean includeNoProjectionProducts, boolean includeSingleSiteProjectionProducts,
  boolean includeMultiSiteProjectionProducts, boolean includeDeletedSites);

  /**
   * Retrieve all radar sites, and only the available products (i.e., products for which there
   * are current scans available).
   *
   * @return current sites and products
   */
  SitesProducts getSitesAndProductsFiltered(Set<DataType> dataTypes,
                                            Set<ProductType> productTypes);

  /**
   * Retrieve all radar sites, and pregen products/scantypes which can be turned off
   *
   * @return sites and associated pregen products that can be turned off
   */
  SitesProducts getAllSitesAndProductsFilteredNoComposites();

  /**
   * Like {@link #getSitesAndProductsFiltered(Set, Set)}, but filter out DataTypes, ProductTypes,
   * and site-products for which the user has no live subscriptions.
   */
  SitesProducts getSitesAndProductsFilteredNoLive(Set<DataType> dataTypes,
      Set<ProductType> productTypes);

  /**
   * Get radar product for site, scan and product type at network ID and offset time.
   *
   * @param productKey
   * @param time network ID (url) or offset time (hours)
   * @return image file
   *
   * @throws ProductNotFoundException if no product was found for the above options
   */
  ProductImage getProductImage(ProductImageKey productKey, DateTime time)
      throws ProductNotFoundException;

  /**
   * Get the product image for a non-map product. These have no geo-reference like live or most
   * pregen products. Examples are wind profiles and time series.
   *
   * @param productKey
   * @return image file
   *
   * @throws ProductNotFoundException if no product was found for the above options
   */
  NonMapProductImage getNonMapProductImage(NonMapProductImageKey productKey)
      throws ProductNotFoundException;

  /**
   * Get product information
   *
   * @param productKey
   * @param typeOrTime product type or offset time (hours)
   * @return product information
   *
   * @throws ProductNotFoundException if no products were found for the above options
   */
  ProductSpecificInfo getProductInfo(PregenProductKey productKey, DateTime typeOrTime)
      throws ProductNotFoundException;

  /**
   * Get the product information for a product generated from the given scan and one of the
   * base products. Composites not supported.
   *
   * @param scanKey
   * @param typeOrTime product type or offset time (hours)
   * @return product information
   *
   * @throws ProductNotFoundException if no products were found for the above options
   */
  ProductSpecificInfo getProductInfoForScan(ScanKey scanKey, DateTime typeOrTime)
      throws ProductNotFoundException;

  /**
   * Get the product metadata
   *
   * @param selection
   * @return product metadata
   */
  PregenProductMetadata getProductMetadata(ProductSelection selection);

  /**
   * Get the count for a site, scan and product type at a network ID
   *
   * @param productKey
   * @param networkId network ID (url)
   * @return raster product file
   */
  RasterProduct getRasterProduct(ProductKey productKey, DateTime networkId)
      throws ProductNotFoundException;

  /**
   * Get a pre-gen raster product where size is explicitly specified (for bounding box).
   *
   * @param productKey
   * @param rasterSize
   * @throws ProductNotFoundException
   */
  RasterProduct getRasterProductWithSize(PregenProductKey productKey, RasterSize rasterSize)
      throws ProductNotFoundException;

  /**
   * Get raster value for a site, scan, product key & offset time at a network ID
   *
   * @param productKey
   * @param location geographic location to retrieve raster value
   * @param networkId network ID (url)
   * @return count value
   *
   * @throws ProductNotFoundException if no product was found for the above options
   */
  ProductDataValue getRasterValue(ProductKey productKey, LonLat location, DateTime networkId)
      throws ProductNotFoundException;

  /**
   * Same as {@link #getBoundingBoxHitLocations(ProductKey, Srs, BoundingBox, DateTime)}, but
   * specific to live products.
   *
   * @param productKey a live product key
   * @param bboxSrid SRID for bboxCoordinates
   * @param bounds bounding box to check (west, south, east, north)
   * @throws ProductNotFoundException
   */
  List<GeoPoint> getLiveBoundingBoxHitLocations(LiveRasterProductImageKey productKey, Srs bboxSrid,
      BoundingBox bounds) throws ProductNotFoundException;


  /**
   * Check the provided bounds against a product at a certain point in time. For example, check
   * for center-points in a product falling within a bounding box of some area of interest. Key
   * parameters (i.e., those in the bootstrap-style params) control how this is done. Can be used
   * in conjunction with pregen or live products.
   *
   * @param productKey site, scan, and product type key
   * @param bboxSrid SRID for bboxCoordinates
   * @param bounds bounding box to check (west, south, east, north)
   * @param time offset time (hours) or network ID (url)
   * @return coordinates where hits were found
   * @throws ProductNotFoundException
   */
  List<GeoPoint> getBoundingBoxHitLocations(ProductKey productKey, Srs bboxSrid,
      BoundingBox bounds, DateTime time) throws ProductNotFoundException;

}
