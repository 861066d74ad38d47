package com.landetia.platform.dto.validation;

import com.landetia.platform.validation.ObjectValidator;
import com.landetia.platform.validation.ValidationResponse;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import org.hibernate.validator.messageinterpolation.ParameterMessageInterpolator;

/**
 * Validates a data transfer object by its Bean Validation constraints ({@code @NotNull},
 * {@code @Size}, {@code @Valid}, ...); each violated property is a field of the response.
 */
public abstract class AbstractDefaultDtoValidator<T> implements ObjectValidator<T> {

    private static final class Holder {
        private static final ValidatorFactory FACTORY = Validation.byDefaultProvider().configure()
                .messageInterpolator(new ParameterMessageInterpolator())
                // the Immutables implementations repeat the @Valid of the getters they implement
                .addProperty("hibernate.validator.allow_multiple_cascaded_validation_on_result", "true")
                .buildValidatorFactory();
    }

    @Override
    public ValidationResponse validate(T object) {
        final Validator validator = Holder.FACTORY.getValidator();
        final ValidationResponse response = new ValidationResponse();
        for (ConstraintViolation<T> violation : validator.validate(object)) {
            response.addFieldMessage(violation.getPropertyPath().toString(), violation.getMessage());
        }
        return response;
    }
}
