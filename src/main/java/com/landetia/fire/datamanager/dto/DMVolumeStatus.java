/*
 * Whether a volume is still partial or has completed.
 */
package com.landetia.fire.datamanager.dto;

public enum DMVolumeStatus {
    PARTIAL,
    COMPLETED
}
