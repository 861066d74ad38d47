/*
 * Constants that name two volume attributes, size and intensity.
 */
package com.landetia.fire.datamanager.dto;

public enum DMVolumeAttribute {
    VOLUME_SIZE,
    VOLUME_INTENSITY
}
