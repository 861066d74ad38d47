/*
 * Builds the application's start page on each request: it reads the index.html template from
 * resources and swaps fixed placeholder text for the build version and build number, the login
 * strings for the caller's language, and JSON-escaped welcome and notification texts from system
 * properties. It then sends the result as HTML. The "/" and "/app" mappings return the same page.
 * The language comes from getRequestLocale, which keeps only the first Accept-Language entry.
 */
package com.landetia.fire.server.controllers;

import com.landetia.fire.server.service.FireStringBundleService;
import com.landetia.fire.shared.exception.ClientAuthenticationException;
import com.landetia.fire.server.util.BuildInformationUtils;
import com.landetia.fire.server.util.ControllerUtils;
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
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class EntryPointController {

    @Inject
    private FireStringBundleService fireStringBundleService;

    @Inject
    private SystemPropertyService systemPropertyService;

    @RequestMapping("/")
    public void root(HttpServletRequest request, HttpServletResponse response) throws IOException,
            ClientAuthenticationException {
        String contents = ResourceUtils.readResourceAsString("/index.html");
        Properties props = BuildInformationUtils.getCachedBuildInformation();

        String loginStrings = fireStringBundleService.getLoginStringsForLocale(getRequestLocale(request));
        String version = props.getProperty("maven.project.version");
        String buildNumber = props.getProperty("build.number");

        // Each replace swaps every occurrence of its exact target. The two texts go through
        // escapeJson so quotes, backslashes and newlines stay valid inside the double-quoted
        // script string: a welcome text of Say "hi" is written as Say \"hi\". If the template's
        // spacing differs from these targets, that text is left unchanged.
        contents = contents.replace("VERSION", version)
                .replace("BUILD_NUMBER", buildNumber)
                .replace("'*STRING_BUNDLES*'", loginStrings)
                .replace("welcomeText = \"\"", "welcomeText = \"" + StringEscapeUtils.escapeJson(getWelcomeText()) + "\"")
                .replace("notificationText = \"\"",
                        "notificationText = \"" + StringEscapeUtils.escapeJson(getNotificationText()) + "\"");
        ControllerUtils.sendHtml(response, contents);
    }

    private String getWelcomeText() {
        SystemProperty prop = systemPropertyService.getByKey("welcome.txt");
        // A missing property gives an empty string, so the page keeps its empty assignment.
        return prop != null ? prop.getValue() : "";
    }

    private String getNotificationText() {
        SystemProperty prop = systemPropertyService.getByKey("notification.txt");
        return prop != null ? prop.getValue() : "";
    }

    @RequestMapping("/app")
    public void root2(HttpServletRequest request, HttpServletResponse response) throws IOException,
            ClientAuthenticationException {
        root(request, response);
    }

    /**
     * Gets the language from the Accept-Language http header, keeping only the first entry of a comma separated
     * list.
     *
     * @param request HttpServletRequest
     * @return the first entry of the Accept-Language header, or "en" if the header is missing
     */
    public static String getRequestLocale(HttpServletRequest request)
    {
        String lang = request.getHeader("Accept-Language");
        if (lang == null) {
            lang = "en";
        } else {
            // Only the part before the first comma is kept, with any quality suffix:
            // "de-DE,de;q=0.9" gives "de-DE", and "en;q=0.8,fr" gives "en;q=0.8".
            lang = lang.split(",")[0];
        }
        return lang;
    }


}
