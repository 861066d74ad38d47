/*
 * Drives an edit panel for notification message texts. Subclasses supply the service calls for
 * loading and saving, and this base holds the current messages, the form and the callbacks.
 * loadData starts the subclass load. On success the reply is stored and passed to setData, which
 * fills the form, clears its modified flag and re-runs validation. Button one saves the form value
 * once it passes validation, and a successful save makes the sent object the current data. Button
 * two discards edits by refilling the form from the stored messages. Load and save failures both
 * log the error, show a server-error dialog and forward the error to GWT's uncaught exception
 * handler when one is set.
 */
package com.landetia.fire.client.desktop.notifications;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.fire.shared.dto.NotificationMessages;
import com.landetia.fire.shared.rpc.ClientNotificationServiceImpl;
import com.landetia.platform.webui.admin.ui.common.client.editpanel.EditPanelController;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.DataService;
import com.landetia.wx.common.client.messages.Messages;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;
import com.landetia.wx.webcomp.common.ClientLog;

public abstract class NotificationMessagesControllerBase extends EditPanelController {

    protected static final NotificationServiceConfigurationStrings STRINGS = GWT.create(NotificationServiceConfigurationStrings.class);

    // ----------------------------------------------------------------
    // Fields

    protected NotificationMessages notificationMessages;
    /**
     * Field initialisers run before the constructor body, so the form already exists when the
     * constructor disables it.
     */
    protected NotificationMessagesFormInput formInput = GWT.create(NotificationMessagesFormInput.class);
    /**
     * Each controller gets its own service instance.
     */
    protected ClientNotificationServiceImpl notificationService = new ClientNotificationServiceImpl();

    /**
     * A single callback instance is reused for every load, so repeated loads all end in setData.
     */
    protected AsyncCallback<NotificationMessages> getNotificationMessagesAsyncCallback =
                                                                new AsyncCallback<NotificationMessages>() {
        @Override
        public void onSuccess(NotificationMessages response) {
            setNotificationMessages(response);
            setData();
        }

        @Override
        public void onFailure(Throwable caught) {
            ClientLog.error("NotificationService get messages failure: " + caught.getMessage());

            DataService.displayServerErrorDialogMessage(STRINGS.errorLoadingNotificationConfiguration(), new String[]{caught.getMessage()});
            // GWT only has a handler if one was registered, so it is checked before use.
            if (GWT.getUncaughtExceptionHandler() != null) {
                GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
            }
        }
    };

    // ----------------------------------------------------------------
    // CONSTRUCTION

    public NotificationMessagesControllerBase(TabController tabController, TabSelection tabSelection, boolean allowEdit) {
        super(tabController, tabSelection, allowEdit);
        // A read-only controller still shows the form but keeps it from being edited.
        if (!allowEdit) {
            formInput.disableEdit();
        }
    }

    // ----------------------------------------------------------------
    // EditPanelController

    /**
     * Return the main form panel and register with validation.
     *
     * @return main form input panel
     */
    public FlowPanel getFormPanel() {
        // Registers this controller as the form's validation observer each time the panel is
        // requested.
        formInput.setValidationObserver(this);
        return formInput.getPanel();
    }

    public int getButtonPanelLeftMargin()
    {
        return 264;
    }

    /**
     * Checks validation of the input. If validation passes, saves the messages.
     */
    public boolean onButtonOneClicked() {
        // validateInputForms is false for an unmodified form, so clicking save without changes
        // sends no request.
        if (validateInputForms()) {
            saveNotificationMessages(formInput.getValue());
        }
        // Returns true in every case, whether validation failed or a save was started.
        return true;
    }

    public boolean onButtonTwoClicked() {
        // Acts as revert: refills the form from the last loaded or saved messages without
        // contacting the server.
        setData();
        return true;
    }

    // ----------------------------------------------------------------
    // Model

    public void loadData()
    {
        loadNotificationMessages();
    }

    protected abstract void loadNotificationMessages();

    protected abstract void saveNotificationMessages(NotificationMessages messages);

    /**
     * Set content data after loading from database.
     */
    protected void setData() {

        formInput.initialize(notificationMessages);
        // Cleared after initialize so that filling the form is not counted as a user edit, which
        // would otherwise let an unchanged form be saved.
        formInput.clearModified();
        onValidate(false);
    }

    /**
     * @param notificationMessages the notificationMessages to set
     */
    protected void setNotificationMessages(NotificationMessages notificationMessages) {
        this.notificationMessages = notificationMessages;
    }

    /**
     * Validate input form fields.
     *
     * @return boolean True validation passes
     */
    public boolean validateInputForms() {
        // The && short-circuits, so field validation runs only when something was modified.
        return formInput.isModified() && formInput.validateWithoutNotify();
    }


    protected AsyncCallback<Void> createSaveNotificationMessagesAsyncCallback(final NotificationMessages messages) {
        return new AsyncCallback<Void>() {

            @Override
            public void onSuccess(Void result) {
                // The save reply is Void, so the object that was sent is stored as the new current
                // data.
                setNotificationMessages(messages);
                setData();
                Messages.getInstance().triggerActionMessage(STRINGS.saveSuccessful(), true);
            }

            @Override
            public void onFailure(Throwable caught) {
                ClientLog.error("NotificationService save messages failure: " + caught.getMessage());

                DataService.displayServerErrorDialogMessage(STRINGS.errorSavingMessages(), new String[]{caught.getMessage()});
                if (GWT.getUncaughtExceptionHandler() != null) {
                    GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
                }
            }

        };
    }

}
