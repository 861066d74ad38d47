/*
 * Builds the form for notification message templates: recipients, senders and text for email and
 * SMS, each in an active version and a clear (inactive) version. The constructor builds the email
 * section first and then the SMS section. Each text input is paired with the error display
 * returned when its row is added. The form then runs an initial validation. Subject and body
 * inputs each get a macro drop-down that inserts the chosen macro name at the cursor. The
 * drop-downs for clear inputs are also kept in a separate list so they can be enabled or disabled
 * as a group. setValue copies a NotificationMessages into the inputs, and getValue builds a new
 * immutable one from their current text. validateWithoutNotify combines each input's own validator
 * with required-field and length checks.
 */
package com.landetia.fire.client.desktop.notifications;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBoxBase;
import com.landetia.fire.shared.dto.ImmutableNotificationMessages;
import com.landetia.fire.shared.dto.NotificationMessages;
import com.landetia.fire.shared.dto.eventsandalerts.NotificationTextMacros;
import com.landetia.wx.forminput.client.DefinedStringValidator;
import com.landetia.wx.forminput.client.EmailValidator;
import com.landetia.wx.forminput.client.PhoneNumberValidator;
import com.landetia.wx.forminput.client.TextInputBase;
import com.landetia.wx.forminput.client.admin.AdminStringInput;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class NotificationMessagesFormInput extends NotificationFormInputBase<NotificationMessages> {

    /**
     * Every macro drop-down made by createNotificationMacroChoices, in creation order;
     * setMacroChoices(NotificationTextMacros[]) refreshes all of them.
     */
    private final List<ListBox> macroChoosers = new ArrayList<>();
    /**
     * Subset of macroChoosers belonging to clear inputs, switched together by
     * setEnabledInactiveChoosers.
     */
    private final List<ListBox> macroChoosersClear = new ArrayList<>();

    protected AdminStringInput emailTo;
    protected AdminStringInput emailFrom;
    protected AdminStringInput activeEmailSubject;
    protected AdminStringInput inactiveEmailSubject;
    protected AdminStringInput activeEmailBodyHtml;
    protected AdminStringInput inactiveEmailBodyHtml;
    protected AdminStringInput activeEmailBodyPlainText;
    protected AdminStringInput inactiveEmailBodyPlainText;
    protected AdminStringInput smsTo;
    protected AdminStringInput smsFrom;
    protected AdminStringInput activeSmsBody;
    protected AdminStringInput inactiveSmsBody;

    protected InputErrorDisplay emailToErrorDisplay;
    protected InputErrorDisplay emailFromErrorDisplay;
    protected InputErrorDisplay activeEmailSubjectErrorDisplay;
    protected InputErrorDisplay inactiveEmailSubjectErrorDisplay;
    protected InputErrorDisplay activeEmailBodyHtmlErrorDisplay;
    protected InputErrorDisplay inactiveEmailBodyHtmlErrorDisplay;
    protected InputErrorDisplay activeEmailBodyPlainTextErrorDisplay;
    protected InputErrorDisplay inactiveEmailBodyPlainTextErrorDisplay;
    protected InputErrorDisplay smsToErrorDisplay;
    protected InputErrorDisplay smsFromErrorDisplay;
    protected InputErrorDisplay activeSmsBodyErrorDisplay;
    protected InputErrorDisplay inactiveSmsBodyErrorDisplay;

    /**
     * Creates and initializes Notification messages (emails/sms) Form input widgets
     */
    public NotificationMessagesFormInput() {
        // The email section is built before the SMS section, so its rows come first in the input
        // table.
        buildEmailMessageSection();
        buildSmsMessageSection();
        addCellStyleName(0, 0, ADMIN_IDENTITY_CSS.identityConfigInputLabel());
        // Runs every check once, so the error displays and the validation observer reflect the
        // empty form from the start.
        validate();
        // Deferred to the attach handler so the error-display lookup in makeScrollable runs
        // against the element once it is in the document.
        asWidget().addAttachHandler(e -> makeScrollable(asWidget().getElement()));
    }


    private void buildEmailMessageSection() {
        // Section header label
        addLineSeparatorFire(STRINGS.emailNotifications(), 1, false);

        // The recipient input is multiline and wraps EmailValidator in the base class's
        // CsvValidator, while the sender below is single-line and checked by EmailValidator
        // directly.
        emailTo = new AdminStringInput(TextInputBase.Type.MULTILINE, new NotificationFormInputBase.CsvValidator(new EmailValidator()));
        emailTo.ensureDebugId("notification-config-email-to");
        emailToErrorDisplay = add(STRINGS.to(), emailTo, true, null,
                MESSAGES.invalidEmail());
        emailToErrorDisplay.ensureDebugId("notification-config-email-to-error");
        emailFrom = new AdminStringInput(TextInputBase.Type.SINGLELINE, new EmailValidator());
        emailFrom.ensureDebugId("notification-config-email-from");
        emailFromErrorDisplay = add(STRINGS.from(), emailFrom, true, null,
                MESSAGES.invalidEmail());
        emailFromErrorDisplay.ensureDebugId("notification-config-email-from-error");
        activeEmailSubject = new AdminStringInput(TextInputBase.Type.MULTILINE, new DefinedStringValidator());
        activeEmailSubject.ensureDebugId("notification-config-email-subject");
        // false marks an active input, so its macro chooser is left enabled and is not added to
        // macroChoosersClear.
        activeEmailSubjectErrorDisplay = addNotificationMacroInput(STRINGS.subject(), activeEmailSubject, false);
        activeEmailSubjectErrorDisplay.ensureDebugId("notification-config-email-subject-error");
        activeEmailBodyHtml = new AdminStringInput(TextInputBase.Type.MULTILINE, new DefinedStringValidator());
        activeEmailBodyHtml.ensureDebugId("notification-config-email-html-body");
        activeEmailBodyHtmlErrorDisplay = addNotificationMacroInput(STRINGS.bodyHtml(), activeEmailBodyHtml, false);
        activeEmailBodyHtmlErrorDisplay.ensureDebugId("notification-config-email-body-html-error");
        activeEmailBodyPlainText = new AdminStringInput(TextInputBase.Type.MULTILINE, new DefinedStringValidator());
        activeEmailBodyPlainText.ensureDebugId("notification-config-email-plain-text-body");
        activeEmailBodyPlainTextErrorDisplay = addNotificationMacroInput(STRINGS.bodyPlainText(),
                activeEmailBodyPlainText, false);
        activeEmailBodyPlainTextErrorDisplay.ensureDebugId("notification-config-email-body-plain-text-error");

        // Clear notification details
        addLineSeparatorFire(STRINGS.emailClearNotifications(), 1, false);
        inactiveEmailSubject = new AdminStringInput(TextInputBase.Type.MULTILINE, new DefinedStringValidator());
        inactiveEmailSubject.ensureDebugId("notification-config-email-clear-subject");
        // true marks a clear input, so its chooser starts disabled and is collected in
        // macroChoosersClear; buildSmsMessageSection enables it again at its end.
        inactiveEmailSubjectErrorDisplay = addNotificationMacroInput(STRINGS.subject(), inactiveEmailSubject, true);
        inactiveEmailSubjectErrorDisplay.ensureDebugId("notification-config-email-clear-subject-error");
        inactiveEmailBodyHtml = new AdminStringInput(TextInputBase.Type.MULTILINE, new DefinedStringValidator());
        inactiveEmailBodyHtml.ensureDebugId("notification-config-email-clear-body-html");
        inactiveEmailBodyHtmlErrorDisplay = addNotificationMacroInput(STRINGS.clearBodyHtml(), inactiveEmailBodyHtml,
                true);
        inactiveEmailBodyHtmlErrorDisplay.ensureDebugId("notification-config-email-clear-body-html-error");
        inactiveEmailBodyPlainText = new AdminStringInput(TextInputBase.Type.MULTILINE, new DefinedStringValidator());
        inactiveEmailBodyPlainText.ensureDebugId("notification-config-email-clear-body-plain-text");
        inactiveEmailBodyPlainTextErrorDisplay = addNotificationMacroInput(STRINGS.clearBodyPlainText(),
                inactiveEmailBodyPlainText, true);
        inactiveEmailBodyPlainTextErrorDisplay.ensureDebugId("notification-config-email-clear-body-error-plain-text");
    }

    private void buildSmsMessageSection() {
        // Section header label
        addLineSeparatorFire(STRINGS.smsNotifications(), 1, false);
        // Same pattern as the email recipients, but CsvValidator wraps PhoneNumberValidator.
        smsTo = new AdminStringInput(TextInputBase.Type.MULTILINE, new NotificationFormInputBase.CsvValidator(new PhoneNumberValidator()));
        smsTo.ensureDebugId("notification-config-sms-to");
        smsToErrorDisplay = add(STRINGS.to(), smsTo, true, null,
                STRINGS.invalidPhoneNumber());
        smsToErrorDisplay.ensureDebugId("notification-config-sms-to-error");
        // The SMS sender is checked only by DefinedStringValidator, with no phone-number format,
        // and its error text is valueRequired.
        smsFrom = new AdminStringInput(TextInputBase.Type.SINGLELINE, new DefinedStringValidator());
        smsFrom.ensureDebugId("notification-config-sms-from");
        smsFromErrorDisplay = add(STRINGS.from(), smsFrom, true, null,
                MESSAGES.valueRequired());
        smsFromErrorDisplay.ensureDebugId("notification-config-sms-from-error");
        activeSmsBody = new AdminStringInput(TextInputBase.Type.MULTILINE, new DefinedStringValidator());
        activeSmsBody.ensureDebugId("notification-config-sms-body");
        activeSmsBodyErrorDisplay = addNotificationMacroInput(STRINGS.body(), activeSmsBody, false);
        activeSmsBodyErrorDisplay.ensureDebugId("notification-config-sms-body-error");

        // Clear notification details
        addLineSeparatorFire(STRINGS.smsClearNotifications(), 1, false);
        inactiveSmsBody = new AdminStringInput(TextInputBase.Type.MULTILINE, new DefinedStringValidator());
        inactiveSmsBody.ensureDebugId("notification-config-sms-clear-body");
        inactiveSmsBodyErrorDisplay = addNotificationMacroInput(STRINGS.clearBody(), inactiveSmsBody, true);
        inactiveSmsBodyErrorDisplay.ensureDebugId("notification-config-sms-clear-body-error");
        // Enables the clear-input choosers that addNotificationMacroInput created disabled; it has
        // to run after every clear input has been added.
        setEnabledInactiveChoosers(true);
    }

    /**
     * Disables all twelve text inputs and the clear-input macro choosers; choosers of active
     * inputs are not touched here.
     */
    public void disableEdit() {
        this.emailTo.setEnabled(false);
        this.emailFrom.setEnabled(false);
        this.activeEmailSubject.setEnabled(false);
        this.inactiveEmailSubject.setEnabled(false);
        this.activeEmailBodyHtml.setEnabled(false);
        this.inactiveEmailBodyHtml.setEnabled(false);
        this.activeEmailBodyPlainText.setEnabled(false);
        this.inactiveEmailBodyPlainText.setEnabled(false);
        this.smsTo.setEnabled(false);
        this.smsFrom.setEnabled(false);
        this.activeSmsBody.setEnabled(false);
        this.inactiveSmsBody.setEnabled(false);
        setEnabledInactiveChoosers(false);
    }

    @Override
    public NotificationMessages getValue() {
        // Builds a new value from each input's current text; isClearNotificationEnabled is always
        // true, so this form never yields a value with clear notifications turned off.
        return ImmutableNotificationMessages.builder()
                .isClearNotificationEnabled(true)
                .emailTo(emailTo.getText())
                .emailFrom(emailFrom.getText())
                .activeEmailSubject(activeEmailSubject.getText())
                .inactiveEmailSubject(inactiveEmailSubject.getText())
                .activeEmailBodyHtml(activeEmailBodyHtml.getText())
                .inactiveEmailBodyHtml(inactiveEmailBodyHtml.getText())
                .activeEmailBodyPlainText(activeEmailBodyPlainText.getText())
                .inactiveEmailBodyPlainText(inactiveEmailBodyPlainText.getText())
                .smsTo(smsTo.getText())
                .smsFrom(smsFrom.getText())
                .activeSmsBody(activeSmsBody.getText())
                .inactiveSmsBody(inactiveSmsBody.getText())
                .build();
    }

    @Override
    public void setValue(NotificationMessages notificationMessages) {
        // Copies each of the twelve message fields into its input; the argument is dereferenced
        // directly, so it must not be null.
        emailTo.setValue(notificationMessages.getEmailTo());
        emailFrom.setValue(notificationMessages.getEmailFrom());
        activeEmailSubject.setValue(notificationMessages.getActiveEmailSubject());
        inactiveEmailSubject.setValue(notificationMessages.getInactiveEmailSubject());
        activeEmailBodyHtml.setValue(notificationMessages.getActiveEmailBodyHtml());
        inactiveEmailBodyHtml.setValue(notificationMessages.getInactiveEmailBodyHtml());
        activeEmailBodyPlainText.setValue(notificationMessages.getActiveEmailBodyPlainText());
        inactiveEmailBodyPlainText.setValue(notificationMessages.getInactiveEmailBodyPlainText());
        smsTo.setValue(notificationMessages.getSmsTo());
        smsFrom.setValue(notificationMessages.getSmsFrom());
        activeSmsBody.setValue(notificationMessages.getActiveSmsBody());
        inactiveSmsBody.setValue(notificationMessages.getInactiveSmsBody());
        // Re-enables the clear-input choosers, undoing an earlier disableEdit for those choosers
        // only.
        setEnabledInactiveChoosers(true);
    }

    /**
     * Resets the modification flag on every one of the twelve inputs.
     */
    public void clearModified() {
        emailTo.clearModified();
        emailFrom.clearModified();
        activeEmailSubject.clearModified();
        inactiveEmailSubject.clearModified();
        activeEmailBodyHtml.clearModified();
        inactiveEmailBodyHtml.clearModified();
        activeEmailBodyPlainText.clearModified();
        inactiveEmailBodyPlainText.clearModified();
        smsTo.clearModified();
        smsFrom.clearModified();
        activeSmsBody.clearModified();
        inactiveSmsBody.clearModified();
    }

    @Override
    public boolean validate() {
        // Runs the same checks as validateWithoutNotify, then passes the result to the validation
        // observer.
        boolean isValid = validateWithoutNotify();
        notifyValidationObserver(isValid);
        return isValid;
    }

    @Override
    public boolean validateWithoutNotify() {
        // Uses &= rather than && so every validator runs and updates its error display, even after
        // an earlier input has already failed.
        boolean valid = emailTo.validate();
        valid &= emailFrom.validate();
        valid &= activeEmailSubject.validate();
        valid &= activeEmailBodyHtml.validate();
        valid &= activeEmailBodyPlainText.validate();
        valid &= smsTo.validate();
        valid &= smsFrom.validate();
        valid &= activeSmsBody.validate();

        // Check for required fields
        if (emailTo.getText().isEmpty()) {
            emailToErrorDisplay.show(MESSAGES.valueRequired());
            valid = false;
        }
        if (emailFrom.getText().isEmpty()) {
            emailFromErrorDisplay.show(MESSAGES.valueRequired());
            valid = false;
        }
        if (smsTo.getText().isEmpty()) {
            smsToErrorDisplay.show(MESSAGES.valueRequired());
            valid = false;
        }

        // Check for max characters
        if (activeEmailSubject.getText().length() > 200) {
            activeEmailSubjectErrorDisplay.show(MESSAGES.textCannotHaveMoreThanCharacters("200"));
            valid = false;
        }
        if (activeEmailBodyHtml.getText().length() > 100000) {
            activeEmailBodyHtmlErrorDisplay.show(MESSAGES.textCannotHaveMoreThanCharacters("100000"));
            valid = false;
        }
        if (activeEmailBodyPlainText.getText().length() > 100000) {
            activeEmailBodyPlainTextErrorDisplay.show(MESSAGES.textCannotHaveMoreThanCharacters("100000"));
            valid = false;
        }
        if (activeSmsBody.getText().length() > 160) {
            activeSmsBodyErrorDisplay.show(MESSAGES.textCannotHaveMoreThanCharacters("160"));
            valid = false;
        }

        // Clear-input validators run last and can only turn the result false; no required-field or
        // length checks apply to these inputs.
        valid &= inactiveEmailSubject.validate();
        valid &= inactiveEmailBodyHtml.validate();
        valid &= inactiveEmailBodyPlainText.validate();
        valid &= inactiveSmsBody.validate();
        return valid;
    }

    /**
     * JSNI method that uses jQuery from $wnd: it finds each element with class input-error-display
     * under e, adds the wx-overlay-scrollable class and applies the scroller plugin with the light
     * theme.
     */
    private static native void makeScrollable(JavaScriptObject e) /*-{
		$wnd
				.$(e)
				.find(".input-error-display")
				.addClass("wx-overlay-scrollable")
				.scroller(
						{
							theme : 'light',
						});
    }-*/;

    /**
     * Replaces the options of every chooser created so far; any chooser created later starts with
     * NotificationTextMacros.aoiMacros() instead.
     */
    void setMacroChoices(NotificationTextMacros[] macroChoices) {
        for (final ListBox macroChooser : macroChoosers) {
            setMacroChoices(macroChooser, macroChoices);
        }
    }

    /**
     * Index 0 always holds the label item, followed by the macros' bracketed names in sorted
     * order; an empty array leaves only the label.
     */
    private static void setMacroChoices(ListBox choices, NotificationTextMacros[] macroChoices) {
        choices.clear();
        choices.addItem(STRINGS.addMacroLabel());
        final List<String> macros = Arrays.stream(macroChoices)
                .map(NotificationTextMacros::bracketedName)
                .sorted()
                .collect(Collectors.toList());
        for (String macro : macros) {
            choices.addItem(macro);
        }
    }

    private ListBox createNotificationMacroChoices(final AdminStringInput textField) {
        final ListBox choices = new ListBox();
        choices.addStyleName(NOTIFICATION_CSS.notificationMacroSelect());
        // Each new chooser starts with aoiMacros until setMacroChoices replaces its options.
        setMacroChoices(choices, NotificationTextMacros.aoiMacros());
        choices.addChangeHandler(event -> {
            final int idx = choices.getSelectedIndex();
            // Index 0 is the label item, so selecting it inserts nothing.
            if (idx != 0) {
                final String macroName = choices.getValue(idx);
                // Resetting to the label at once means choosing the same macro again is still a
                // change and fires the handler again.
                choices.setSelectedIndex(0);
                // Casts the input's inner widget to TextBoxBase to read and move the cursor.
                final TextBoxBase widget = (TextBoxBase) textField.getWidget();
                final int ofs = widget.getCursorPos();
                final String curText = widget.getText();
                // Inserts the macro plus one trailing space at the cursor. Example: text "Level
                // high" with the cursor at 6 and a six-character macro M gives "Level " + M + " "
                // + "high", and the cursor moves to 6 + 6 + 1 = 13, just after that space.
                String newText = curText.substring(0, ofs) + macroName + " " + curText.substring(ofs);
                textField.setValue(newText);
                widget.setCursorPos(ofs + macroName.length() + 1);
                // Returns focus to the text input so typing continues at the new cursor position.
                widget.setFocus(true);
            }
        });
        macroChoosers.add(choices);
        return choices;
    }

    private InputErrorDisplay addNotificationMacroInput(final String label, final AdminStringInput textField,
            final boolean clearField) {
        // The row count is read before the chooser is placed and before add() is called, so the
        // chooser goes into column 1 of the row just past the last existing one.
        int row = inputTable.getRowCount();
        final ListBox macroChooser = createNotificationMacroChoices(textField);
        if (clearField) {
            macroChooser.setEnabled(false);
            macroChoosersClear.add(macroChooser);
        }
        inputTable.setWidget(row, 1, macroChooser);
        return add(label, textField, true, null, MESSAGES.valueRequired(), false);
    }

    /**
     * Affects only clear-input choosers; choosers of active inputs keep their current state.
     */
    private void setEnabledInactiveChoosers(final boolean inactiveEnabled) {
        for (ListBox chooser : macroChoosersClear) {
            chooser.setEnabled(inactiveEnabled);
        }
    }
}
