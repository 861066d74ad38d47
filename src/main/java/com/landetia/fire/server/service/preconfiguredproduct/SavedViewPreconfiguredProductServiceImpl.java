/*
 * Turns a product image key into a stored preconfigured-product record attached to a user's saved
 * view. It also lists and deletes those records for a saved view. createSavedViewPreconf resolves
 * the saved view id, then branches on the key's runtime type. Live keys have their bounding box
 * reprojected to Web Mercator and their options wrapped in an options record. Pregen keys look up
 * the last past product time, fetch a small raster and reproject it to get the box and pixel size.
 * Both paths build immutable records with fresh random UUIDs and pass them to the DAO's create,
 * inside a transaction on the wx transaction manager that joins any existing one.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.server.service.PastProductTimesService;
import com.landetia.fire.server.service.RadarViewService;
import com.landetia.fire.server.service.ReprojectorService;
import com.landetia.fire.server.service.savedview.SavedViewService;
import com.landetia.fire.shared.dto.BaseOptions;
import com.landetia.fire.shared.dto.CappiOptions;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.LiveRasterOptions;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.MaxOptions;
import com.landetia.fire.shared.dto.PpiOptions;
import com.landetia.fire.shared.dto.PregenProductImageKey;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.SavedView;
import com.landetia.fire.shared.dto.ThickOptions;
import com.landetia.fire.shared.dto.TopsOptions;
import com.landetia.fire.shared.dto.preconfiguredproduct.ImmutablePreconfiguredProductBoundingBox;
import com.landetia.fire.shared.dto.preconfiguredproduct.ImmutablePreconfiguredProductOptions;
import com.landetia.fire.shared.dto.preconfiguredproduct.ImmutableSavedViewPreconfiguredProduct;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductBoundingBox;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductOptions;
import com.landetia.fire.shared.dto.preconfiguredproduct.SavedViewPreconfiguredProduct;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implements {@link SavedViewPreconfiguredProductService} methods.
 */
@Service("savedViewPreconfiguredProductService")
@Transactional(transactionManager = "wxTransactionManager", propagation = Propagation.REQUIRED)
public class SavedViewPreconfiguredProductServiceImpl implements SavedViewPreconfiguredProductService
{
    private static final Logger LOGGER = LoggerFactory.getLogger(SavedViewPreconfiguredProductServiceImpl.class);

    /**
     * LIVE and PREGEN are stored as the record's productType, while the six live constants are the
     * names getProductName picks from the options class.
     */
    public static final String LIVE = "LIVE";
    public static final String PREGEN = "PREGEN";
    public static final String PPI = "PPI";
    public static final String CAPPI = "CAPPI";
    public static final String TOPS = "TOPS";
    public static final String BASE = "BASE";
    public static final String MAX = "MAX";
    public static final String THICK = "THICK";


    @Inject
    private SavedViewService savedViewService;

    /**
     * Persists the records; this class uses its create, remove and getAllForSavedView methods.
     */
    @Inject
    private SavedViewPreconfiguredProductDao svPreconfDao;

    @Inject
    private RadarViewService radarViewService;

    @Inject
    private PastProductTimesService pastProductTimesService;

    /**
     * Used by both create paths, with a bounding-box overload for live keys and a raster overload
     * for pregen keys, always targeting Web Mercator.
     */
    @Inject
    private ReprojectorService reprojectorService;
    
    /**
     * moment is read only by the pregen path and is not null-checked here; the live path takes its
     * moment from the key's own options instead.
     */
    @Override
    public void createSavedViewPreconf(ProductImageKey imageKey,
                                       String username,
                                       String viewName,
                                       String moment)
    {
        if ((imageKey == null) || (username == null) || (viewName == null))
        {            
            throw new PreconfiguredProductException("Could not create preconfigured products. Faulty parameters.");
        }
        // Resolving the id before any building means a missing saved view fails before anything is
        // reprojected or persisted.
        Long savedViewId = savedViewService.getId(username, viewName);
        if (savedViewId == null)
        {
            throw new PreconfiguredProductException("No saved view named " + viewName + " for user " + username);
        }
        // The two type checks are independent ifs, so a key that is neither live nor pregen
        // returns without creating anything or raising an error.
        if (imageKey instanceof LiveRasterProductImageKey)
        {
            createLivePreconf((LiveRasterProductImageKey) imageKey, savedViewId);
        }
        if (imageKey instanceof PregenProductImageKey)
        {
            createPregenPreconf((PregenProductImageKey) imageKey, savedViewId, moment);
        }
    }

