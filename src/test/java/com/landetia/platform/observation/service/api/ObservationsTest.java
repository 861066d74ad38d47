/*
 * Builds an observation with one numerical and one textual measurement and checks it against the
 * validator. It is then written as JSON through the serialization factory and read back to an
 * equal object. An empty source id fails validation, both as a result and as a thrown
 * ValidationFailedException.
 */
package com.landetia.platform.observation.service.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.landetia.platform.location.Locations;
import com.landetia.platform.validation.ValidationFailedException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;

import org.junit.jupiter.api.Test;

class ObservationsTest {

    /**
     * Everything but the source id is fixed, so the valid and the invalid case differ only there.
     */
    private static Observation observation(String sourceId) {
        return Observations.observationBuilder()
                .sourceId(sourceId)
                .observed(Instant.parse("2024-03-01T12:00:00Z"))
                .location(Locations.point(24.9, 60.2, 15))
                .measurements(new MeasurementsBuilder()
                        .addNumerical(Numerical.of("ta", 3.5, Quality.of(QualityLevel.ONE, 8500)))
                        .addTextual(Textual.of("state", "dry", Quality.notChecked()))
                        .build())
                .build();
    }

    @Test
    void anObservationGoesToJsonAndBack() throws IOException {
        final Observation observation = observation("station-1");
        // Throws if validation fails, so a passing call confirms the fixture is valid before it is
        // serialized.
        Observations.validate(observation, Observations.observationValidator());

        final ByteArrayOutputStream json = new ByteArrayOutputStream();
        Observations.observationSerializationFactory().writeObservation(observation, json);
        final Observation read = Observations.observationSerializationFactory()
                .readObservation(new ByteArrayInputStream(json.toByteArray()));

        // equals covers the whole observation; the two checks after it read single values back
        // through the accessors.
        assertEquals(observation, read);
        assertEquals(3.5, read.getNumerical("ta").get().getValue());
        // The second argument of Locations.point comes back as Y.
        assertEquals(60.2, read.getLocation().getCoordinates().getY());
    }

    @Test
    void anObservationWithoutSourceIdIsInvalid() {
        final ObservationValidator validator = Observations.observationValidator();
        // validate on the validator reports the failure in its result; Observations.validate turns
        // the same failure into an exception.
        assertFalse(validator.validate(observation("")).isValid());
        assertThrows(ValidationFailedException.class, () -> Observations.validate(observation(""), validator));
    }
}
