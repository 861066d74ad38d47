/*
 * Event with no payload: handlers registered on an event bus under the shared TYPE receive it, and
 * dispatch calls each handler's alertIconClicked.
 */
package com.landetia.wx.common.client.messages;

import com.google.gwt.event.shared.GwtEvent;

public class HeaderAlertIconClickEvent extends GwtEvent<HeaderAlertIconClickEventHandler> {

    /**
     * The type used to register this event.
     */
    public static final Type<HeaderAlertIconClickEventHandler> TYPE = new Type<HeaderAlertIconClickEventHandler>();

    @Override
    public Type<HeaderAlertIconClickEventHandler> getAssociatedType() {
        // Every instance returns the same static TYPE, so one registration catches all of these
        // events.
        return TYPE;
    }

    @Override
    protected void dispatch(HeaderAlertIconClickEventHandler handler) {
        handler.alertIconClicked();
    }
}