    @Override
    public void removeSavedViewPreconfs(String userName,
                                        String viewName)
    {
        if ((userName == null) || (viewName == null))
        {            
            throw new PreconfiguredProductException("Cannot remove saved view preconfigured products. "
                    + "Username and view name cannot be null.");
        }
        // The full SavedView object is needed here because the DAO lists records by saved view
        // rather than by name.
        SavedView savedView = savedViewService.getByUserAndName(userName, viewName);
        if (savedView == null)
        {
            throw new PreconfiguredProductException("Cannot delete preconfigured products for non existent saved view.");
        }
        List<SavedViewPreconfiguredProduct> preconfs = svPreconfDao.getAllForSavedView(savedView);
        // Records are removed one at a time inside the class-level transaction; an empty list
        // removes nothing and logs a count of 0.
        preconfs.forEach(p -> svPreconfDao.remove(p));
        LOGGER.info("Removed " + preconfs.size() + " saved view preconfigured products");
    }
    
    @Override
    public List<SavedViewPreconfiguredProduct> getAllForSavedView(SavedView savedView)
    {
        if (savedView == null)
        {
            throw new PreconfiguredProductException("Cannot retrieve preconfigured products for null saved view.");
        }
        LOGGER.info("Retrieving preconfigured products for saved view " + savedView.getName() + ".");
        // Returns whatever the DAO lists for this saved view, including an empty list when none
        // are stored.
        return svPreconfDao.getAllForSavedView(savedView);
    }

    private void createLivePreconf(LiveRasterProductImageKey liveKey,
                                   Long savedViewId)
    {

        // The box is built before the product name is checked, but nothing is persisted until
        // create at the end, so a name failure stores nothing.
        PreconfiguredProductBoundingBox boundingBox = getPreconfiguredProductBoundingBox(liveKey);
        
        LiveRasterOptions options = liveKey.getOptions();
        // Throws for an options class outside the six known live types, which aborts the create.
        String productName = getProductName(options);
        // The options record gets its own UUID, separate from the product and bounding-box ids,
        // and its type string is derived from the same options object.
        PreconfiguredProductOptions preconfiguredProductOptions = ImmutablePreconfiguredProductOptions.builder()
                .id(UUID.randomUUID().toString())
                .options(options)
                .type(PreconfiguredProductOptionsUtil.getOptionsType(options))
                .build();
        
        // Width and height come from the key's source raster size, while the bounding box is the
        // reprojected one, so the stored srs is always Web Mercator.
        SavedViewPreconfiguredProduct preconfProd = ImmutableSavedViewPreconfiguredProduct.builder()
                .savedViewId(savedViewId)
                .layerIndex(0) // required by the built product; no layer index is stored
                .sourceId(liveKey.getScanKey().getSourceId().getValue())
                .preconfBoundingBox(boundingBox)
                .id(UUID.randomUUID().toString())
                .moment(liveKey.getOptions().getMoment().name())
                .task(liveKey.getScanKey().getTaskName())
                .productType(LIVE)
                .heightPx(liveKey.getRasterShape().getRasterSize().getHeight())
                .widthPx(liveKey.getRasterShape().getRasterSize().getWidth())
                .name(productName)
                .srs(Srs.WEB_MERCATOR.getValue())
                .preconfProductOptions(preconfiguredProductOptions)
                .build();
        
        svPreconfDao.create(preconfProd);
    }

