package com.landetia.wx.header.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.user.client.Window;

/**
 * Opens the help pages (doc/ next to the application) in a new window.
 */
public class HelpHeaderButton extends HeaderButton {

    private static final HeaderMessages MESSAGES = GWT.create(HeaderMessages.class);

    public HelpHeaderButton() {
        super(MESSAGES.help());
    }

    @Override
    protected void onClick(ClickEvent event) {
        Window.open(GWT.getHostPageBaseURL() + "doc/", "_blank", "");
    }
}
