/*
 * Produces composite raster images by merging the live rasters of several radar products, with
 * caching at two levels. getComposite checks the license, then looks up the composite key in one
 * cache. On a miss, generateComposite fetches each product raster in parallel through a second
 * cache. It then derives special-value codes from the first product's data scale and lets the
 * key's composite algorithm merge the rasters. setup must run first, since it binds both caches.
 */
package com.landetia.fire.server.service.composite;

import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.product.LiveRasterProductGenerator;
import com.landetia.fire.product.RpgLookupProvider;
import com.landetia.fire.server.rpg.RpgDataScale;
import com.landetia.fire.server.service.LicenseService;
import com.landetia.fire.server.service.LiveProductGeneratorFactory;
import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.fire.shared.dto.CompositeRasterCacheKey;
import com.landetia.fire.shared.dto.ImmutableLiveProductCacheKey;
import com.landetia.fire.shared.dto.ImmutableSpecialValueHolder;
import com.landetia.fire.shared.dto.LiveProductCacheKey;
import com.landetia.fire.shared.dto.LiveRasterOptions;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.dto.SpecialValueHolder;
import com.landetia.fire.shared.exception.IllegalDataAccessException;
import com.landetia.fire.shared.exception.LicenseInvalidException;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.platform.cacheutils.CacheAccess;
import com.landetia.platform.cacheutils.EhCacheAccess;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import net.sf.ehcache.Ehcache;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Service;

@Service("compositeService")
public class CompositeService {

    @Inject
    private RpgLookupProvider rpgLookupProvider;

    @Inject
    private CacheManager cacheManager;

    @Inject
    private LiveProductGeneratorFactory productGeneratorFactory;

    @Inject
    private LicenseService licenseService;

    /**
     * Per-product raster cache keyed by generator params plus options type; filled by getRaster.
     */
    private CacheAccess<LiveProductCacheKey, RasterImage> rasterImageCache;

    /**
     * Cache of merged composites keyed by the full composite key; filled by getComposite.
     */
    private CacheAccess<CompositeRasterCacheKey, RasterImage> compositeRasterImageCache;

    private static final Logger LOGGER = LoggerFactory.getLogger(CompositeService.class);

    @PostConstruct
    public void setup() {
        Cache rasterImageCacheImpl = cacheManager.getCache("fire.rasterImage");
        // A missing cache name fails startup here, since Validate.notNull throws on null.
        Validate.notNull(rasterImageCacheImpl);
        rasterImageCache = new EhCacheAccess<>((Ehcache) rasterImageCacheImpl.getNativeCache(), 5);

        Cache compositeRasterImageCacheImpl = cacheManager.getCache("fire.compositeRasterImage");
        Validate.notNull(compositeRasterImageCacheImpl);
        compositeRasterImageCache = new EhCacheAccess<>((Ehcache) compositeRasterImageCacheImpl.getNativeCache(), 5);
    }

    /**
     * Get composite raster from the cache, generating it when not cached.
     *
     * @param compositeKey Composite to get.
     * @return Composite raster.
     */
    public RasterImage getComposite(CompositeRasterCacheKey compositeKey) {
        // A license failure raises IllegalDataAccessException before any cache is consulted, so
        // even cached composites are refused.
        checkPermissions();

        return compositeRasterImageCache.getCached(compositeKey, () -> generateComposite(compositeKey));
    }

    RasterImage generateComposite(CompositeRasterCacheKey compositeKey) throws ProductNotFoundException {
        List<LiveRasterProductImageKey> productImageKeys = compositeKey.getLiveRasterProductImageKeys();
        // A null or empty key list fails with ProductNotFoundException before any raster is
        // fetched.
        if (CollectionUtils.isEmpty(productImageKeys)) {
            throw new ProductNotFoundException("Cannot generate composite from empty productImageKey list");
        }
        List<RasterImage> rasterImages = fetchCompositeLiveRasters(productImageKeys);
        if (rasterImages.size() < 1) {
            throw new IllegalArgumentException("Cannot generate composite from empty rasterimage list");
        }

        // Only the first key's generator supplies the data scale, and the special-value codes
        // derived from it are passed along with every input raster.
        LiveRasterProductGenerator generator = productGeneratorFactory.getGenerator(productImageKeys.get(0));
        RpgDataScale dataScale = new RpgDataScale(generator.getDataScaleConverter(),
                generator.getRepresentationDataType());

        CompositeAlgorithm algorithm = compositeKey.getCompositeAlgorithm();

        // Converts NOT_SCANNED, UNDER_THRESHOLD and UNKNOWN_QUANTITY into this scale's integer
        // codes, so the merge receives them as raw values.
        SpecialValueHolder specialValues = ImmutableSpecialValueHolder.builder()
                .notScanned(dataScale.dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED))
                .underThreshold(dataScale.dataScaleConverter.getIntValue(SpecialValue.UNDER_THRESHOLD))
                .unknown(dataScale.dataScaleConverter.getIntValue(SpecialValue.UNKNOWN_QUANTITY))
                .build();

        return algorithm.getMergedRasterImage(rasterImages, specialValues);
    }

    List<RasterImage> fetchCompositeLiveRasters(List<LiveRasterProductImageKey> productImageKeys)
            throws ProductNotFoundException {

        // Fetched in parallel; toList keeps encounter order, so the i-th image matches the i-th
        // key whichever thread finishes first. An exception from any key fails the whole call.
        return productImageKeys
                .parallelStream()
                .map(key -> getRasterImage(key))
                .collect(Collectors.toList());
    }

    private RasterImage getRasterImage(LiveRasterProductImageKey productImageKey) {
        try {
            LiveRasterProductGenerator generator = productGeneratorFactory.getGenerator(productImageKey);
            return getRaster(productImageKey, generator);
        } catch (ProductNotFoundException e) {
            // Stream lambdas cannot throw checked exceptions, so a missing product reaches callers
            // of fetchCompositeLiveRasters as a RuntimeException wrapping
            // ProductNotFoundException.
            throw new RuntimeException(e);
        }
    }

    private RasterImage getRaster(LiveRasterProductImageKey key, LiveRasterProductGenerator productGen)
            throws ProductNotFoundException {
        LiveRasterOptions rasterOptions = key.getOptions();

        // Cache key from the generator's parameters and the options type.
        Map<String, Object> rasterVersionParams = productGen.getParams();
        // Keys built from equal params and the same options class simple name share one cached
        // raster, so composites whose product generators have equal params reuse one image.
        LiveProductCacheKey cacheKey = ImmutableLiveProductCacheKey.builder()
                .params(rasterVersionParams)
                .optionsType(rasterOptions.getClass().getSimpleName())
                .build();

        // The generator runs with rpgLookupProvider only on a cache miss.
        return rasterImageCache.getCached(cacheKey, () -> productGen.generate(rpgLookupProvider));
    }

    private void checkPermissions() {
        try {
            licenseService.validateLicense();
        } catch (LicenseInvalidException e) {
            // The license error message is copied into the new exception, but the original
            // exception is not attached as its cause.
            throw new IllegalDataAccessException(
                    "User tried to access products without permission: license error: " + e.getMessage());
        }
    }

}
