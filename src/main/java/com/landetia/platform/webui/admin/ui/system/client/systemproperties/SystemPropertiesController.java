/*
 * Loads and saves the two published texts as one String[2], with index 0 the welcome text and
 * index 1 the notification text. Each side runs two RPCs in sequence, the second started from the
 * first's onSuccess, and ends in one call of the caller's callback. A single Form instance is
 * handed to the base controller and maps the array to two multiline inputs.
 */
package com.landetia.platform.webui.admin.ui.system.client.systemproperties;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.common.client.editpanel.FormEditPanelController;
import com.landetia.platform.webui.admin.ui.system.client.AdminSystemMessages;
import com.landetia.platform.webui.admin.ui.system.shared.AdminSystemGWTService;
import com.landetia.platform.webui.admin.ui.system.shared.AdminSystemGWTServiceAsync;
import com.landetia.wx.forminput.client.TextInputBase;
import com.landetia.wx.forminput.client.admin.AdminStringInput;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

/**
 * Edits the texts published to users: the welcome text of the login page and the notification
 * text (the system properties "welcome.txt" and "notification.txt" the host page shows).
 */
public class SystemPropertiesController extends FormEditPanelController<String[]> {

    private static final AdminSystemMessages MESSAGES = GWT.create(AdminSystemMessages.class);
    private static final AdminSystemGWTServiceAsync SERVICE = GWT.create(AdminSystemGWTService.class);
    private static final String WELCOME_KEY = "welcome.txt";
    private static final String NOTIFICATION_KEY = "notification.txt";

    public SystemPropertiesController(TabController tabController, TabSelection tabSelection, boolean allowEdit) {
        // The one Form instance goes to the base class along with allowEdit.
        super(tabController, tabSelection, allowEdit, new Form());
    }

    @Override
    public String getHeaderText() {
        return MESSAGES.systemPropertiesHeader();
    }

    /** Reads both texts, welcome text first. */
    @Override
    protected void load(final AsyncCallback<String[]> callback) {
        SERVICE.getSystemProperty(WELCOME_KEY, new AsyncCallback<String>() {
            @Override
            public void onSuccess(final String welcome) {
                // Started only after the welcome text has arrived, so the array is built with both
                // values; a missing property arrives as null, giving e.g. {"Hello", null}.
                SERVICE.getSystemProperty(NOTIFICATION_KEY, new AsyncCallback<String>() {
                    @Override
                    public void onSuccess(String notification) {
                        callback.onSuccess(new String[] { welcome, notification });
                    }

                    @Override
                    public void onFailure(Throwable caught) {
                        callback.onFailure(caught);
                    }
                });
            }

            @Override
            public void onFailure(Throwable caught) {
                // A failed first read ends here, and the notification text is never requested.
                callback.onFailure(caught);
            }
        });
    }

    @Override
    protected void save(final String[] texts, final AsyncCallback<Void> callback) {
        // Writes index 0 first; if that fails, the notification text is not written.
        SERVICE.saveSystemProperty(WELCOME_KEY, texts[0], new AsyncCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The caller's callback is passed on directly, so its outcome is that of the
                // second write; if the second write fails, the welcome text written before stays
                // saved.
                SERVICE.saveSystemProperty(NOTIFICATION_KEY, texts[1], callback);
            }

            @Override
            public void onFailure(Throwable caught) {
                callback.onFailure(caught);
            }
        });
    }

    /** The welcome and notification texts, in that order. */
    private static class Form extends FormInputPanel<String[]> {
        private final AdminStringInput welcome = new AdminStringInput(TextInputBase.Type.MULTILINE, null);
        private final AdminStringInput notification = new AdminStringInput(TextInputBase.Type.MULTILINE, null);

        Form() {
            // Added in the order of the array, with false and no message, where the required
            // fields of the list forms pass true and a required-value text.
            add(MESSAGES.welcomeText(), welcome, false, null);
            add(MESSAGES.notificationText(), notification, false, null);
        }

        @Override
        public String[] updateValue(String[] texts) {
            // Writes into the given array in place and returns it, so the array needs at least two
            // slots.
            texts[0] = welcome.getValue();
            texts[1] = notification.getValue();
            return texts;
        }

        @Override
        public String[] getValue() {
            // Fills a fresh two-slot array through updateValue.
            return updateValue(new String[2]);
        }

        @Override
        public void setValue(String[] texts) {
            // Expects index 0 to hold the welcome text and index 1 the notification text, the
            // order load builds.
            welcome.setValue(texts[0]);
            notification.setValue(texts[1]);
        }
    }
}
