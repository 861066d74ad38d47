/*
 * Edits the default notification message texts for areas of interest by plugging AOI-specific load
 * and save service calls into the shared message controller.
 */
package com.landetia.fire.client.desktop.notifications;

import com.landetia.fire.shared.dto.NotificationMessages;
import com.landetia.fire.shared.dto.eventsandalerts.NotificationTextMacros;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

public class NotificationDefaultAoiMessagesController extends NotificationMessagesControllerBase {
    
    // ----------------------------------------------------------------
    // CONSTRUCTION

    public NotificationDefaultAoiMessagesController(TabController tabController, TabSelection tabSelection, boolean allowEdit) {
        // The base constructor creates formInput, so it can be configured here right after.
        super(tabController, tabSelection, allowEdit);

        // Macro choices need to be set here
        formInput.setMacroChoices(NotificationTextMacros.aoiMacros());
    }


    public String getHeaderText() {
        return STRINGS.notificationDefaultAoiMessages();
    }


    @Override
    protected void loadNotificationMessages() {
        // The shared callback stores the reply and pushes it into the form.
        notificationService.getNotificationAoiDefaultMessages(getNotificationMessagesAsyncCallback);
    }

    @Override
    protected void saveNotificationMessages(NotificationMessages messages) {
        // The callback keeps these messages so that, on success, they become the current data.
        notificationService.saveNotificationAoiDefaultMessages(messages, createSaveNotificationMessagesAsyncCallback(messages));
    }
}
