package com.landetia.fire.client.desktop.notifications;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.identity.client.AdminIdentityCss;
import com.landetia.platform.webui.admin.ui.identity.client.AdminIdentityMessages;
import com.landetia.platform.webui.admin.ui.identity.client.AdminIdentityResources;
import com.landetia.wx.forminput.client.StringValidator;

/**
 * Common base class for FormInput elements in events notifications.
 *
 * <ul>
 * <li> Extends FormInputPanel, which supports FormInput use</li>
 * <li> Inject CSS required for use. </li>
 * <li> Provides validator for comma separated email input (CsvValidator)</li>
 * <li> Provides method for adding separator lines (addLineSeparatorFire)</li>
 * </ul>
 *
 */
public abstract class NotificationFormInputBase<T> extends FormInputPanel<T> {
    protected static final NotificationServiceConfigurationStrings STRINGS = GWT.create(NotificationServiceConfigurationStrings.class);

    protected static final AdminIdentityCss ADMIN_IDENTITY_CSS = AdminIdentityResources.INSTANCE.css();

    protected static final AdminIdentityMessages MESSAGES = GWT.create(AdminIdentityMessages.class);

    protected static final NotificationServiceConfigurationResources.Css NOTIFICATION_CSS = NotificationServiceConfigurationResources.INSTANCE.css();

    // ----------------------------------------------------------------
    // CONSTRUCTION

    protected NotificationFormInputBase() {
        // Both stylesheets are injected before any subclass widget uses their class names.
        ADMIN_IDENTITY_CSS.ensureInjected();
        NOTIFICATION_CSS.ensureInjected();
    }

    /**
     * This class provides an ability to ensure that every item separated
     * by comma is validated using given basic validator.
     */
    protected static class CsvValidator implements StringValidator {

        StringValidator stringValidator;

        public CsvValidator(StringValidator stringValidator) {
            this.stringValidator = stringValidator;
        }

        @Override
        public boolean isValid(String text) {
            // split drops trailing empty items, so input made only of commas yields no items and
            // fails the length check. An empty string yields one empty item, which goes to the
            // validator. Items are not trimmed, so "a@x, b@x" passes " b@x" with its leading
            // space.
            String[] emails = text.split(",");
            boolean valid = emails.length > 0;

            for (String email : emails) {
                // A non-short-circuit AND, so every item is checked even after one fails.
                valid &= stringValidator.isValid(email);
            }

            return valid;
        }
    }


    /**
     * Adds separator line FIRE page style
     */
    protected void addLineSeparatorFire(String labelText, int colSpan, boolean showLine){
        int col = 0;
        // Appends a new row below any existing rows.
        int row = inputTable.getRowCount();

        SimplePanel panel = GWT.create(SimplePanel.class);
        if(showLine){
            panel.addStyleName(CSS.separatorPanel());
        }
        Label label = GWT.create(Label.class);
        label.addStyleName(NOTIFICATION_CSS.separatorLabel());
        label.setText(labelText);
        panel.add(label);
        inputTable.setWidget(row, col, panel);
        // Lets the separator stretch across the given number of columns.
        inputTable.getFlexCellFormatter().setColSpan(row, col, colSpan);
    }
}
