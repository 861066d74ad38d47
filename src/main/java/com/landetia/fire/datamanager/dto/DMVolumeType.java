package com.landetia.fire.datamanager.dto;

/**
 * There are currently two types of volumes supported: normal and hybrid.
 */
public enum DMVolumeType {
    /**
     * These are the only two types, and neither acts as a default.
     */
    NORMAL, HYBRID
}
