/*
 * Header button labelled with the localized login text; a click sends the whole page to the login
 * address under the host page's base URL.
 */
package com.landetia.wx.header.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.user.client.Window;

/**
 * Goes to the login page.
 */
public class LoginHeaderButton extends HeaderButton {

    private static final HeaderMessages MESSAGES = GWT.create(HeaderMessages.class);

    public LoginHeaderButton() {
        super(MESSAGES.login());
    }

    @Override
    protected void onClick(ClickEvent event) {
        // Assigning the location leaves the current page, unlike the help button, which opens a
        // new window.
        Window.Location.assign(GWT.getHostPageBaseURL() + "login");
    }
}
