package com.landetia.fire.datamanager.dto;

import com.landetia.platform.source.service.api.Source;

import java.time.Instant;
import java.util.List;
import java.util.UUID;

import org.immutables.value.Value;

/**
 * A volume is a series of sweeps. A volume may have partial status and
 * become eventually complete. Consumers, hence, have to take the possibility of
 * a partial status into account.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMVolume {
    UUID getUuid();

    String getName();

    Instant getStartTime();

    Instant getEndTime();

    Source getSource();

    /**
     * The volume may be partial, so do not assume every configured sweep is present.
     */
    List<DMSweep> getSweeps();
}
