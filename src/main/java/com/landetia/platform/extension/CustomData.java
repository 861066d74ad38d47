package com.landetia.platform.extension;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Map;

/**
 * Free key/value data a platform resource carries; written in JSON as a flat object of strings.
 */
@JsonDeserialize(as = CustomDataImpl.class)
public interface CustomData {

    @JsonValue
    Map<String, String> asMap();
}
