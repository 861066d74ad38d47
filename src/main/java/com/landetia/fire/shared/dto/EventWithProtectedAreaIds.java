/*
 * Immutable pairing of an Event with a list of Long protected-area ids. The nested Event is
 * written and read polymorphically through its own "type" property.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.ArrayList;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableEventWithProtectedAreaIds.class)
@JsonDeserialize(as = ImmutableEventWithProtectedAreaIds.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface EventWithProtectedAreaIds extends Serializable {

    Event getEvent();

    ArrayList<Long> getProtectedAreaIds();
}
