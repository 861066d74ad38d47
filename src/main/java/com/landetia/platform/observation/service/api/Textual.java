/*
 * Textual measurement with a non-null string value plus the id and quality from IdAndQuality.
 * Jackson deserializes it through TextualBuilder.
 */
package com.landetia.platform.observation.service.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.annotation.DefaultImmutableStyle;

import javax.validation.constraints.NotNull;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(1L)
@JsonDeserialize(builder = TextualBuilder.class)
public interface Textual extends IdAndQuality {

    @NotNull
    String getValue();

    static TextualBuilder builder() {
        return new TextualBuilder();
    }

    /**
     * Leaves quality unset on the builder, so the result takes whatever the builder supplies when
     * no quality is given.
     */
    static Textual of(String id, String value) {
        return builder().id(id).value(value).build();
    }

    static Textual of(String id, String value, Quality quality) {
        return builder().id(id).value(value).quality(quality).build();
    }

}
