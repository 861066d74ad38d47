/*
 * GWT event that carries the WxPortlet that collapsed; dispatch forwards it to onCollapsed on each
 * handler registered under TYPE.
 */
package com.landetia.wx.portal.client.portlet;

import com.google.gwt.event.shared.GwtEvent;

public class PortletCollapsedEvent extends GwtEvent<PortletCollapsedEventHandler> {
    public static final Type<PortletCollapsedEventHandler> TYPE = new Type<PortletCollapsedEventHandler>();
    /**
     * The portlet is set once in the constructor, and getPortlet returns it unchanged.
     */
    private final WxPortlet portlet;

    public PortletCollapsedEvent(WxPortlet portlet) {
        this.portlet = portlet;
    }

    @Override
    public Type<PortletCollapsedEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(PortletCollapsedEventHandler handler) {
        handler.onCollapsed(this);
    }

    public WxPortlet getPortlet() {
        return portlet;
    }

}
