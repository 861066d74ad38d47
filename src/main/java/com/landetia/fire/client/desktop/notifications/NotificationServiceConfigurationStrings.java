/*
 * Declares the localizable text for the notification settings screens. Each method returns one
 * string whose default text is given by its annotation. Methods that take an argument place it at
 * the {0} placeholder. The strings cover the settings headers, email and SMS server fields,
 * message body labels, load and save status, and the email and SMS test-send flows.
 */
package com.landetia.fire.client.desktop.notifications;

import com.landetia.wx.localization.StringBundle;

/**
 * Localization strings for the notification service configuration.
 */
public interface NotificationServiceConfigurationStrings extends StringBundle {

    /**
     * Header for the whole settings view. The next two strings title the weather-alert and
     * technical-alert message editors.
     */
    @StringBundle.Default("Notification settings")
    String notificationConfiguration();

    @StringBundle.Default("Weather alert default messages")
    String notificationDefaultAoiMessages();

    @StringBundle.Default("Technical alert messages")
    String notificationSystemMessages();

    /**
     * Labels for the outgoing email server settings, from the on/off switch through host, port,
     * protocol, credentials and authentication.
     */
    @StringBundle.Default("Enable emails")
    String emailSendingEnabled();

    @StringBundle.Default("Email server host")
    String emailServerHost();

    @StringBundle.Default("Email server port")
    String emailServerPort();

    @StringBundle.Default("Email server protocol")
    String emailServerProtocol();

    @StringBundle.Default("Email server username")
    String emailServerUsername();

    @StringBundle.Default("Email server password")
    String emailServerPassword();

    @StringBundle.Default("Email server authentication enabled")
    String emailServerAuthEnabled();

    @StringBundle.Default("Email message added properties")
    String emailMessageAddedProperties();

    @StringBundle.Default("Email notifications")
    String emailNotifications();

    @StringBundle.Default("Email clear notifications")
    String emailClearNotifications();

    @StringBundle.Default("To")
    String to();

    @StringBundle.Default("From")
    String from();

    @StringBundle.Default("Subject")
    String subject();

    /**
     * The method named body maps to the label "Notification". The next five strings pair HTML and
     * plain-text variants of the alert message and of its clear message.
     */
    @StringBundle.Default("Notification")
    String body();

    @StringBundle.Default("HTML notification")
    String bodyHtml();

    @StringBundle.Default("Plain text notification")
    String bodyPlainText();

    @StringBundle.Default("Clear notification")
    String clearBody();

    @StringBundle.Default("HTML clear notification")
    String clearBodyHtml();

    @StringBundle.Default("Plain text clear notification")
    String clearBodyPlainText();

    /**
     * SMS counterparts of the email switch and notification labels, plus the gateway key field.
     */
    @StringBundle.Default("Enable SMS text messages")
    String smsSendingEnabled();

    @StringBundle.Default("MessageBird SMS Gateway API key")
    String messageBirdGatewayApiKey();

    @StringBundle.Default("SMS notifications")
    String smsNotifications();

    @StringBundle.Default("SMS clear notifications")
    String smsClearNotifications();

    /**
     * Validation text shown for a phone number that is not accepted.
     */
    @StringBundle.Default("Invalid phone number")
    String invalidPhoneNumber();

    @StringBundle.Default("Enable clear notifications")
    String clearNotificationEnabled();

    /**
     * Status texts for loading and saving. Messages and configuration have separate save-error
     * strings.
     */
    @StringBundle.Default("Error loading notification configuration")
    String errorLoadingNotificationConfiguration();

    @StringBundle.Default("Save successful")
    String saveSuccessful();

    @StringBundle.Default("Error saving messages")
    String errorSavingMessages();

    @StringBundle.Default("Error saving configuration")
    String errorSavingConfiguration();

    @StringBundle.Default("Email verification")
    String emailTestLabel();

    @StringBundle.Default("Send")
    String emailTestButtonLabel();

    /**
     * The tooltip asks the user to save changes before using the test button.
     */
    @StringBundle.Default("After saving changes, use this button to verify that emails can be sent to the address shown")
    String emailTestButtonTooltip();

    /**
     * {0} receives the recipient address, so each test subject names the address it was sent to.
     */
    @StringBundle.Default("IRIS Focus test email {0}")
    String emailTestSubject(String recipient);

    @StringBundle.Default("This is the plain text version of the IRIS Focus test email")
    String emailTestBodyPlainText();

    /**
     * The default HTML test body is one string joined from four literals. Its styled red, green
     * and blue list items let the recipient see whether their mail client renders CSS.
     */
    @StringBundle.Default("<!DOCTYPE html><html><head><style>.r{color:red;font-size:200%;}.g{color:green;font-size:150%;}"
        + ".b{color:blue}</style></head><body><p>This is the HTML version of the IRIS Focus test email. "
        + "<em>This should be emphasized</em> and the bullet list below should have different colors for each item.</p>"
        + "<ul><li class=\"r\">Red</li><li class=\"g\">Green</li><li class=\"b\">Blue</li></ul></body></html>")
    String emailTestBodyHtml();

    /**
     * Progress and result messages for the email test; each one places the recipient in {0}.
     */
    @StringBundle.Default("Attempting to send email to {0}")
    String emailSendAttempt(String recipient);

    @StringBundle.Default("Successfully sent email to {0}")
    String emailSendSuccess(String recipient);

    @StringBundle.Default("Failed to send email to {0}")
    String emailSendFailed(String recipient);

    @StringBundle.Default("SMS verification")
    String smsTestLabel();

    /**
     * Same default text as the email button, but a separate key, so the two buttons can be
     * translated independently.
     */
    @StringBundle.Default("Send")
    String smsTestButtonLabel();

    @StringBundle.Default("After saving changes, use this button to verify that SMS text messages "
        + "can be sent to the phone number shown")
    String smsTestButtonTooltip();

    @StringBundle.Default("IRIS Focus SMS message test {0}")
    String smsTestMessage(String value);

    @StringBundle.Default("Attempting to send SMS text to {0}")
    String smsSendAttempt(String phoneNumber);

    @StringBundle.Default("Successfully sent SMS text to {0}")
    String smsSendSuccess(String phoneNumber);

    @StringBundle.Default("Failed to send SMS text to {0}")
    String smsSendFailed(String phoneNumber);

    /**
     * Label for the control that inserts a macro into the message text.
     */
    @StringBundle.Default("Add [macro]")
    String addMacroLabel();

}
