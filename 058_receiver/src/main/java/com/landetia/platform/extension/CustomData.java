package com.landetia.platform.extension;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Map;

/**
 * Free-form string key/value data attached to platform events, alerts and sources. In JSON it is a
 * plain object of strings.
 */
@JsonDeserialize(as = CustomDataImpl.class)
public interface CustomData {

    /**
     * @return the key/value pairs, never null
     */
    @JsonValue
    Map<String, String> asMap();
}
