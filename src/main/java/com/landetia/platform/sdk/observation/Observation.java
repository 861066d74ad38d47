package com.landetia.platform.sdk.observation;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.sdk.Resource;
import com.landetia.platform.sdk.internal.immutables.DefaultImmutableStyle;
import com.landetia.platform.sdk.internal.immutables.Nullable;
import com.landetia.platform.sdk.location.Location;

import java.time.Instant;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

/**
 * An observation as the platform Observation service returns it: what a source measured at a
 * time, and where. The measurements are passed on as the service wrote them.
 */
@JsonDeserialize(builder = ObservationBuilder.class)
@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(1L)
public interface Observation extends Resource {

    @Override
    @Nullable
    String getId();

    String getSourceId();

    Instant getObserved();

    @Nullable
    Instant getCreated();

    @Nullable
    Location getLocation();

    @Nullable
    JsonNode getMeasurements();
}
