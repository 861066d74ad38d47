/*
 * Keys cached live products by a parameter map together with the name of the options type, as an
 * immutable value that Jackson can serialize.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.Map;

import org.immutables.value.Value;

@JsonSerialize(
    as = ImmutableLiveProductCacheKey.class
)
@JsonDeserialize(
    as = ImmutableLiveProductCacheKey.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface LiveProductCacheKey extends Serializable {
    /**
     * Values are untyped Objects, so cache equality depends on how each value implements equals.
     */
    Map<String, Object> getParams();
    String getOptionsType();
}
