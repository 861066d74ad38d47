/*
 * Declares a one-field token value whose generated immutable class Jackson uses for both
 * serializing and deserializing.
 */
package com.landetia.fire.server.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableAccessToken.class)
@JsonDeserialize(as = ImmutableAccessToken.class)
@Value.Immutable
public interface AccessToken {

  public String token();
  
}
