package com.landetia.wx.gwtrpc;

/**
 * Produces GWT RPC service bridges for GWT RPC controllers
 */
public interface GwtServiceBridgeFactory {
    /**
     * Produces a new unique service bridge
     * @return new service bridge
     */
    GwtServiceBridge makeGwtServiceBridge();
}
