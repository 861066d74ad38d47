package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.jx.core.time.JxDateTime;

import java.io.Serializable;
import java.util.Map;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

/**
 * Criteria for getting storm cell polygons.
 *
 * An actual polygon is returned if the criteria is matched.
 */

@JsonSerialize(as= ImmutableCriteria.class)
@JsonDeserialize(as= ImmutableCriteria.class)
@Value.Immutable
public interface Criteria extends Serializable {

    @Nullable String getId();

    @NotNull JxDateTime getCreatedTime();
    @Nullable JxDateTime getRemovedTime();

    @NotNull String getCreatedBy();
    @Nullable String getRemovedBy();

    /**
     * Unique id of the warning this criteria belongs to.
     * A warning can have zero ore more criterias.
     */
    @Nullable String getWarningId();

    // Polygon criteria
    // e.g. "maxdbz"
    @NotNull String getProductValue();

    // e.g. "HYBSTORMVELOCITY" or "HYBSTORMREFLECTIVITY"
    @NotNull String getProductType();

    /**
     * Type of the data this criteria is produced from.
     */
    @NotNull String getDataType();

    /**
     * May be null rather than empty, so callers must check for null before reading entries.
     */
    @Nullable Map<String, String> getProductSettings();

    /**
     * The sign and the threshold value together form the comparison a criteria applies.
     */
    @NotNull CriteriaThresholdSign getThresholdSign();

    @NotNull Double getThresholdValue();
}
