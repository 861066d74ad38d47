package com.landetia.fire.colorscale.shared.dto;

/**
 * An indicator for whether color scale is available to user.
 * */
public enum ColorScaleStatus {

    /**
     * ColorScaleWithIdAndStatus.isActive treats only ACTIVE as available.
     */
    ACTIVE, INACTIVE;

}
