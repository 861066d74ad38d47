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
 * Server-side access to radar sites, products, images and raster values. Every lookup by key
 * declares ProductNotFoundException; the site listings and getProductMetadata declare no checked
 * exception.
 */
public interface RadarViewService {
    /**
     * Declares no checked exception, unlike the product lookups below.
     */
    List<RadarSite> getSites();

    SitesProducts getSitesAndProducts();

    SitesProducts getAllSitesAndProducts();
    /**
     * The only site-and-product query that takes the liveProducts, allPregenProducts and
     * useAllDataTypes flags explicitly. The two filtered variants below take only the data type
     * and product type sets.
     */
    SitesProducts getAllSitesAndProductsFiltered(final Set<DataType> dataTypes,
            final Set<ProductType> productTypes, boolean liveProducts,
            boolean allPregenProducts, boolean useAllDataTypes);
    /**
     * Takes the same two filter sets as getSitesAndProductsFilteredNoLive. The two are separate
     * entry points, so a change to one does not carry over to the other.
     */
    SitesProducts getSitesAndProductsFiltered(final Set<DataType> dataTypes,
            final Set<ProductType> productTypes);
    SitesProducts getSitesAndProductsFilteredNoLive(final Set<DataType> dataTypes,
            final Set<ProductType> productTypes);

    /**
     * Return the image for the given key
     *
     * @param key Key identifying the product image
     * @param timeUid Time of the product image
     * @return A <code>ProductImage</code> representing the product image
     * @throws ProductNotFoundException
     *             If no image is found
     */
    ProductImage getProductImage(final ProductImageKey key, final DateTime timeUid)
            throws ProductNotFoundException;

    /**
     * Return the non-map image for the given key
     *
     * @param key Key identifying the non-map product image
     * @return A <code>NonMapProductImage</code> representing the product image
     * @throws ProductNotFoundException
     *             If no image is found
     */
    NonMapProductImage getNonMapProductImage(NonMapProductImageKey key)
            throws ProductNotFoundException;

    /**
     * Looked up by pregenerated product key and time. Callers must handle ProductNotFoundException
     * when nothing matches.
     */
    ProductSpecificInfo getProductInfo(final PregenProductKey productkey,
            final DateTime timeUid) throws ProductNotFoundException;

    /**
     * Same contract as getProductInfo, but the product is located by scan key rather than by
     * PregenProductKey.
     */
    ProductSpecificInfo getProductInfoForScan(final ScanKey scanKey,
            final DateTime timeUid) throws ProductNotFoundException;

    /**
     * Unlike the other per-product lookups, this one declares no ProductNotFoundException, so
     * callers cannot catch a missing product as a checked exception here.
     */
    PregenProductMetadata getProductMetadata(final ProductSelection selection);

    /**
     * Return the binary raster product for the given key
     *
     * @param rasterProductKey Required data to identify the raster product
     * @param timeKey Time of the requested product
     * @return RasterProduct
     * @throws ProductNotFoundException
     *             If no product is found
     */
    RasterProduct getRasterProduct(ProductKey rasterProductKey, DateTime timeKey)
            throws ProductNotFoundException;

    /**
     * Return the binary raster product for the given key with given size.
     *
     * @param rasterProductKey Required data to identify the raster product
     * @param rasterSize Size of the returned raster
     * @return <code>RasterProduct</code>
     * @throws ProductNotFoundException
     *             If no product is found
     */
    RasterProduct getRasterProductWithSize(PregenProductKey rasterProductKey,
            RasterSize rasterSize)
            throws ProductNotFoundException;

    /**
     * Return the raster value for a given location
     *
     * @param rasterProductKey Required data to identify the product
     * @param position <code>LonLat</code> representing the lon/lat of the position
     * @param timeKey Time of the requested product
     * @return <code>ProductDataValue</code> at the given position
     */
    ProductDataValue getRasterValue(final ProductKey rasterProductKey,
            final LonLat position, DateTime timeKey) throws ProductNotFoundException;

    /**
     * Return the geo points of non NAN value pixels inside the given bounding box.
     *
     * @param productImageKey Required data to identify the product
     * @param srs Bounding box transformation system reference
     * @param boundingBox Bounding box for the calculation
     * @param timeKey Time of the requested product
     * @return <code>List</code> of geo points with data values that are not NAN
     */
    List<GeoPoint> getBoundingBoxHitLocations(final ProductKey productImageKey,
            final Srs srs, final BoundingBox boundingBox, DateTime timeKey)
            throws ProductNotFoundException;

    /**
     * Return the geo points of non NAN value pixels inside the given bounding box
     * of a live product.
     *
     * @param key Required data to identify the live product image
     * @param srs Bounding box transformation system reference
     * @param boundingBox Bounding box for the calculation
     * @return <code>List</code> of geo points with data values that are not NAN
     */
    List<GeoPoint> getLiveBoundingBoxHitLocations(
            LiveRasterProductImageKey key, Srs srs,
            BoundingBox boundingBox) throws ProductNotFoundException;
}
