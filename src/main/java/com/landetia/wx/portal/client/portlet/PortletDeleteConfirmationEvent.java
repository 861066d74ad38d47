/*
 * GWT event that carries a WxPortlet; dispatch routes it to onDelete on the handlers registered
 * under TYPE, which getAssociatedType also returns.
 */
package com.landetia.wx.portal.client.portlet;

import com.google.gwt.event.shared.GwtEvent;

public class PortletDeleteConfirmationEvent extends GwtEvent<PortletDeleteConfirmationEventHandler> {
    public static final Type<PortletDeleteConfirmationEventHandler> TYPE = new Type<PortletDeleteConfirmationEventHandler>();
    /**
     * The portlet is set once in the constructor and read back through getPortlet.
     */
    private final WxPortlet portlet;

    public PortletDeleteConfirmationEvent(WxPortlet portlet) {
        this.portlet = portlet;
    }

    @Override
    public Type<PortletDeleteConfirmationEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(PortletDeleteConfirmationEventHandler handler) {
        handler.onDelete(this);
    }

    public WxPortlet getPortlet() {
        return portlet;
    }
}
