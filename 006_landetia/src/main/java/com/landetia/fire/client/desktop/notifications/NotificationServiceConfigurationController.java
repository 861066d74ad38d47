/*
 * Controls the notification service configuration edit panel: it owns the form, loads the
 * configuration from the server asynchronously, fills the form with it and saves edits back.
 * notificationConfig holds the configuration last loaded or saved, and setData pushes it into the
 * form. Button one saves only a modified, valid form; button two discards edits by refilling the
 * form from notificationConfig.
 */
package com.landetia.fire.client.desktop.notifications;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.shared.dto.NotificationServiceConfiguration;
import com.landetia.fire.shared.rpc.ClientNotificationServiceImpl;
import com.landetia.platform.webui.admin.ui.common.client.editpanel.EditPanelController;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.DataService;
import com.landetia.wx.common.client.messages.Messages;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;
import com.landetia.wx.webcomp.common.ClientLog;

public class NotificationServiceConfigurationController extends EditPanelController {

    protected static final NotificationServiceConfigurationStrings STRINGS = GWT
            .create(NotificationServiceConfigurationStrings.class);

    protected NotificationServiceConfiguration notificationConfig;
    protected NotificationServiceConfigurationFormInput configFormInput;
    protected ClientNotificationServiceImpl notificationService;

    /**
     * Create an instance for editing or viewing the notification service configuration.
     * 
     * @param tabController
     *            Controller for the configuration tab
     * @param tabSelection
     *            Notification configuration tab selection
     * @param allowEdit
     *            Controller can be used to edit the configuration
     */
    public NotificationServiceConfigurationController(FireModule fm, final TabController tabController,
            final TabSelection tabSelection, final boolean allowEdit) {
        super(tabController, tabSelection, allowEdit);
        configFormInput = GWT.create(NotificationServiceConfigurationFormInput.class);
        notificationService = new ClientNotificationServiceImpl();
        // Form defaults come from the FireModule before any data is loaded.
        configFormInput.setDefaults(fm);

        // Read-only mode is applied once, here in the constructor.
        if (!allowEdit) {
            configFormInput.disableEdit();
        }
    }

    public String getHeaderText() {
        return STRINGS.notificationConfiguration();
    }

    public FlowPanel getFormPanel() {
        // Registers this controller as the form's validation observer each time the panel is
        // requested.
        configFormInput.setValidationObserver(this);
        return configFormInput.getPanel();
    }

    public int getButtonPanelLeftMargin() {
        return 264;
    }

    /**
     * Saves only when validateInputForms passes, and returns true in every case.
     */
    public boolean onButtonOneClicked() {
        if (validateInputForms()) {
            saveNotificationConfiguration(configFormInput.getValue());
        }
        return true;
    }

    /**
     * Reverts the form to the last loaded or saved configuration, dropping unsaved edits.
     */
    public boolean onButtonTwoClicked() {
        setData();
        return true;
    }

    public void loadData() {
        loadNotificationConfiguration();
    }

    protected void loadNotificationConfiguration() {
        notificationService.getNotificationServiceConfiguration(new AsyncCallback<NotificationServiceConfiguration>() {
            public void onSuccess(NotificationServiceConfiguration response) {
                setNotificationConfig(response);
                setData();
            }

            public void onFailure(Throwable caught) {
                // On failure the error is logged, shown in a dialog with the exception message,
                // and passed to GWT's uncaught exception handler if one is set; notificationConfig
                // keeps its old value.
                ClientLog.error("NotificationService get configuration failure: " + caught.getMessage());

                DataService
                        .displayServerErrorDialogMessage(STRINGS.errorLoadingNotificationConfiguration(), new String[] {caught.getMessage()});

                if (GWT.getUncaughtExceptionHandler() != null) {
                    GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
                }
            }
        });
    }

    protected void saveNotificationConfiguration(final NotificationServiceConfiguration config) {
        notificationService.saveNotificationServiceConfiguration(config, new AsyncCallback<Void>() {
            public void onSuccess(Void result) {
                // The configuration that was sent becomes the current one; it is not read back
                // from the server.
                setNotificationConfig(config);
                setData();
                Messages.getInstance().triggerActionMessage(STRINGS.saveSuccessful(), true);
            }

            public void onFailure(Throwable caught) {
                ClientLog.error("NotificationService save configuration failure: " + caught.getMessage());

                DataService.displayServerErrorDialogMessage(STRINGS.errorSavingConfiguration(), new String[] {caught.getMessage()});

                if (GWT.getUncaughtExceptionHandler() != null) {
                    GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
                }
            }
        });
    }

    protected void setData() {
        // Modification flags are cleared after the form is filled, so edits are counted from the
        // values just loaded.
        configFormInput.initialize(notificationConfig);
        configFormInput.clearModified();
        onValidate(false);
    }

    protected void setNotificationConfig(NotificationServiceConfiguration notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    public boolean validateInputForms() {
        // Short-circuits: an unmodified form returns false without running the field checks, so
        // nothing is saved.
        return configFormInput.isModified() && configFormInput.validateWithoutNotify();
    }
}
