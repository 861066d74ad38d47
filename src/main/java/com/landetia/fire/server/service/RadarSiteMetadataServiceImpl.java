/*
 * Builds one metadata snapshot covering every product source, its motion vector field product if
 * it has one, and its supported product types, then caches it under a single key. A scheduled job
 * rebuilds and overwrites that entry, and a reader that finds it missing builds it itself through
 * the same fetch. Product metadata lookups read from the cached snapshot.
 */
package com.landetia.fire.server.service;

import com.codahale.metrics.annotation.Timed;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.landetia.fire.mvf.server.MotionVectorFieldDataService;
import com.landetia.fire.server.dto.RadarSiteMetadata;
import com.landetia.fire.service.RadarDataService;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.SelectionMetadata;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductSource;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.platform.cacheutils.CacheAccess;
import com.landetia.platform.cacheutils.GuavaCacheAccess;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.CacheManager;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

@Service
public class RadarSiteMetadataServiceImpl implements RadarSiteMetadataService {
    private static final Logger LOGGER = LoggerFactory.getLogger(RadarSiteMetadataServiceImpl.class);

    @Inject
    private RadarDataService radarDataService;

    @Inject
    private MotionVectorFieldDataService mvfDataService;

    @Inject
    CacheManager cacheManager;

    /**
     * Created in setup, so it stays null until the post-construct step has run; both the scheduled
     * refresh and the getter depend on it.
     */
    private CacheAccess<String, RadarSiteMetadata> siteMetadataCache;

    private static final String METADATA_KEY = "site_metadata";

    @PostConstruct
    public void setup() {
        // Only METADATA_KEY is ever stored, so no size bound is set; expiry counts from each
        // write, so every prefetch put restarts the window.
        Cache<String, RadarSiteMetadata> siteMetadataCacheImpl =
            CacheBuilder.newBuilder().expireAfterWrite(120L, TimeUnit.SECONDS).build();
        siteMetadataCache = new GuavaCacheAccess<>(siteMetadataCacheImpl, false);
    }

    /**
     * This method runs every 55 seconds and the effect is that when the server is responding for requests then cache will
     * never be empty before 120 seconds default expiration time has elapsed. This saves requests from the initial long
     * computation time caused by the cache being empty at that point.
     */
    @Override
    @Scheduled(fixedDelay = 55000, initialDelay = 5000)
    public void prefetchRadarSiteMetadata() {
        LOGGER.debug("prefetchRadarSiteMetadata");
        // The snapshot is built before the put, so readers keep the previous entry until the new
        // one is complete; if fetching throws, nothing is stored and the old entry lives on until
        // it expires.
        RadarSiteMetadata meta = fetchRadarSiteMetadata();
        siteMetadataCache.putResult(METADATA_KEY, meta);
    }

    @Timed
    @Override
    public RadarSiteMetadata getRadarSiteMetadata() {
        // On a miss the loader builds the full snapshot in the caller's thread, which is the slow
        // path the prefetch tries to avoid.
        return siteMetadataCache.getCached(METADATA_KEY, new Callable<RadarSiteMetadata>() {
            @Override
            public RadarSiteMetadata call() throws Exception {
                return fetchRadarSiteMetadata();
            }
        });
    }

    @Timed
    @Override
    public PregenProductMetadata getProductMetadata(PregenProductSelection productSelection) {
        RadarSiteMetadata metadata = getRadarSiteMetadata();
        // Goes through the cached snapshot, so this lookup can trigger a full rebuild when the
        // entry has expired.
        return metadata.getProductMetadata(productSelection);
    }

    private RadarSiteMetadata fetchRadarSiteMetadata() {
        RadarSiteMetadata.Builder builder = new RadarSiteMetadata.Builder();
        List<ProductSource> productSources = radarDataService.getProductSources();
        for (ProductSource source : productSources) {
            SourceId sourceId = source.getId();
            builder.addProductSource(source);
            Optional<String> mvfProductName = mvfDataService.getMvfProductName(source.getId());
            // A source's MVF product is stored under the MVF type with its name; its metadata may
            // be null, which toPregenProductMetadata passes through as null.
            mvfProductName.ifPresent(mvfPair -> builder.addMetadata(sourceId, ProductTypeDetails.MVF_TYPE, mvfPair,
                toPregenProductMetadata(mvfDataService.getProductMetadata(sourceId))));
            for (ProductType productType : radarDataService.getProductTypes(sourceId)) {
                // Unsupported types are skipped; each metadata entry of a supported type is added
                // under its own product name, so one type can contribute several products.
                if (ProductTypeDetails.isSupportedType(productType)) {
                    for (SelectionMetadata pm : radarDataService.getProductMetadata(sourceId, productType)) {
                        builder.addMetadata(sourceId, productType, pm.getProductName(), toPregenProductMetadata(pm));
                    }
                }
            }
        }
        return builder.build();
    }

    private static PregenProductMetadata toPregenProductMetadata(SelectionMetadata m) {
        // A null input gives null rather than throwing; otherwise the fields are copied one to
        // one.
        return m == null ? null : new PregenProductMetadata(m.getProductName(), m.getDataType(), m.getRange(),
                m.getLocation(), m.getBbox(), m.isComposite());
    }


}
