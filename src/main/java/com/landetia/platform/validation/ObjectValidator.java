package com.landetia.platform.validation;

/**
 * Validates objects of one type.
 */
public interface ObjectValidator<T> {
    ValidationResponse validate(T object);
}
