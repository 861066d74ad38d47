/*
 * Reprojects raster products into another spatial reference system in two stages. An expensive
 * precalculation produces the target bounding box, the raster size and two interpolated grid
 * functions, and it is cached per combination of systems, box and size. A fast per-product step
 * then applies those results. Bounding box reprojection bypasses the cache, and each raster
 * reprojection is timed by a metric timer created once per target system.
 */
package com.landetia.fire.server.service;

import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Timer;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.landetia.fire.server.rpg.math.Function2dInterpolatedGrid;
import com.landetia.fire.server.rpg.reprojection.Reprojector;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.platform.cacheutils.CacheAccess;
import com.landetia.platform.cacheutils.GuavaCacheAccess;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

/**
 * Reprojects {@link RasterProduct} from {@link Srs} to another {@link Srs}.
 */
@Service
public class ReprojectorServiceImpl implements ReprojectorService {

    /**
     * Holds at most 100 precalculations, and Guava evicts entries once that size would be
     * exceeded.
     */
    private final CacheAccess<Serializable, Cached> reprojectorCache;
    /**
     * A plain HashMap, so every access is guarded by synchronizing on it in getSrsSpecificTimer.
     */
    private final HashMap<Srs, Timer> srsSpecificMeters = new HashMap<>();

    /**
     * Runs before field injection, so the cache exists while the factory and registry are still
     * unset; the loader only uses them later, during reproject calls.
     */
    public ReprojectorServiceImpl() {
        Cache<Serializable, Cached> reprojectorCacheImpl =
            CacheBuilder.newBuilder().maximumSize(100).build();
        reprojectorCache = new GuavaCacheAccess<>(reprojectorCacheImpl, false);
    }

    @Inject
    private GeoCoordinateTransformerFactory geoCoordinateTransformerFactory;

    @Inject
    private MetricRegistry metricRegistry;

    @Override
    public RasterProduct reproject(RasterProduct rasterProduct, Srs targetSrs) {
        RasterShape rasterShape = rasterProduct.getRasterShape();
        Srs sourceSrs = rasterShape.getSrs();
        if (sourceSrs.equals(targetSrs)) {
            // The same instance is returned, not a copy, and nothing is timed.
            return rasterProduct; // nothing to do here.
        }

        // The key lists target, source, box and size, so two products with the same shape share
        // one precalculation even if their data differ; the cast holds because the list from
        // Arrays.asList is serializable.
        Serializable cacheKey = (Serializable) Arrays.asList(targetSrs, sourceSrs, rasterShape.getBoundingBox(), rasterShape.getRasterSize());
        Cached cached = reprojectorCache.getCached(cacheKey, new Callable<Cached>() {
            @Override
            public Cached call() {
                return getCached(targetSrs, rasterShape, sourceSrs);
            }
        });

        Timer timer = getSrsSpecificTimer(targetSrs);
        final Timer.Context context = timer.time();
        RasterProduct reprojected;
        try {
            // funcs[0] and funcs[1] are passed in the order reprojectFastPrecalc produced them;
            // only this step is timed, not the cache lookup or the precalculation.
            reprojected = Reprojector.reprojectFastCore(rasterProduct, targetSrs, cached.newBoundingBox, cached.newSize,
                cached.funcs[0], cached.funcs[1]);
        } finally {
            // Stopped in finally so that a failing reprojection still records its duration.
            context.stop();
        }

        return reprojected;
    }

    @Override
    public BoundingBox reproject(BoundingBox bbox, Srs source, Srs target) {
        GeoCoordinateTransformer ct = geoCoordinateTransformerFactory.getCoordinateTransformer(source, target);
        return Reprojector.reprojectBoundingBox(ct, target, bbox);
    }

    private Timer getSrsSpecificTimer(Srs srs) {
        final Timer result;
        synchronized (this.srsSpecificMeters) {
            Timer t = this.srsSpecificMeters.get(srs);
            if (t == null) {
                // MetricRegistry.name joins the parts with dots, for example
                // com.landetia.fire.server.service.ReprojectorServiceImpl.reproject followed by a
                // dot and the system's text.
                t = metricRegistry.timer(MetricRegistry.name(ReprojectorServiceImpl.class, "reproject", srs.toString()));
                this.srsSpecificMeters.put(srs, t);
            }
            result = t;
        }
        return result;
    }

    private Cached getCached(Srs targetSrs, RasterShape rasterShape, Srs sourceSrs) {
        GeoCoordinateTransformer ct = geoCoordinateTransformerFactory.getCoordinateTransformer(sourceSrs, targetSrs);
        Cached cached = new Cached();

        // The target bounding box is computed first because the precalculation below needs it.
        cached.newBoundingBox = Reprojector.reprojectBoundingBox(ct, targetSrs, rasterShape.getBoundingBox());
        // The target raster keeps the source pixel dimensions; only its bounding box changes.
        cached.newSize = rasterShape.getRasterSize();
        cached.funcs = Reprojector.reprojectFastPrecalc(rasterShape, ct, targetSrs, cached.newBoundingBox, cached.newSize);
        return cached;
    }

    /**
     * A mutable holder that getCached fills completely before it enters the cache; after that it
     * is only read.
     */
    private static class Cached {
        BoundingBox newBoundingBox;
        RasterSize newSize;
        Function2dInterpolatedGrid[] funcs;
    }
}
