/*
 * Alert codes used as part of an AlertGroupKey, including an UNKNOWN value.
 */
package com.landetia.fire.shared.dto;

public enum AlertCode {
    VAI_RADARSW_DATAFLOW_FAILURE,
    VAI_RADARSW_PROTECTED_AREA,
    VAI_RADARSW_ALERT_REPO,
    UNKNOWN
}
