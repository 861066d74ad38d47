/*
 * Specializes the shared notification-message editor for technical alerts. The constructor passes
 * the tab context and edit flag to the base class, then limits the macro picker to system macros.
 * The load and save overrides send requests to the notification service's system-config endpoints,
 * using the base class's callbacks.
 */
package com.landetia.fire.client.desktop.notifications;

import com.landetia.fire.shared.dto.NotificationMessages;
import com.landetia.fire.shared.dto.eventsandalerts.NotificationTextMacros;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

/**
 * Allows the user to edit technical alert messages.
 */
public class NotificationSystemMessagesController extends NotificationMessagesControllerBase {

    public NotificationSystemMessagesController(TabController tabController, TabSelection tabSelection,
        boolean allowEdit) {
        super(tabController, tabSelection, allowEdit);

        // Runs after the super call, so these system macro choices replace any choices set while
        // the base class was being built.
        formInput.setMacroChoices(NotificationTextMacros.systemMacros());
    }

    public String getHeaderText() {
        return STRINGS.notificationSystemMessages();
    }

    @Override
    protected void loadNotificationMessages() {
        notificationService.getNotificationSystemConfigMessages(getNotificationMessagesAsyncCallback);
    }

    @Override
    protected void saveNotificationMessages(NotificationMessages configMessages) {
        // The save callback is built from the same configMessages object that is sent, so the
        // callback works with exactly the messages that were saved.
        notificationService.saveNotificationSystemConfigMessages(configMessages,
            createSaveNotificationMessagesAsyncCallback(configMessages));
    }

}
