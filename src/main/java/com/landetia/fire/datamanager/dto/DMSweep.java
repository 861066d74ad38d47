package com.landetia.fire.datamanager.dto;

import com.landetia.fire.datamanager.DMSweepMoment;

import java.time.Instant;
import java.util.List;

import org.immutables.value.Value;

/**
 * A sweep is a series of rays, at different elevation angles, covering a wide range in elevation
 * or azimuth. A volume is a series of sweeps.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMSweep {
    Instant getStartTime();

    Instant getEndTime();

    DMSweepConfiguration getConfiguration();

    /**
     * Both lists may be empty, and nothing here links a ray to a moment.
     */
    List<DMSweepMoment> getSweepMoments();

    List<DMRay> getRays();
}
