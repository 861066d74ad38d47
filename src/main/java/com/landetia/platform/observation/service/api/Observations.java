/*
 * Static entry points for the observation API: the JSON serialization factory, a fresh builder,
 * the shared default validator, a check that throws on invalid input, and a copy routine for
 * Measurements. withRemainingLevels sends the numerical and textual entries through two private
 * mappers. Each mapper builds a new list in which every entry keeps its id and value, and only its
 * Quality gets the given remaining levels. The helpers share no state beyond the singletons the
 * accessors return.
 */
package com.landetia.platform.observation.service.api;

import com.landetia.platform.validation.ValidationFailedException;
import com.landetia.platform.validation.ValidationResponse;

import java.util.Collection;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

public final class Observations {

    public static final String OBSERVATION_ROOT_NAME = "observation";

    private Observations() {
    }

    public static ObservationFactory observationSerializationFactory() {
        return ObservationJsonFactory.getInstance();
    }

    public static ObservationBuilder observationBuilder() {
        return new ObservationBuilder();
    }

    public static ObservationValidator observationValidator() {
        return DefaultObservationValidator.getInstance();
    }

    /**
     * Returns normally when the validator reports valid. Otherwise it throws
     * ValidationFailedException carrying both the response's text and the response itself, so
     * callers can inspect the individual failures.
     */
    public static void validate(Observation observation, ObservationValidator validator) {
        ValidationResponse response = validator.validate(observation);
        if (!response.isValid()) {
            throw new ValidationFailedException(response.toString(), response);
        }
    }

    /**
     * Builds a new Measurements rather than changing the given one. The numerical and textual
     * entries pass through separate mappers because their value types differ.
     */
    public static Measurements withRemainingLevels(@Nonnull Measurements measurements, byte remainingLevels) {
        return new MeasurementsBuilder()
                .addAllNumerical(withRemainingLevelsNumerical(measurements.getNumerical(), remainingLevels))
                .addAllTextual(withRemainingLevelsTextual(measurements.getTextual(), remainingLevels))
                .build();
    }

    private static Collection<? extends Numerical> withRemainingLevelsNumerical(Collection<? extends Numerical> numericals,
                                                                                byte remainingLevels) {
        // Each entry is rebuilt with Numerical.of, since the quality is replaced through
        // Quality.withRemainingLevels rather than changed in place.
        return numericals.stream()
                .map(original -> Numerical.of(original.getId(),
                        original.getValue(),
                        original.getQuality().withRemainingLevels(remainingLevels)))
                .collect(Collectors.toList());
    }

    private static Collection<? extends Textual> withRemainingLevelsTextual(Collection<? extends Textual> textuals,
                                                                            byte remainingLevels) {
        return textuals.stream()
                .map(original -> Textual.of(original.getId(),
                        original.getValue(),
                        original.getQuality().withRemainingLevels(remainingLevels)))
                .collect(Collectors.toList());
    }

}
