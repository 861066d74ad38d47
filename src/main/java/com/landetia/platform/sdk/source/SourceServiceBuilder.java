/*
 * Configures and builds the source service with a bounded, time-expiring cache of sources. The
 * cache size defaults to 5000 and the hours to 6. Calling build() creates the service from the
 * endpoint returned by the base builder's create() and the current limit values.
 */
package com.landetia.platform.sdk.source;

import com.landetia.platform.sdk.internal.AbstractServiceBuilder;

import javax.validation.constraints.Min;

public final class SourceServiceBuilder extends AbstractServiceBuilder<SourceService, SourceServiceBuilder> {

    @Min(value = 0)
    private long maximumCacheSize = 5000;
    @Min(value = 0)
    private int hoursToCache = 6;

    @Override
    protected SourceServiceBuilder builder() {
        return this;
    }

    @Override
    public SourceService build() {
        // Each call makes a new service instance with its own empty cache, so separate build()
        // calls share no cached sources.
        return new SourceServiceImpl(create(SourceServiceEndpoint.class), this.maximumCacheSize, this.hoursToCache);
    }

    public SourceServiceBuilder maximumCacheSize(long maxSize) {
        this.maximumCacheSize = maxSize;
        return this;
    }

    public SourceServiceBuilder hoursToCache(int hoursToCache) {
        this.hoursToCache = hoursToCache;
        return this;
    }

}
