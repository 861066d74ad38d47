package com.landetia.wx.gwtrpc;

import javax.servlet.http.HttpServlet;

/**
 * Provides unique HttpServlet objects for underlying GWT RPC services.
 * Each GWT RPC service must have unique servlet object so they are not
 * overriding each others RPC services.
 */
public interface HttpServletProvider {
    /**
     * Produces new unique GWT RPC service servlet
     */
    HttpServlet makeServlet();
}
