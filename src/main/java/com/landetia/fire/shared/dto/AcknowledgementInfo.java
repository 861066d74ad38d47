/*
 * Records the user name and time of an acknowledgement as an immutable, Serializable value;
 * Immutables generates the class Jackson maps, and both attributes are required.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.jx.core.time.JxDateTime;

import java.io.Serializable;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableAcknowledgementInfo.class)
@JsonDeserialize(as = ImmutableAcknowledgementInfo.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface AcknowledgementInfo extends Serializable {

    String getUserName();

    JxDateTime getTime();
}
