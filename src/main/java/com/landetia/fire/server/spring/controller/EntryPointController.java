/*
 * Serves the single-page application's HTML shell for "/" and "/app". index.html is read from the
 * classpath, and placeholder text in it is replaced with the build version, the build number,
 * locale-specific login strings and two editable messages from system properties before the page
 * is sent as HTML. Both routes produce identical output because root2 delegates to root.
 */
package com.landetia.fire.server.spring.controller;

import com.landetia.fire.server.service.FireStringBundleService;
import com.landetia.fire.server.util.BuildInformationUtils;
import com.landetia.fire.server.util.ControllerUtils;
import com.landetia.fire.server.util.LocalUtil;
import com.landetia.fire.shared.exception.ClientAuthenticationException;
import com.landetia.fire.util.ResourceUtils;
import com.landetia.vsoweb.model.SystemProperty;
import com.landetia.vsoweb.service.SystemPropertyService;

import java.io.IOException;
import java.util.Properties;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringEscapeUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;

@Controller
public final class EntryPointController {

    @Inject
    private FireStringBundleService fireStringBundleService;
    @Inject
    private SystemPropertyService systemPropertyService;

    @GetMapping(value = "/")
    public void root(HttpServletRequest request, HttpServletResponse response) throws IOException, ClientAuthenticationException {
        String contents = ResourceUtils.readResourceAsString("/index.html");
        Properties props = BuildInformationUtils.getCachedBuildInformation();
        // The login strings are chosen by the request locale and spliced in raw. They replace the
        // quoted token '*STRING_BUNDLES*' including its quotes, so the returned string must
        // already be valid script text.
        String loginStrings = fireStringBundleService.getLoginStringsForLocale(LocalUtil.getRequestLocale(request));
        String version = props.getProperty("maven.project.version");
        String buildNumber = props.getProperty("build.number");
        // String.replace substitutes every occurrence, so any other "VERSION" or "BUILD_NUMBER"
        // text in the page changes too. The welcome and notification values are JSON-escaped
        // because they land inside double-quoted script strings. They are inserted only if the
        // page contains exactly welcomeText = "" and notificationText = "" with that spacing.
        contents = contents.replace("VERSION", version)
                .replace("BUILD_NUMBER", buildNumber)
                .replace("'*STRING_BUNDLES*'", loginStrings)
                .replace("welcomeText = \"\"","welcomeText = \"" + StringEscapeUtils.escapeJson(getWelcomeText()) + "\"")
                .replace("notificationText = \"\"","notificationText = \"" + StringEscapeUtils.escapeJson(getNotificationText()) + "\"");
        ControllerUtils.sendHtml(response, contents);
    }

    /**
     * Returns the value of the welcome.txt system property, or an empty string when none exists,
     * which leaves the page's empty default unchanged.
     */
    private String getWelcomeText(){
        SystemProperty prop = systemPropertyService.getByKey("welcome.txt");
        return (prop != null) ? prop.getValue() : "";
    }
    /**
     * Same lookup for notification.txt, with the same empty-string fallback.
     */
    private String getNotificationText(){
        SystemProperty prop = systemPropertyService.getByKey("notification.txt");
        return (prop != null) ? prop.getValue() : "";
    }
    @GetMapping(value = "/app")
    public void root2(HttpServletRequest request, HttpServletResponse response) throws IOException, ClientAuthenticationException {
        root(request, response);
    }
}
