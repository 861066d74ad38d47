/*
 * Holds a duration split into hours, minutes and seconds as an immutable value that Jackson reads
 * and writes through ImmutableTimeInterval.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableTimeInterval.class)
@JsonDeserialize(as = ImmutableTimeInterval.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface TimeInterval extends Serializable {

  @NotNull
  Integer getHours();

  @NotNull
  Integer getMinutes();

  @NotNull
  Integer getSeconds();

}
