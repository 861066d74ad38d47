package com.landetia.wx.header.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.RunAsyncCallback;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.user.client.Window;

/**
 * Switches to the administration area: a click loads its code (a split point) and hands over to
 * the callback. Once in the administration area, a click goes back to the desktop.
 */
public class AdminHeaderButton extends HeaderButton {

    private static final HeaderMessages MESSAGES = GWT.create(HeaderMessages.class);

    private final RunAsyncCallback callback;
    private boolean inAdmin;

    public AdminHeaderButton(RunAsyncCallback callback) {
        super(MESSAGES.admin());
        this.callback = callback;
    }

    @Override
    protected void onClick(ClickEvent event) {
        if (inAdmin) {
            Window.Location.assign(Window.Location.createUrlBuilder().removeParameter("location").buildString());
        } else {
            GWT.runAsync(AdminHeaderButton.class, callback);
        }
    }

    /** Shows the button as the way back to the desktop. */
    public void styleForExitAdmin() {
        inAdmin = true;
        setText(MESSAGES.exitAdmin());
        addStyleName(CSS.exitAdmin());
    }
}
