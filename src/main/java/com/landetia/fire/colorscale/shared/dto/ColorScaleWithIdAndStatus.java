/*
 * Immutables builds the concrete class, which requires both attributes; isActive is the only
 * hand-written method.
 */
package com.landetia.fire.colorscale.shared.dto;

import java.io.Serializable;

import org.immutables.value.Value;

/**
 * A {@link ColorScaleWithId} together with its availability status.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public abstract class ColorScaleWithIdAndStatus implements Serializable {

    public abstract ColorScaleWithId getColorScale();

    public abstract ColorScaleStatus getStatus();

    /**
     * Compares by identity with ACTIVE, so INACTIVE yields false.
     */
    public boolean isActive() {
        return getStatus() == ColorScaleStatus.ACTIVE;
    }
}
