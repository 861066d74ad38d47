/*
 * GWT event that carries the WxPortlet that expanded; dispatch forwards it to onExpanded on each
 * handler registered under TYPE.
 */
package com.landetia.wx.portal.client.portlet;

import com.google.gwt.event.shared.GwtEvent;

public class PortletExpandedEvent extends GwtEvent<PortletExpandedEventHandler> {
    public static final Type<PortletExpandedEventHandler> TYPE = new Type<PortletExpandedEventHandler>();
    /**
     * The portlet is set once in the constructor, and getPortlet returns it unchanged.
     */
    private final WxPortlet portlet;

    public PortletExpandedEvent(WxPortlet portlet) {
        this.portlet = portlet;
    }

    @Override
    public Type<PortletExpandedEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(PortletExpandedEventHandler handler) {
        handler.onExpanded(this);
    }

    public WxPortlet getPortlet() {
        return portlet;
    }
}
