/*
 * Keys for lightning parameters; their declaration order sets the key order in
 * LightningProductSpecificInfo.toString.
 */
package com.landetia.fire.shared.dto;

public enum LightningProductSpecificParamKey {
    TIME_SPAN,
    POSITIVE_CG_ENABLED,
    NEGATIVE_CG_ENABLED,
    POSITIVE_IC_ENABLED,
    NEGATIVE_IC_ENABLED
}
