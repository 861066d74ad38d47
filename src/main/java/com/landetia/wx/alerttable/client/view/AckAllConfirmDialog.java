/*
 * Shows a confirmation dialog before acknowledging a list of alerts at once. The constructor picks
 * filtered or unfiltered wording that includes the item count, installs the DialogPanelController
 * from makeController and centres the dialog. The controller's first button hands the whole list
 * to the AckAllCallback and passes its success flag back to the dialog framework, the second
 * button is cancel, and the third has no text.
 */
package com.landetia.wx.alerttable.client.view;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alerttable.client.AlertTableCss;
import com.landetia.wx.alerttable.client.AlertTableMessages;
import com.landetia.wx.alerttable.client.AlertTableResources;
import com.landetia.wx.dialog.client.DialogPanelController;
import com.landetia.wx.dialog.client.WxDialogBox;
import com.landetia.wx.dialog.client.buttonpanel.ButtonEnableHandler;
import com.landetia.wx.dialog.client.editpanel.ContentModifiedHandler;

import java.util.Arrays;
import java.util.List;

/**
 * Confirmation dialog for the acknowledge filtered alerts action i.e. the AckAll action.
 */
public class AckAllConfirmDialog extends WxDialogBox {
    private static final AlertTableCss CSS = AlertTableResources.INSTANCE.css();

    /**
     * Must stay declared before DIALOG_TITLE and CANCEL_BUTTON_TEXT, which are computed from it
     * when the class initializes, so both texts are fixed for the class's lifetime.
     */
    private static final AlertTableMessages MESSAGES = (AlertTableMessages) GWT.create(AlertTableMessages.class);
    private static final String DIALOG_TITLE = MESSAGES.confirmTitle();
    /**
     * Set per instance in the constructor, unlike the static texts, because the wording and item
     * count depend on the given list and filter flag.
     */
    private String ackButtonText;
    private String dialogText;
    private static final String CANCEL_BUTTON_TEXT = MESSAGES.cancel();

    private final List<AlertItem> alertItems;
    private final AckAllCallback callback;

    /**
     * @param alertItems List of alert items to be acknowledged by the dialog
     * @param isFiltered used to display a differently worded dialog if there is filtering
     * @param callback interface that handles the acknowledgement of the alerts
     */
    public AckAllConfirmDialog(List<AlertItem> alertItems, boolean isFiltered, AckAllCallback callback) {
        // The list is kept by reference and later passed unchanged to the callback, so changes
        // made to it after construction change what gets acknowledged; its size is read only once,
        // for the message.
        this.alertItems = alertItems;
        this.callback = callback;

        // Both texts are assigned before setDialogController, so the controller's getters, which
        // read these fields, already see the chosen values.
        if (isFiltered) {
            ackButtonText = MESSAGES.acknowledgeAllButtonFiltered();
            dialogText = MESSAGES.confirmDialogTextFiltered(alertItems.size());
        } else {
            ackButtonText = MESSAGES.acknowledgeAllButton();
            dialogText = MESSAGES.confirmDialogText(alertItems.size());
        }

        setDialogController(makeController());
        // With auto-hide a click outside the dialog closes it, and with glass disabled the page
        // behind is not masked.
        setAutoHideEnabled(true);
        setGlassEnabled(false);
        center();

    }

    private DialogPanelController makeController() {
        DialogPanelController controller = new DialogPanelController() {

            @Override
            public int getDialogWidth() {
                return CSS.ackAllConfirmDialogWidth();
            }

            @Override
            public int getDialogHeight() {
                return CSS.ackAllConfirmDialogHeight();
            }

            @Override
            public String getDialogTitle() {
                return DIALOG_TITLE;
            }

            @Override
            public String getButtonOneText() {
                return ackButtonText;
            }

            @Override
            public String getButtonTwoText() {
                return CANCEL_BUTTON_TEXT;
            }

            @Override
            public String getButtonThreeText() {
                return null;
            }

            @Override
            public boolean centerButtons() {
                return false;
            }

            @Override
            public boolean onButtonOneClicked() {
                // The callback's boolean goes straight back to the dialog framework, so its
                // success or failure decides how the click is handled.
                return callback.ackAllAlerts(alertItems);
            }

            @Override
            public boolean onButtonTwoClicked() {
                return true;
            }

            @Override
            public boolean onButtonThreeClicked() {
                return false;
            }

            @Override
            public List<FlowPanel> getDialogCenterPanels() {
                // A new panel is built on each call, holding only the message chosen in the
                // constructor.
                FlowPanel panel = new FlowPanel();
                panel.add(new Label(dialogText));
                return Arrays.asList(panel);
            }

            @Override
            public boolean showDialogCenterHeader() {
                return false;
            }

            @Override
            public String getDialogCenterHeaderText() {
                return null;
            }

            @Override
            public void setContentModifiedHandler(ContentModifiedHandler contentModifiedHandler) {
            }

            @Override
            public void setButtonEnableHandler(ButtonEnableHandler buttonEnableHandler) {
            }
        };

        return controller;
    }

    public static interface AckAllCallback {
        /**
         * @param items The alertItems to acknowledge
         * @return True if successful
         */
        boolean ackAllAlerts(List<AlertItem> items);
    }
}
