/*
 * Serves the client's UI configuration bundle. For each call it resolves a locale from the current
 * HTTP request and the login service, then asks UiConfigurationService for the bundle in that
 * locale. The locale is computed on every call rather than stored here, and setLocale passes a
 * locale directly to the configuration service.
 */
package com.landetia.fire.server.gwt.servlet;

import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.server.service.UiConfigurationService;
import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.server.util.ControllerUtils;
import com.landetia.fire.shared.dto.UiConfigurationBundle;
import com.landetia.fire.shared.rpc.UiConfigurationServiceGwt;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import javax.inject.Inject;

public class UiConfigurationServiceGwtServlet extends XsrfProtectedBaseGWTService
  implements UiConfigurationServiceGwt
{
  @Inject
  private UiConfigurationService uiConfigurationService;
  @Inject
  private UserLoginService userLoginService;


  @Override
  @Timed
  public UiConfigurationBundle getConfiguration()
  {
    // getThreadLocalRequest returns the request of the RPC call being served, so this line only
    // has a request to read when it runs on the thread that is serving that call.
    String locale = ControllerUtils.getDesiredLocale(getThreadLocalRequest(), userLoginService);
    return uiConfigurationService.getConfiguration(locale);
  }

  
  /** Get the UI configuration based on the user and user group */
  @Override
  @Timed
  public UiConfigurationBundle getConfigurationForUser(final String currentUserName, final String userGroupId,
      final boolean currentUserIsMemberOfAdminGroup)
  {
    // Resolves the locale the same way as getConfiguration; the user name, group id and admin flag
    // are the RPC arguments exactly as the client sent them, and this method does not derive them
    // from the request.
    final String locale = ControllerUtils.getDesiredLocale(getThreadLocalRequest(), userLoginService);
    return uiConfigurationService.getConfigurationForUser(locale, currentUserName, userGroupId,
        currentUserIsMemberOfAdminGroup );
  }

  
  @Override
  public void setLocale(String locale)
  {
    uiConfigurationService.setLocale(locale);
  }
}
