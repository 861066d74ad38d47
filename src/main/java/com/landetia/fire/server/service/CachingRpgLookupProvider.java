/*
 * RpgLookupProvider that memoizes two RpgCore computations: the AzEq transformer array and the
 * maximum radar bounding box. Each result type has its own Guava cache, wrapped in
 * GuavaCacheAccess and keyed by a list of the call's arguments. When no entry is found, the loader
 * runs RpgCore with the coordinate transformer factory passed to the constructor.
 */
package com.landetia.fire.server.service;

import com.codahale.metrics.annotation.Timed;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.landetia.fire.product.RpgLookupProvider;
import com.landetia.fire.server.rpg.RpgCore;
import com.landetia.fire.server.rpg.math.PartialFunction2d;
import com.landetia.platform.cacheutils.GuavaCacheAccess;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

import java.io.Serializable;
import java.util.Arrays;
import java.util.concurrent.Callable;

public class CachingRpgLookupProvider implements RpgLookupProvider {

    private final GeoCoordinateTransformerFactory ctf;
    private final GuavaCacheAccess<Serializable, PartialFunction2d[]> azEqTransformerCache;
    private final GuavaCacheAccess<Serializable, BoundingBox> boundingBoxCache;

    public CachingRpgLookupProvider(GeoCoordinateTransformerFactory ctf) {
        // Guava starts evicting as the size nears 100, so a new argument combination can push out
        // an older one, which is then computed again when next requested.
        Cache<Serializable, PartialFunction2d[]> transformerCache = CacheBuilder.newBuilder().maximumSize(100).build();
        azEqTransformerCache = new GuavaCacheAccess(transformerCache, false);
        Cache<Serializable, BoundingBox> bboxCache = CacheBuilder.newBuilder().maximumSize(100).build();
        boundingBoxCache = new GuavaCacheAccess(bboxCache, false);
        this.ctf = ctf;
    }

    @Override
    @Timed
    public PartialFunction2d[] getAzEqTransformers(Srs srs, BoundingBox radarBoundingBox, LonLat sourceLocation) {
        // Arrays.asList returns a Serializable list, so the cast holds; two calls share an entry
        // only when all three arguments are pairwise equal under their equals methods.
        return azEqTransformerCache.getCached((Serializable) Arrays.asList(srs, radarBoundingBox, sourceLocation),
                () -> RpgCore.getAzEqTransformers(ctf, srs, radarBoundingBox, sourceLocation));
    }

    @Override
    public BoundingBox getRadarMaximumBoundingBox(final Srs srs, final LonLat location) {
        // This anonymous Callable does the same as the lambda above; the parameters are final so
        // the inner class can capture them.
        return boundingBoxCache.getCached((Serializable) Arrays.asList(srs, location), new Callable<BoundingBox>() {
            @Override
            public BoundingBox call() throws Exception {
                return RpgCore.calculateRadarMaximumBoundingBox(ctf, srs, location);
            }
        });
    }

}
