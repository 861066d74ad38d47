/*
 * Immutable, Jackson-serializable product options that hold one layer index. PregenProductKey
 * carries such options and includes them in its equals and hashCode.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutablePregenCappiOptions.class)
@JsonDeserialize(as = ImmutablePregenCappiOptions.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface PregenCappiOptions extends ProductOptions {

  int getLayerIndex();
}
