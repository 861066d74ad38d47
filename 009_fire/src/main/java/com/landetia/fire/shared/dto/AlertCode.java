package com.landetia.fire.shared.dto;

/**
 * Renaming a constant changes what name() returns and what valueOf accepts.
 */
public enum AlertCode {
    /** Dataflow failure for a specific site */
    VAI_RADARSW_DATAFLOW_FAILURE,
    /** Protected area event */
    VAI_RADARSW_PROTECTED_AREA,
    UNKNOWN
}
