/*
 * Modal variant of the notification popup that does not hide on its own. Each notification is
 * wrapped with an OK button that hides the popup and clears its entries, and the glass backdrop is
 * enabled.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

public class ClientNotificationDialog extends ClientNotificationDisplay {

    private static final ClientNotificationDialog INSTANCE = new ClientNotificationDialog();
    protected static final Resources.Css CSS = Resources.INSTANCE.css();
    public static ClientNotificationDialog getInstance() {
        return INSTANCE;
    }

    private ClientNotificationDialog() {
        super();
        getPopup().setModal(true);
        // The superclass constructor turns auto-hide on, so this call must follow super().
        setHideAfterDelay(false);
    }


    @Override
    protected Panel createNotificationPanel(Widget widget) {
        VerticalPanel wrapper = new VerticalPanel();
        // The base panel holds the widget, and the wrapper stacks it above the OK button.
        Panel panel = super.createNotificationPanel(widget);
        wrapper.addStyleName(CSS.centeredMessages());
        getPopup().setGlassEnabled(true);
        setHideAfterDelay(false);
        Button ok = new Button("OK");
        ok.addClickHandler(clickEvent -> hidePopup());
        ok.ensureDebugId("client-notification-dialog-ok-button");
        wrapper.add(panel);
        wrapper.add(ok);
        return wrapper;

    }
    @Override
    public void hidePopup() {
        super.hidePopup();
    }
}
