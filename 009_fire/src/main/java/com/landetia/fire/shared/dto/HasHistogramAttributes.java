/*
 * Histogram volume size and intensity accessors, with default constants 0.5 and 10.
 */
package com.landetia.fire.shared.dto;

public interface HasHistogramAttributes {
  public static final double DEFAULT_VOLUME_SIZE = 0.5;
  public static final double DEFAULT_INTENSITY = 10;

  Double getVolumeSize();

  Double getIntensity();
}
