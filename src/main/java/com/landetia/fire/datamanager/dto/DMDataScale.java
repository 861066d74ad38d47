package com.landetia.fire.datamanager.dto;

/**
 * Interface for moment data scale mapping descriptor
 *
 * {@link DMDataScaleType} determines the actual type of the objects implementing {@link DMDataScale}
 */
public interface DMDataScale {
  /**
   * Callers check this value to choose the concrete implementation before casting.
   */
  DMDataScaleType getType();
}
