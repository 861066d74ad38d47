/*
 * GWT event that carries a WxPortlet; dispatch forwards it to onMaximize on each handler
 * registered under TYPE.
 */
package com.landetia.wx.portal.client.portlet;

import com.google.gwt.event.shared.GwtEvent;

public class PortletMaximizeEvent extends GwtEvent<PortletMaximizeEventHandler> {
    public static final Type<PortletMaximizeEventHandler> TYPE = new Type<PortletMaximizeEventHandler>();
    /**
     * The portlet is set once in the constructor, and getPortlet returns it unchanged.
     */
    private final WxPortlet portlet;

    public PortletMaximizeEvent(WxPortlet portlet) {
        this.portlet = portlet;
    }

    @Override
    public Type<PortletMaximizeEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(PortletMaximizeEventHandler handler) {
        handler.onMaximize(this);
    }

    public WxPortlet getPortlet() {
        return portlet;
    }

}
