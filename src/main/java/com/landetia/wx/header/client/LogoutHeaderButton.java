package com.landetia.wx.header.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.user.client.Window;

/**
 * Logs out: goes to the logout address, which ends the session.
 */
public class LogoutHeaderButton extends HeaderButton {

    private static final HeaderMessages MESSAGES = GWT.create(HeaderMessages.class);

    public LogoutHeaderButton() {
        super(MESSAGES.logout());
    }

    @Override
    protected void onClick(ClickEvent event) {
        Window.Location.assign(GWT.getHostPageBaseURL() + "logout");
    }
}
