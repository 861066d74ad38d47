package com.landetia.fire.datamanager.dto;

import com.landetia.fire.datamanager.DMAngularInterval;

import java.time.Instant;

import org.immutables.value.Value;

/**
 * A ray is a series azimuth and/or elevation angles measured and processed over time.
 * A sweep will, hence, consist of several rays.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMRay {
    /**
     * Nothing here checks that the end time is not before the start time.
     */
    Instant getStartTime();

    Instant getEndTime();

    /**
     * The index is not checked against the sweep's ray list.
     */
    int getIndex();

    DMAngularInterval getAzimuthInterval();

    DMAngularInterval getElevationInterval();

    DMRayConfig getConfig();
}
