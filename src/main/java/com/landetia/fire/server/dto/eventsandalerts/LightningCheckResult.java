package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.shared.dto.DateTime;

import java.util.List;
import java.util.Optional;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

/**
 * Result of checking for lightning events in criterion.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutableLightningCheckResult.class)
@JsonDeserialize(as = ImmutableLightningCheckResult.class)
public interface LightningCheckResult extends CheckResult {

    /**
     * @return Lightning events.
     */
    @NotNull
    List<LightningEvent> getLightningEvents();

    /**
     * @return Last alert trigger timestamp.
     */
    @NotNull
    Optional<DateTime> getLastTriggerTime();
}
