package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.eventsandalerts.Warning;

/**
 * Both checks report refusal, and failure to read session data, by throwing
 * WarningConfigException.
 */
public interface WarningValidator {

  /**
   * validates a warning to make sure the user has permissions to save or use the warning.
   * 
   * @param warning a warning object to validate
   * @throws WarningConfigException
   */
  void validateWarningCredentials(Warning warning);
  
  /**
   * Validates warning by id to make sure the user has permissions to save or use the warning.
   *
   * @param warningId The id of a warning
   * @throws WarningConfigException
   */
  void validateWarningIdCredentials(String warningId);

}
