/*
 * Declares an immutable criterion configuration that lists, for each radar source, the
 * preconfigured alert products it uses. Jackson binds it through ImmutableRadarCriterionConfig.
 */
package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.common.RadarSourceId;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableRadarCriterionConfig.class)
@JsonDeserialize(as = ImmutableRadarCriterionConfig.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface RadarCriterionConfig extends CriterionConfig {
    /**
     * Must not be null; a radar absent from the map has no products configured.
     */
    @NotNull
    Map<RadarSourceId, List<AlertPreconfiguredProduct>> getPreconfiguredProductsByRadar();
}
