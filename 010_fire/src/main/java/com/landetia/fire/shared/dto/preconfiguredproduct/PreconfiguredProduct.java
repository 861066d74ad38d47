package com.landetia.fire.shared.dto.preconfiguredproduct;

import java.io.Serializable;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

public interface PreconfiguredProduct extends Serializable {

    @NotNull
    String getId();

    @NotNull
    String getName();

    @NotNull
    String getSourceId();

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

}
