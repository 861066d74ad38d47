/*
 * The scan kinds that a sweep configuration can declare as its sweep type.
 */
package com.landetia.fire.datamanager.dto;

public enum DMSweepType {
    PPI,
    RHI,
    MANUAL,
    POINTING;
}
