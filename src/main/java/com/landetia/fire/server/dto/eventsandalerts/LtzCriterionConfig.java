/*
 * Declares an immutable CriterionConfig subtype that adds no attributes of its own; Jackson maps
 * it to the generated ImmutableLtzCriterionConfig class.
 */
package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableLtzCriterionConfig.class)
@JsonDeserialize(as = ImmutableLtzCriterionConfig.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface LtzCriterionConfig extends CriterionConfig {

}
