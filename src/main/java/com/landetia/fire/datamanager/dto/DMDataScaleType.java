package com.landetia.fire.datamanager.dto;

/**
 * LINEAR type is currently the only data scale type and a default.
 */
public enum DMDataScaleType {
  /**
   * DMLinearDataScale returns this by default. A new constant needs a matching implementation.
   */
  LINEAR
}
