package com.landetia.wx.example;

import com.landetia.wx.localization.server.ServerLocalizationService;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.web.filter.authc.FormAuthenticationFilter;

/**
 * A host page of the example (a template under wx-example/ on the class path): the login form,
 * which the Shiro form filter answers, and the pages of the GWT modules with the strings of the
 * string bundles (wx.StringBundles, read by StringsDictionary) written in.
 */
public class HostPageServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private final String template;
    private final String application;

    public HostPageServlet(String template, String application) {
        this.template = template;
        this.application = application;
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String page;
        try (InputStream in = HostPageServlet.class.getResourceAsStream("/wx-example/" + template)) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Object failure = request.getAttribute(FormAuthenticationFilter.DEFAULT_ERROR_KEY_ATTRIBUTE_NAME);
        page = page.replace("*APPLICATION*", application)
                .replace("<!--LOGIN_FAILURE-->", failure == null ? "" : "<p class=\"failure\">Login refused</p>");
        if (page.contains("'*STRING_BUNDLES*'")) {
            page = page.replace("'*STRING_BUNDLES*'", ServerLocalizationService.get().getStringBundlesAsJson(null, true));
        }
        response.setContentType("text/html;charset=UTF-8");
        response.getWriter().write(page);
    }

    /** A refused login comes back here from the Shiro form filter. */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        doGet(request, response);
    }
}
