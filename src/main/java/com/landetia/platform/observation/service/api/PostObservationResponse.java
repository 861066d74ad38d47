/*
 * Immutable response for a posted observation. It adds an optional id, a source id and an observed
 * instant to the status code and message inherited from HttpResponse. Jackson writes and reads it
 * through the generated immutable class and its builder, ignoring unknown JSON fields.
 */
package com.landetia.platform.observation.service.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.platform.annotation.DefaultImmutableStyle;
import com.landetia.platform.dto.HttpResponse;

import java.time.Instant;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(1L)
@JsonSerialize(as = PostObservationResponseBuilder.ImmutablePostObservationResponse.class)
@JsonDeserialize(builder = PostObservationResponseBuilder.class, as = PostObservationResponseBuilder.ImmutablePostObservationResponse.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public interface PostObservationResponse extends HttpResponse {

    /**
     * May be null: the builder leaves id unset without error, while sourceId, observed, statusCode
     * and message must all be set.
     */
    @Nullable
    String getId();

    @Nonnull
    String getSourceId();

    @Nonnull
    Instant getObserved();

}
