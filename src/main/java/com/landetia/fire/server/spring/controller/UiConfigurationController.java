/*
 * Serves UI configuration: an anonymous bundle of localized strings plus login-form strings, the
 * full configuration for a locale or for a named user, system properties, login-form string
 * updates, locale changes and raw string bundles. Locale comes from the request alone on the
 * anonymous route, through ControllerUtils with the user login service on the configuration
 * routes, and straight from the path for string bundles. All results come from the injected
 * services unchanged except the anonymous composite, which this class assembles.
 */
package com.landetia.fire.server.spring.controller;

import com.landetia.fire.server.dto.AnonymousDataComposite;
import com.landetia.fire.server.service.FireStringBundleService;
import com.landetia.fire.server.service.UiConfigurationService;
import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.server.util.ControllerUtils;
import com.landetia.fire.server.util.LocalUtil;
import com.landetia.fire.shared.dto.LoginFormStrings;
import com.landetia.fire.shared.dto.UiConfigurationBundle;
import com.landetia.fire.shared.dto.UiStringBundle;
import com.landetia.wx.common.client.model.ClientSystemProperty;

import java.util.Map;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/focus-webapp/api/v2/ui-configuration")
public final class UiConfigurationController
{

    @Inject
    private UiConfigurationService    uiConfigurationService;

    @Inject
    private UserLoginService          userLoginService;

    /**
     * The qualifier selects the bean named "fireStringBundleService" among candidates of this
     * type.
     */
    @Inject
    @Qualifier("fireStringBundleService")
    private FireStringBundleService    stringBundleService;

    @GetMapping("/anonymous-data")
    @ResponseBody
    public AnonymousDataComposite getAnonymousData(HttpServletRequest request, HttpServletResponse response)
    {
        // Only the request is used to resolve the locale here, since this route needs no logged-in
        // user. The login-form strings are fetched without a locale argument.
        String locale = LocalUtil.getRequestLocale(request);
        UiStringBundle uiStringBundle = uiConfigurationService.getAnonymousStringBundle(locale);
        LoginFormStrings loginFormStrings = uiConfigurationService.getLoginFormStrings();

        return new AnonymousDataComposite(uiStringBundle, loginFormStrings);
    }

    @GetMapping("/configuration")
    @ResponseBody
    public UiConfigurationBundle getConfiguration(HttpServletRequest request,
                                                  HttpServletResponse response)
    {
        // Unlike the anonymous route, locale resolution here also consults userLoginService.
        String locale = ControllerUtils.getDesiredLocale(request, userLoginService);
        return uiConfigurationService.getConfiguration(locale);
    }

    @GetMapping("/configuration/{organisationCodeOfCurrentSessionUser}/{usernameOfCurrentSessionUser}")
    @ResponseBody
    public UiConfigurationBundle getConfigurationForUser(HttpServletRequest request,
                                                         HttpServletResponse response,
                                                         @PathVariable("organisationCodeOfCurrentSessionUser")
                                                         String organisationCodeOfCurrentSessionUser,
                                                         @PathVariable("usernameOfCurrentSessionUser")
                                                         String usernameOfCurrentSessionUser)
    {
        // This route passes false as the admin flag on every call.
        boolean isAdminCurrentSessionUser = false;
        String locale = ControllerUtils.getDesiredLocale(request, userLoginService);

        // The organisation code and username come from the path, not from the session. They are
        // passed as username first, then organisation code, which is the reverse of their order in
        // the URL.
        return uiConfigurationService.getConfigurationForUser(locale, usernameOfCurrentSessionUser,
                                                              organisationCodeOfCurrentSessionUser,
                                                              isAdminCurrentSessionUser);
    }

    /**
     * Only the "locale" key of the body is read. Other keys are ignored, and a missing key passes
     * null to the service.
     */
    @PostMapping("/locale")
    public void setLocale(@RequestBody Map<String, String> payload)
    {
        uiConfigurationService.setLocale(payload.get("locale"));
    }

    @GetMapping("/system-properties")
    @ResponseBody
    public ClientSystemProperty getSystemProperties()
    {
        return uiConfigurationService.getSystemProperties();
    }

    /**
     * The handler accepts only UTF-8 JSON and returns the service's Boolean result as-is.
     */
    @PostMapping(value = "/login-form-strings", consumes = "application/json;charset=UTF-8")
    public Boolean updateLoginFormStrings(@RequestBody LoginFormStrings loginFormStrings)
    {
        return uiConfigurationService.updateLoginFormStrings(loginFormStrings);
    }
    
    /**
     * The path locale goes to the service verbatim, without the request-based resolution the other
     * routes use, and the returned string is the response body.
     */
    @GetMapping("/string-bundle/{locale}")
    @ResponseBody
    public String getStringBundleForLocale(@PathVariable("locale") String locale)
    {
        return stringBundleService.getStringsForLocale(locale);
    }
}
