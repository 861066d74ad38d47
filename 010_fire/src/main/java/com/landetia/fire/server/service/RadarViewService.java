package com.landetia.fire.server.service;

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
 * Product service.
 *
 */
public interface RadarViewService {

    /**
     * Retrieve the radar sites alone, without the product tree that the SitesProducts methods
     * return.
     */
    List<RadarSite> getSites();

    /**
     * Retrieve a tree structure of sites and their associated products.
     *
     * @return A tree structure of sites and their associated products
     */
    SitesProducts getSitesAndProducts();

    /**
     * Retrieve a tree structure of sites and their associated products.
     *
     * @return A tree structure of sites and their associated products
     */
    SitesProducts getAllSitesAndProducts();

    /**
     * Retrieve a tree structure of sites and their associated products using the filters.
     *
     * @param liveDataTypes only these data types for live products
     * @param productTypes only products of these product types
     * @return A filtered tree structure of sites and their associated products
     */
    SitesProducts getAllSitesAndProductsFiltered(Set<DataType> liveDataTypes, Set<ProductType> productTypes,
            boolean includeRadarProducts, boolean liveProductsOnly, boolean cappiProductsOnly, boolean pregeneratedProductsOnly);

    /**
     * Retrieve a tree structure of sites and their associated products using the filters.
     *
     * @param dataTypes only products of these data types
     * @param productTypes only products of these product types
     * @return A filtered tree structure of sites and their associated products
     */
    SitesProducts getSitesAndProductsFiltered(Set<DataType> dataTypes, Set<ProductType> productTypes);

    /**
     * Retrieve a tree structure of sites and their associated products with composite products
     * left out. No filter arguments are taken, so which data and product types are included is
     * fixed by the implementation.
     */
    SitesProducts getAllSitesAndProductsFilteredNoComposites();

    /**
     * Retrieve a tree structure of sites and their associated products limited to the given data
     * types and product types, as getSitesAndProductsFiltered does, but with live products left
     * out.
     */
    SitesProducts getSitesAndProductsFilteredNoLive(Set<DataType> dataTypeList, Set<ProductType> productTypeList);

    /**
     * Retrieve raster ProductImage with the given key and time.
     *
     * A ProductImage contains both a ProductKey and an Rgba data value with site and product information for added context.
     *
     * @param productKey product to find specific image
     * @param time of the image.
     * @return ProductImage with the given key and time.
     * @throws ProductNotFoundException if the pregenerated product is not found with the given key
     */
    ProductImage getProductImage(ProductImageKey productKey, DateTime time) throws ProductNotFoundException;

    /**
     * Retrieve a NonMapProductImage with the given key.
     *
     * A NonMapProductImage includes the raw image and its width and height.
     *
     * @param productKey product to find specific image
     * @return NonMapProductImage with the given key.
     * @throws ProductNotFoundException if the product is not found with the given key
     */
    NonMapProductImage getNonMapProductImage(NonMapProductImageKey productKey) throws ProductNotFoundException;

    /**
     * Retrieve product-specific information for a pregenerated product at the given time. Throws
     * ProductNotFoundException when no product matches the key and time.
     */
    ProductSpecificInfo getProductInfo(PregenProductKey productKey, DateTime time) throws ProductNotFoundException;

    /**
     * Retrieve product-specific information for a scan at the given time. The product is
     * identified by a ScanKey rather than a PregenProductKey, and a missing product raises
     * ProductNotFoundException.
     */
    ProductSpecificInfo getProductInfoForScan(ScanKey scanKey, DateTime time) throws ProductNotFoundException;

    /**
     * Retrieve data for pregenerated product metadata.
     *
     * @param productSelection the selected site and data type for which the metadata is being requested
     * @return metadata for the pregenerated product
     */
    PregenProductMetadata getProductMetadata(ProductSelection productSelection);

    /**
     * Retrieve an array of raster values based on a key and time.
     *
     * This is unrelated to the various ProductImage classes in the sense that
     * the three ProductImage classes all contain a full displayable PNG image
     * whereas this method returns a non-displayable raster 2D array of
     * computation-related values.  This is mostly used for pregen and scan
     * products, although it is also used for retrieving the actual underlying
     * representation for live products for use in e.g. contour map generation.
     *
     * @param key about the product
     * @param time of the raster product
     * @return the raw raster value(s)
     * @throws ProductNotFoundException if the product is not found with the given key
     */
    RasterProduct getRasterProduct(ProductKey key, DateTime time) throws ProductNotFoundException;

    /**
     * Retrieve an array of raster values with the given size.
     *
     * @param liveRasterProductImageKey about the product
     * @param size of the raster product
     * @return RasterProduct of raw raster values
     * @throws ProductNotFoundException if the product is not found with the given key
     */
    RasterProduct getRasterProductWithSize(PregenProductKey liveRasterProductImageKey, RasterSize size)
            throws ProductNotFoundException;

    /**
     * Retrieve the product's data value at a single location and time. The location is given as a
     * LonLat with no Srs argument, unlike the bounding-box lookups below. Throws
     * ProductNotFoundException when the product is not found.
     */
    ProductDataValue getRasterValue(ProductKey productKey, LonLat location, DateTime time)
            throws ProductNotFoundException;

    /**
     * Returns a list of points within a bounding box that exist in the ProductKey.
     *
     * @param key used for the returned points.
     * @param srs which the returned points are in.
     * @param boundingBox to restrict the returned points.
     * @param dateTime of the ProductImage for which the scheme is applied to.
     * @return a list of points within a bounding box that exist in the ProductKey.
     * @throws ProductNotFoundException if the product is not found with the given key
     */
    List<GeoPoint> getBoundingBoxHitLocations(ProductKey key, Srs srs, BoundingBox boundingBox,
            DateTime dateTime)
            throws ProductNotFoundException;

    /**
     * Returns a list of points within a bounding box that exist in the live ProductKey.
     *
     * @param liveRasterProductImageKey used for the returned points.
     * @param srs which the returned points are in.
     * @param boundingBox to restrict the returned points.
     * @return a list of points within a bounding box that exist in the live ProductKey.
     * @throws ProductNotFoundException if the live product is not found with the given key
     */
    List<GeoPoint> getLiveBoundingBoxHitLocations(LiveRasterProductImageKey liveRasterProductImageKey,
            Srs srs, BoundingBox boundingBox)
            throws ProductNotFoundException;

}
