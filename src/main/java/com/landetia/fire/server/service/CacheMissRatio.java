/*
 * Codahale metrics gauge giving the share of cache accesses that missed, from the one-minute rates
 * of two caller-supplied meters.
 */
package com.landetia.fire.server.service;

import com.codahale.metrics.Meter;
import com.codahale.metrics.RatioGauge;

public class CacheMissRatio extends RatioGauge {

    private final Meter misses;
    private final Meter accesses;

    public CacheMissRatio(Meter misses, Meter accesses) {
        this.misses = misses;
        this.accesses = accesses;
    }

    @Override
    protected Ratio getRatio() {
        // Example: 2 misses/s against 8 accesses/s gives 0.25; with no accesses RatioGauge reports
        // NaN.
        return Ratio.of(misses.getOneMinuteRate(), accesses.getOneMinuteRate());
    }
}
