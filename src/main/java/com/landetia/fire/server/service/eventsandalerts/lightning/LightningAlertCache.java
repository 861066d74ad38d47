package com.landetia.fire.server.service.eventsandalerts.lightning;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.stereotype.Service;

/**
 * Starts the {@link LightningRealtimeCache} when the Spring context is set up.
 */
@Service("lightningAlertCache")
public class LightningAlertCache
{
    /* @formatter:off */
    @Inject private LightningRealtimeCache lightningRealtimeCache;
    /* @formatter:on */

    /**
     * Starts the initial load of the {@link LightningRealtimeCache} and connects it to the real-time lightning data
     * source.
     */
    @PostConstruct
    public void setup()
    {
        // The load starts before the first check, so real-time events arriving early are queued
        // until the fill ends. The check connects at once because the cache's last-open time
        // begins two delays in the past.
        lightningRealtimeCache.start();
        lightningRealtimeCache.periodicCheck(System.currentTimeMillis());
    }
}
