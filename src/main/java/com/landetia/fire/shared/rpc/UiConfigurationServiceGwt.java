package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.shared.dto.UiConfigurationBundle;

/**
 * The path resolves against the GWT module base URL and must match the servlet mapping.
 */
@RemoteServiceRelativePath("../rpc/UiConfigurationServiceGwt")
public interface UiConfigurationServiceGwt extends RemoteService
{

  /**
   * Takes no username or locale, unlike getConfigurationForUser.
   */
  UiConfigurationBundle getConfiguration();

  /**
   * Obtain the UiConfigurationBundle global configuration bundle based on the bundle for a
   * user or owner of a user group.
   *
   * @param username the logged in username
   * @param locale the full locality string like 'en_US'
   * @param supportsOffsets set to false if pregen offsetTime support not needed/available
   */
  UiConfigurationBundle getConfigurationForUser(String username, String locale,
      boolean supportsOffsets);

  void setLocale(String locale);

}
