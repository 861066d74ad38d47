package com.landetia.wx.config;

import com.google.gwt.user.server.rpc.XsrfTokenServiceServlet;

import javax.servlet.ServletContext;

import org.apache.commons.lang3.StringUtils;

/**
 * Base class to configure the servlet mappings.
 */
public abstract class ServletMappingConfig {

    /**
     * Configures this ServletMappingConfig
     */
    public void configure(ServletContext servletContext) {
        // The prefix is computed before any registration. Listeners, then filters, then servlets
        // are registered in that order.
        String gwtPrefix = formatPrefix(getGWTModuleName());
        registerListeners(servletContext);
        registerFilters(servletContext);
        registerServlets(servletContext, gwtPrefix);
    }

    /**
     * Returns the GWT module name, that defines how the GWT servlet urls should
     * be prefixed. For example, if the GWT module name is "application", then,
     * the prefix will be "/application" for every servlet url. Returns the empty
     * String for no prefix.
     * 
     * @return the name of the GWT module
     */
    protected abstract String getGWTModuleName();

    /**
     * Registers the servlet listeners
     * 
     * @param servletContext
     */
    protected abstract void registerListeners(ServletContext servletContext);

    /**
     * Registers the filters
     * 
     * @param servletContext
     */
    protected abstract void registerFilters(ServletContext servletContext);

    /**
     * Registers the servlets. Should add the provided prefix to the servlets
     * path.
     * 
     * @param servletContext
     * @param gwtPrefix
     */
    protected abstract void registerServlets(ServletContext servletContext, String gwtPrefix);

    /**
     * Returns the list of MVC mappings (WITHOUT the prefix) that will be mapped
     * to the MVC servlet
     * 
     * @return the list MVC mappings (WITHOUT the prefix) that will be mapped to
     *         the MVC servlet. Should not end with a trailing '/'
     */
    protected abstract String[] mvcMappings();

    /**
     * Examples: "application" becomes "/application", "/app " becomes "/app", and null or blank
     * becomes "". Only values starting with "/" are trimmed, so " app" becomes "/ app".
     */
    private String formatPrefix(String gwtModuleName) {
        if (StringUtils.isBlank(gwtModuleName) || StringUtils.startsWith(gwtModuleName, "/")) {
            return StringUtils.trimToEmpty(gwtModuleName);
        }
        return "/" + gwtModuleName;
    }

    /**
     * Standard GWT xsrf servlet
     * 
     * @param servletContext
     * @param gwtPrefix
     */
    protected void configureGwtXsrf(ServletContext servletContext, String gwtPrefix) {
        // With prefix "/application" this maps to "/application/gwt/xsrf".
        servletContext.addServlet("xsrf", XsrfTokenServiceServlet.class).addMapping(gwtPrefix + "/gwt/xsrf");
    }

}
