package com.landetia.fire.shared.dto.preconfiguredproduct;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

public interface PreconfiguredProduct extends Serializable {

    @NotNull
    String getId();

    @NotNull
    String getName();

    /**
     * The product's source. The source id and the radar id are one value under two names: an
     * implementation gives one of them, and the other reads it.
     */
    @NotNull
    default String getSourceId() {
        return getRadarId();
    }

    @JsonIgnore
    default String getRadarId() {
        return getSourceId();
    }

    @NotNull
    String getMoment();

    @NotNull
    String getTask();

    @NotNull
    String getProductType();

    @NotNull
    Integer getWidthPx();

    @NotNull
    Integer getHeightPx();

    @NotNull
    String getSrs();

    @NotNull
    PreconfiguredProductBoundingBox getPreconfBoundingBox();

    /**
     * This is the only nullable attribute. Every other getter must return a value to pass
     * validation.
     */
    @Nullable
    PreconfiguredProductOptions getPreconfProductOptions();

    /**
     * The criterion an alert product is made for; null for other products.
     */
    @Nullable
    @JsonInclude(JsonInclude.Include.NON_NULL)
    default String getCriteriaId() {
        return null;
    }

    /**
     * The area warning an alert product is made for; null for other products.
     */
    @Nullable
    @JsonInclude(JsonInclude.Include.NON_NULL)
    default Long getAreaWarningId() {
        return null;
    }
}
