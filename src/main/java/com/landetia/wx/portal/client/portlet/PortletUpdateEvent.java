/*
 * GWT event that carries a WxPortlet, a delay value and a hidePortal flag, and is dispatched to
 * onUpdate on handlers registered under TYPE. The handlers decide how to use the delay and the
 * flag.
 */
package com.landetia.wx.portal.client.portlet;

import com.google.gwt.event.shared.GwtEvent;

public class PortletUpdateEvent extends GwtEvent<PortletUpdateEventHandler> {
    public static final Type<PortletUpdateEventHandler> TYPE = new Type<PortletUpdateEventHandler>();
    private final WxPortlet portlet;
    /**
     * The delay is stored as given with no range check, so handlers receive zero or negative
     * values unchanged.
     */
    private final int delay;
    private final boolean hidePortal;

    /**
     * The two-argument form always leaves hidePortal false.
     */
    public PortletUpdateEvent(WxPortlet portlet, int delay) {
        this(portlet, delay, false);
    }

    public PortletUpdateEvent(WxPortlet portlet, int delay, boolean hidePortal) {
        this.portlet = portlet;
        this.delay = delay;
        this.hidePortal = hidePortal;
    }

    @Override
    public Type<PortletUpdateEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(PortletUpdateEventHandler handler) {
        handler.onUpdate(this);
    }

    public WxPortlet getPortlet() {
        return portlet;
    }

    public int getDelay() {
        return delay;
    }

    public boolean isHidePortal() {
        return hidePortal;
    }
}
