/*
 * GWT event that carries the WxPortlet being closed; dispatch calls onClose on each handler
 * registered under TYPE.
 */
package com.landetia.wx.portal.client.portlet;

import com.google.gwt.event.shared.GwtEvent;

public class PortletCloseEvent extends GwtEvent<PortletCloseEventHandler> {
    /**
     * This is the key that handlers register under, and getAssociatedType returns it.
     */
    public static final Type<PortletCloseEventHandler> TYPE = new Type<PortletCloseEventHandler>();
    private final WxPortlet portlet;

    public PortletCloseEvent(WxPortlet portlet) {
        this.portlet = portlet;
    }

    @Override
    public Type<PortletCloseEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(PortletCloseEventHandler handler) {
        handler.onClose(this);
    }

    public WxPortlet getPortlet() {
        return portlet;
    }
}
