/*
 * Marker type that binds the generic object validator to Observation.
 */
package com.landetia.platform.observation.service.api;

import com.landetia.platform.validation.ObjectValidator;

public interface ObservationValidator extends ObjectValidator<Observation> {
}
