package com.landetia.fire.shared.util;

import com.landetia.fire.colorscale.shared.dto.DataType;

/**
 * Utility class with static methods to answer questions about RPG processing.
 */
public final class RpgDetails {

  private RpgDetails() {

    throw new AssertionError("Utility class");
  }

  /**
   * Every type except these three, including null, reports smoothing support.
   */
  public static boolean supportsSmoothing(final DataType dataType) {

    return dataType != DataType.VELOCITY && dataType != DataType.PHI && dataType != DataType.HYDRO_CLASS;
  }
}
