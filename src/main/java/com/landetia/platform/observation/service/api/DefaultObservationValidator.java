/*
 * Validates an observation by rejecting a null observation, or an observation with null
 * measurements, with IllegalArgumentException and then returning the inherited DTO validation
 * response. One shared instance exists, built on the first getInstance call through the holder
 * class; the private constructor stops anything else from creating one.
 */
package com.landetia.platform.observation.service.api;

import com.landetia.platform.dto.validation.AbstractDefaultDtoValidator;
import com.landetia.platform.validation.ValidationResponse;

class DefaultObservationValidator extends AbstractDefaultDtoValidator<Observation> implements ObservationValidator {

    private static class Holder {
        private static final DefaultObservationValidator INSTANCE = new DefaultObservationValidator();
    }

    public static DefaultObservationValidator getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public ValidationResponse validate(Observation observation) {
        if (observation == null) {
            throw new IllegalArgumentException("An observation must not be null");
        }
        Measurements measurements = observation.getMeasurements();
        if (measurements == null) {
            throw new IllegalArgumentException("An observation's measurements element must not be null");
        }
        // This is reached only after both null checks pass, and the response comes entirely from
        // the inherited validation.
        return super.validate(observation);
    }

    private DefaultObservationValidator() {
        super();
    }

}