    private PreconfiguredProductBoundingBox getPreconfiguredProductBoundingBox(LiveRasterProductImageKey liveKey)
    {
        // Both the box and its SRS come from the key's raster shape, so the reprojection always
        // starts from the projection the raster was shaped in.
        BoundingBox sourceBB = liveKey.getRasterShape().getBoundingBox();
        Srs sourceSrs = liveKey.getRasterShape().getSrs();
        BoundingBox reprojectedBoundingBox = reprojectorService.reproject(sourceBB, sourceSrs, Srs.WEB_MERCATOR);
        return ImmutablePreconfiguredProductBoundingBox.builder()
                .id(UUID.randomUUID().toString())
                .boundingBox(reprojectedBoundingBox)
                .build();
    }

    private void createPregenPreconf(PregenProductImageKey pregenKey,
                                     Long savedViewId,
                                     String moment)
    {
        // Only the raster's shape is used afterwards; reprojecting it yields both the Web Mercator
        // box and the pixel size stored below.
        RasterProduct raster = getPregenRaster(pregenKey);
        raster = reprojectorService.reproject(raster, Srs.WEB_MERCATOR);

        PreconfiguredProductBoundingBox boundingBox = ImmutablePreconfiguredProductBoundingBox.builder()
                .id(UUID.randomUUID().toString())
                .boundingBox(raster.getRasterShape().getBoundingBox())
                .build();
        
        SavedViewPreconfiguredProduct preconfProd = ImmutableSavedViewPreconfiguredProduct.builder()
                .savedViewId(savedViewId)
                .layerIndex(0) // required by the built product; no layer index is stored
                .sourceId(pregenKey.getProductKey().getSourceId().getValue())
                .preconfBoundingBox(boundingBox)
                .id(UUID.randomUUID().toString())
                .moment(moment)
                .task(pregenKey.getProductKey().asSelection().getProductName())
                .productType(PREGEN)
                .heightPx(raster.getRasterShape().getRasterSize().getHeight())
                .widthPx(raster.getRasterShape().getRasterSize().getWidth())
                .name(pregenKey.getProductKey().asSelection().getDisplayGroupName())
                .srs(Srs.WEB_MERCATOR.getValue())
                .preconfProductOptions(null) // no product options for pregen
                .build();
        
        svPreconfDao.create(preconfProd);
    }

    /**
     * Finds the last product time for the key's selection relative to the current time, then
     * fetches that product at a fixed 10 by 10 pixel size.
     */
    private RasterProduct getPregenRaster(PregenProductImageKey pregenKey)
    {
        PregenProductSelection selection = pregenKey.getProductKey().asSelection();
        Optional<ProductTime> productTime = pastProductTimesService.lastProduct(selection,
                new DateTimeImpl(JxDateTimeBuilder.fromNow()));
        
        // An empty result, meaning no product exists for this selection, stops creation before any
        // raster is requested.
        if (!productTime.isPresent())
        {
            throw new PreconfiguredProductException("No products for pregen");
        }
        
        try
        {
            // The key pairs the selection with the found time, so the raster is for that exact
            // past product.
            return radarViewService.getRasterProductWithSize(
                    new PregenProductKey(selection, productTime.get().getTime()), new RasterSize(10, 10));
        }
        catch (ProductNotFoundException e)
        {
            // The not-found exception is replaced by the service's own exception without chaining
            // the original cause.
            throw new PreconfiguredProductException("No products for pregen criteria");
        }
    }

    /**
     * The first matching instanceof wins, so the check order decides the name when an options
     * class is a subtype of another listed here.
     */
    private String getProductName(LiveRasterOptions options)
    {        
        if (options instanceof PpiOptions) return PPI;
        if (options instanceof CappiOptions) return CAPPI;
        if (options instanceof TopsOptions) return TOPS;
        if (options instanceof BaseOptions) return BASE;
        if (options instanceof MaxOptions) return MAX;
        if (options instanceof ThickOptions) return THICK;
        throw new PreconfiguredProductException("Unknown live product options: " + options.getClass().getName());
    }
}
