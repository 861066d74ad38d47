package com.landetia.fire.shared.dto.web;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;

import org.immutables.value.Value;

/**
 * A user's login credentials.
 */
@JsonDeserialize(as = ImmutableLogin.class)
@Value.Immutable
public interface Login extends Serializable {
    
    /**
     * @return the username
     */
    String getUsername();

    /**
     * @return the password
     */
    String getPassword();

}
