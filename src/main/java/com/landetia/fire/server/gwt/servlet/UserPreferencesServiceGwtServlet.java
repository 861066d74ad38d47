/*
 * Reads and writes preferences as a string-to-string map by forwarding to UserPreferencesService;
 * neither call takes a user argument, so whose preferences are meant is settled by the service.
 */
package com.landetia.fire.server.gwt.servlet;

import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.server.service.UserPreferencesService;
import com.landetia.fire.shared.rpc.UserPreferencesServiceGwt;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import java.util.Map;

import javax.inject.Inject;

public class UserPreferencesServiceGwtServlet extends XsrfProtectedBaseGWTService
  implements UserPreferencesServiceGwt
{
  @Inject
  private UserPreferencesService userPreferencesService;

  @Override
  @Timed
  public Map<String, String> getPreferences()
  {
    return userPreferencesService.getPreferences();
  }

  @Override
  @Timed
  public void updatePreferences(Map<String, String> prefs)
  {
    // The map is handed over as received, and whether it replaces or merges with the stored
    // preferences is decided by the service.
    userPreferencesService.updatePreferences(prefs);
  }
}
