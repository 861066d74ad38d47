/*
 * Immutable configuration holding two required projection strings, one for single-site data and
 * one for composite data. Jackson reads and writes it through the generated
 * ImmutableProjectionConfig class.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableProjectionConfig.class)
@JsonDeserialize(as = ImmutableProjectionConfig.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface ProjectionConfig extends Serializable {
    @NotNull
    String getSingleSiteProjection();

    @NotNull
    String getCompositeSiteProjection();
}
