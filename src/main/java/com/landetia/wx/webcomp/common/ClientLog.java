package com.landetia.wx.webcomp.common;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Client-side log: writes through java.util.logging, which GWT routes to the browser console (and
 * to the server when remote logging is configured).
 */
public final class ClientLog {

    private static final Logger LOG = Logger.getLogger("wx");

    private ClientLog() {
    }

    public static void debug(String message) {
        LOG.log(Level.FINE, message);
    }

    public static void info(String message) {
        LOG.log(Level.INFO, message);
    }

    public static void warn(String message) {
        LOG.log(Level.WARNING, message);
    }

    public static void warn(String message, Throwable t) {
        LOG.log(Level.WARNING, message, t);
    }

    public static void error(String message) {
        LOG.log(Level.SEVERE, message);
    }

    public static void error(String message, Throwable t) {
        LOG.log(Level.SEVERE, message, t);
    }
}
