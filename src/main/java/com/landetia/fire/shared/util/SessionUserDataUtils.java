package com.landetia.fire.shared.util;

import com.landetia.platform.auth.resource.SessionUserData;

import java.util.Set;

/**
 * Utility class for getting additional information from SessionUserData.
 */
public final class SessionUserDataUtils {

  private SessionUserDataUtils() {

    throw new AssertionError("Utility class");
  }

  /**
   * Returns true if the SessionUserData contains a role that starts with "focus-".
   */
  public static boolean hasFocusRole(final SessionUserData sessionUserData) {

    // A missing session counts as having no roles.
    if (sessionUserData == null) {
      return false;
    }

    Set<String> roles = sessionUserData.getRoles();

    for (String role : roles) {

      // This is a case-sensitive prefix match, so "focus-radar…" and "focus-lightning…" roles also
      // satisfy this check.
      if (role.startsWith("focus-")) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns true if the SessionUserData contains a role that starts with "focus-radar".
   */
  public static boolean hasFocusRadarRole(final SessionUserData sessionUserData) {

    if (sessionUserData == null) {
      return false;
    }

    Set<String> roles = sessionUserData.getRoles();

    for (String role : roles) {

      // Prefix match, so any role that extends this text also matches, for example
      // "focus-radar-x".
      if (role.startsWith("focus-radar")) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns true if the SessionUserData contains a role that starts with "focus-lightning".
   */
  public static boolean hasFocusLightningRole(final SessionUserData sessionUserData) {

    if (sessionUserData == null) {
      return false;
    }

    Set<String> roles = sessionUserData.getRoles();

    for (String role : roles) {

      // Prefix match, so any role that extends this text also matches, for example
      // "focus-lightning-x".
      if (role.startsWith("focus-lightning")) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns true if the SessionUserData contains a role that starts with "administrator".
   */
  public static boolean hasAdminRole(final SessionUserData sessionUserData) {

    if (sessionUserData == null) {
      return false;
    }

    Set<String> roles = sessionUserData.getRoles();

    for (String role : roles) {

      // Prefix match, so a role such as "administrators" also counts.
      if (role.startsWith("administrator")) {
        return true;
      }
    }

    return false;
  }
}
