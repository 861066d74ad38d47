/*
 * The two actions that can be permitted on a color scale.
 */
package com.landetia.fire.colorscale.shared.dto;

public enum ColorScalePermission {
    MODIFY,
    DELETE;
}
