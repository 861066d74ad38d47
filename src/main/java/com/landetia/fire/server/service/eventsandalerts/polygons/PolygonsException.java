package com.landetia.fire.server.service.eventsandalerts.polygons;

/**
 * Exception which can be throw from PolygonService interface.
 */
public class PolygonsException extends RuntimeException {

  /**
   * Constructor.
   *
   * @param message exception message
   */
  public PolygonsException(String message) {
    // Unchecked, so interface methods can throw it without declaring it.
    super(message);
  }

  /**
   * Constructor.
   *
   * @param message exception message
   * @param throwable throwable
   */
  public PolygonsException(String message, Throwable throwable) {
    // Keeps the cause so its stack trace travels with this exception.
    super(message, throwable);
  }

}
