package com.landetia.fire.shared.dto.web;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import org.immutables.value.Value;

/**
 * Used when changing the user password in the web ui.
 */
@JsonDeserialize(as = ImmutableChangePasswordForm.class)
@Value.Immutable
public interface ChangePasswordForm {
    
    /**
     * @return the username
     */
    String getUsername();

    /**
     * @return the currentPassword
     */
    String getCurrentPassword();

    /**
     * @return the newPassword
     */
    String getNewPassword();
}
