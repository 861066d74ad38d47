/*
 * Holds a duration split into hours, minutes and seconds, each a boxed Integer marked not null; a
 * warning carries one, and JSON goes through ImmutableTimeInterval.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as= ImmutableTimeInterval.class)
@JsonDeserialize(as= ImmutableTimeInterval.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface TimeInterval extends Serializable {

    @NotNull
    public Integer getHours();

    @NotNull
    public Integer getMinutes();

    @NotNull
    public Integer getSeconds();

}
