package com.landetia.fire.server.service.eventsandalerts.check;

/**
 * An exception that may occur when dealing with alert checks and
 * {@link com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition}s
 */
public class CriteriaConditionException extends RuntimeException {

  /**
   * Unchecked. The cache throws it when given a null condition or group.
   */
  public CriteriaConditionException(String message) {
    super(message);
  }

  public CriteriaConditionException(String message, Throwable throwable) {
    super(message, throwable);
  }

}
