package com.landetia.wx.sourcegroup.client;

/**
 * Reflects an exceptional situation when Wx Source Group service is deployed
 * but does not have configuration with RootGroup present.
 */
public class RootGroupNotConfiguredException extends Exception {

    /**
     * Constructs an RootGroupNotConfiguredException with the specified detail message.
     *
     * @param message
     *            the detail message
     */
    public RootGroupNotConfiguredException(String message) {
        // RestyGwtExceptionMapper creates this when the body cause is
        // "RootGroupNotConfiguredException". The service then shows the not-configured warning.
        super(message);
    }

    /**
     * Constructs an RootGroupNotConfiguredException with no detail message
     */
    public RootGroupNotConfiguredException() {
        super();
    }
}
