package com.landetia.fire.server.service;

import com.landetia.fire.shared.common.RadarSourceId;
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
 * Main Service interface for the rest interface for the radar view.
 */
public interface RadarViewService {

    /**
     * @return a list of radar sites available
     */
    List<RadarSite> getSites();

    /**
     * @return a list of {@link SitesProducts} containing all currently available {@link RadarSite}s and information on
     *         available {@link ProductType}s and {@link ProductSpecificInfo}s.
     */
    SitesProducts getSitesAndProducts();

    /**
     * @return a list of {@link SitesProducts} containing all currently available {@link RadarSite}s and information on
     *         available {@link ProductType}s and {@link ProductSpecificInfo}s, including Composites and Live Products
     */
    SitesProducts getAllSitesAndProducts();

    /**
     * Six boolean flags in a row are passed by position, so calls must keep the argument order of
     * this signature.
     */
    SitesProducts getAllSitesAndProductsFiltered(Set<DataType> dataTypes, Set<ProductType> products, boolean absVel,
        boolean prodTypeFilterMVF, boolean prodTypeFilterLive, boolean prodTypeFilterTVS, boolean prodSourceFilterMVF,
        boolean prodSourceFilterComposite);


    /**
     * @return a list of {@link SitesProducts} containing all currently available {@link RadarSite}s and information on
     *         available {@link ProductType}s and {@link ProductSpecificInfo}s, filtered by datatype enum.
     */
    SitesProducts getSitesAndProductsFiltered(Set<DataType> dataTypes, Set<ProductType> products);

    /**
     * @return a list of {@link SitesProducts} containing all currently available {@link RadarSite}s and information on
     *         available {@link ProductType}s and {@link ProductSpecificInfo}s, comprised after filtering out Composites.
     */
    SitesProducts getAllSitesAndProductsFilteredNoComposites();

    /**
     * @return a list of {@link SitesProducts} containing all currently available {@link RadarSite}s and information on
     * available {@link ProductType}s and {@link ProductSpecificInfo}s, comprised after filtering out NowCast Products.
     */
    SitesProducts getSitesAndProductsFilteredNoLive(Set<DataType> dataTypes, Set<ProductType> products);

    /**
     * Retrieve a product image for a given siteId, productType and dateTime.
     *
     * @param productKey
     *            descriptor for product to retrieve.
     * @param dateTime
     *            time of observation
     * @return ProductImage
     */
    ProductImage getProductImage(ProductImageKey productKey, DateTime dateTime) throws ProductNotFoundException;

    /**
     * Retrieve a product info for a given siteId, productType and dateTime.
     *
     * @param productKey
     *            descriptor of product to retrieve.
     * @param dateTime
     *            time of observation
     * @return ProductSpecificInfo.
     */
    ProductSpecificInfo getProductInfo(PregenProductKey productKey, DateTime dateTime) throws ProductNotFoundException;

    /**
     * Retrieve a product info for a given siteId, productType and dateTime.
     *
     * @param productKey
     *            descriptor of product to retrieve.
     * @param dateTime
     *            time of observation
     * @return ProductSpecificInfo.
     */
    ProductSpecificInfo getProductInfoForScan(ScanKey productKey, DateTime dateTime) throws ProductNotFoundException;

    /**
     * Takes any ProductSelection, unlike the metadata service, which accepts only pregen
     * selections.
     */
    PregenProductMetadata getProductMetadata(ProductSelection productSelection);

    /**
     * Get a Raster product.
     *
     * @param key
     *            product identifier.
     * @param dateTime
     *            product observation time.
     * @return RasterProduct
     */
    RasterProduct getRasterProduct(ProductKey key, DateTime dateTime) throws ProductNotFoundException;


    /**
     * Get a Raster product.
     *
     * @param key
     *            product identifier.
     * @return RasterProduct
     */
    RasterProduct getRasterProductWithSize(PregenProductKey key, RasterSize rasterSize) throws ProductNotFoundException;

    /**
     * Get a Raster product's datapoint value for a given point.
     *
     * @param key
     *            product identifier
     * @param lonLat
     *            LatitudeLongitude point at which we need get the datapoint
     * @param dateTime
     *            product obervation time
     * @return ProductDataValue
     */
    ProductDataValue getRasterValue(ProductKey key, LonLat lonLat, DateTime dateTime) throws ProductNotFoundException;

    List<GeoPoint> getBoundingBoxHitLocations(ProductKey key, Srs srs, BoundingBox boundingBox, DateTime dateTime)
            throws ProductNotFoundException;

    /**
     * Unlike the keyed variant, this takes no dateTime; the live image key alone selects the data.
     */
    List<GeoPoint> getLiveBoundingBoxHitLocations(LiveRasterProductImageKey key, Srs srs, BoundingBox boundingBox)
            throws ProductNotFoundException;

    /**
     * No time argument here either; the key alone identifies the image.
     */
    NonMapProductImage getNonMapProductImage(NonMapProductImageKey key) throws ProductNotFoundException;

    /** The site of a source id: its name, with the id and the matching IRIS id. */
    RadarSourceId getRadarSourceId(String sourceId);

    /** The site with the given source id, or null. */
    RadarSite getSiteById(String sourceId);
}
