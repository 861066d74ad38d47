/*
 * Exposes volume size and intensity, with default constants of 0.5 and 10.0.
 */
package com.landetia.fire.shared.dto;

public interface HasHistogramAttributes {

    double DEFAULT_VOLUME_SIZE = 0.5;

    double DEFAULT_INTENSITY = 10.0;

    Double getVolumeSize();

    Double getIntensity();
}
