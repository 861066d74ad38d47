/*
 * Builds an admin form for the notification service's email and SMS settings, maps it to and from
 * an immutable NotificationServiceConfiguration, and lets the user send a test email or SMS
 * through the server. buildEmailSection and buildSmsSection create the inputs and wire toggle
 * handlers that enable dependent fields and re-run validation, while getValue and setValue copy
 * between the widgets and the configuration. A test click posts JSON to a notification endpoint,
 * disables the form and arms a timer. Whichever comes first (the server response, a request error
 * or the timer firing) ends the test through finishEmailTest or finishSmsTest, which cancel the
 * timer and re-enable the form. The allowEdit flag and the inherited modified state feed every
 * enable decision, so test sends are offered only while the form holds no unsaved edits.
 */
package com.landetia.fire.client.desktop.notifications;

import com.google.gwt.http.client.Request;
import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.http.client.RequestException;
import com.google.gwt.http.client.Response;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.TextBox;
import com.landetia.fire.client.FirePreferences;
import com.landetia.fire.client.desktop.toaster.MessageType;
import com.landetia.fire.client.desktop.toaster.NotificationToaster;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.settings.UserPreferenceRepository;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.shared.dto.ClientUser;
import com.landetia.fire.shared.dto.EmailProtocol;
import com.landetia.fire.shared.dto.ImmutableNotificationServiceConfiguration;
import com.landetia.fire.shared.dto.NotificationServiceConfiguration;
import com.landetia.fire.shared.rpc.ClientUserLoginServiceImpl;
import com.landetia.wx.forminput.client.DefinedStringValidator;
import com.landetia.wx.forminput.client.EmailValidator;
import com.landetia.wx.forminput.client.IntegerRangeValidator;
import com.landetia.wx.forminput.client.PhoneNumberValidator;
import com.landetia.wx.forminput.client.StringValidator;
import com.landetia.wx.forminput.client.admin.AdminBooleanInput;
import com.landetia.wx.forminput.client.admin.AdminIntegerInput;
import com.landetia.wx.forminput.client.admin.AdminPasswordInput;
import com.landetia.wx.forminput.client.admin.AdminSingleChoiceInput;
import com.landetia.wx.forminput.client.admin.AdminStringInput;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.SelectElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification service configuration.
 */
public class NotificationServiceConfigurationFormInput extends NotificationFormInputBase<NotificationServiceConfiguration> {

    /**
     * Relative base path for the server endpoints; the two constants below append to it, giving
     * "/notification/sendmail" and "/notification/sendsmstext".
     */
    private static final String NOTIFICATION_SERVICE_BASE_URL = "/notification";

    private static final String NOTIFICATION_SENDMAIL_URL = NOTIFICATION_SERVICE_BASE_URL + "/sendmail";

    private static final String NOTIFICATION_SMS_URL = NOTIFICATION_SERVICE_BASE_URL + "/sendsmstext";

    /**
     * One static login service shared by every instance of this form; setDefaults uses it only to
     * fetch the current user's email address.
     */
    private static final ClientUserLoginServiceImpl userLoginService = new ClientUserLoginServiceImpl();

    /**
     * Seconds before an email test is abandoned; startEmailTest multiplies by 1000 because
     * Timer.schedule takes milliseconds, so 10 becomes 10000.
     */
    private static final int EMAIL_TIMEOUT_SECS = 10;

    /**
     * SMS counterpart of EMAIL_TIMEOUT_SECS, scheduled the same way in startSmsTest.
     */
    private static final int SMS_TIMEOUT_SECS = 10;

    /**
     * Whether we are allowed to change the configuration. Otherwise edit controls will be disabled.
     */
    protected boolean allowEdit = true;

    /**
     * <code>true</code> to send messages via email.
     */
    protected AdminBooleanInput emailEnabled;

    /**
     * Email server host.
     */
    protected AdminStringInput emailServerHost;

    /**
     * Email server port.
     */
    protected AdminIntegerInput emailServerPort;

    /**
     * Email protocol.
     */
    protected AdminSingleChoiceInput<EmailProtocol> emailServerProtocol;

    /**
     * <code>true</code> if authentication is used.
     */
    protected AdminBooleanInput emailServerAuthEnabled;

    /**
     * Email server user name.
     */
    protected AdminStringInput emailServerUsername;

    /**
     * Email server password.
     */
    protected AdminPasswordInput emailServerPassword;

    /**
     * Properties added to email messages.
     */
    protected AdminStringInput emailMessageAddedProperties;

    /**
     * <code>true</code> to send messages via SMS text.
     */
    protected AdminBooleanInput smsEnabled;

    /**
     * SMS MessageBird gateway API key.
     */
    protected AdminStringInput smsMessageBirdApiKey;

    /**
     * Error displays returned by add for the validated fields; validateWithoutNotify hides them
     * when their section or authentication is switched off, so errors for inactive fields do not
     * stay on screen.
     */
    protected InputErrorDisplay emailServerPortErrorDisplay;

    protected InputErrorDisplay emailServerHostErrorDisplay;

    protected InputErrorDisplay emailServerUsernameErrorDisplay;

    protected InputErrorDisplay emailServerPasswordErrorDisplay;

    protected InputErrorDisplay smsMessageBirdApiKeyErrorDisplay;

    /**
     * Counts email test payloads built by this instance; createJsonSendTest increments it before
     * use, so the first test subject is built from "1", the second from "2".
     */
    private int emailTestCnt;

    private final EmailValidator emailValidator = new EmailValidator();

    /**
     * Recipient for test emails, filled by setDefaults or by the user, and checked in
     * updateEmailTestState before the send button is enabled.
     */
    private final TextBox emailSendTo = new TextBox();

    private final Button emailSendButton = new Button(STRINGS.emailTestButtonLabel());

    /**
     * Last sendmail request handle, kept so emailTimeout can cancel it when the server is too
     * slow.
     */
    private Request emailRequest;

    /**
     * Fires only when neither a response nor an error arrived in time, since finishEmailTest
     * cancels it on every other path.
     */
    private final Timer emailTimeout = new Timer() {
        @Override
        public void run() {
            if (emailRequest != null) {
                // Cancelling the GWT request stops its callback, so a late response cannot report
                // a second result after the timeout already failed the test.
                emailRequest.cancel();
            }
            reportError("Took too long", "Gave up on email send after waiting 10 seconds");
            // Shows the failure toast and re-enables the form, the same as any other failed email
            // test.
            finishEmailTest(false);

        }
    };

    /**
     * Per-instance SMS test counter, incremented in createJsonSmsTest to number each test message
     * body.
     */
    private int smsTestCnt;

    /**
     * Phone number check applied to smsSendTo in updateSmsTestState.
     */
    private final StringValidator smsValidator = new PhoneNumberValidator();

    private final TextBox smsSendTo = new TextBox();

    private final Button smsSendButton = new Button(STRINGS.smsTestButtonLabel());

    /**
     * Last SMS request handle, kept so smsTimeout can cancel it.
     */
    private Request smsRequest;

    /**
     * SMS timeout; it mirrors emailTimeout and is cancelled by finishSmsTest on every non-timeout
     * path.
     */
    private final Timer smsTimeout = new Timer() {
        @Override
        public void run() {
            if (smsRequest != null) {
                smsRequest.cancel();
            }
            reportError("Took too long", "Gave up on SMS send after waiting 10 seconds");
            finishSmsTest(false);
        }
    };

    /**
     * Default constructor.
     */
    public NotificationServiceConfigurationFormInput() {
        // Email rows are added before SMS rows, which fixes their order in the form.
        buildEmailSection();
        buildSmsSection();
        addCellStyleName(0, 0, ADMIN_IDENTITY_CSS.identityConfigInputLabel());
        // Runs validation once after all widgets exist, so the validation observer and the test
        // buttons start from the state of the empty inputs.
        validate();
    }

    /**
     * Sets the default test recipients from the user's configuration and preferences.
     * 
     * @param fireModule the fire module to fetch the preferences from.
     */
    public void setDefaults(final FireModule fireModule) {
        // Asynchronous: the email address arrives after setDefaults returns, while the phone
        // number below is set at once from preferences.
        userLoginService.getUserConfig(new AsyncCallback<ClientUser>() {

            @Override
            public void onFailure(Throwable caught) {
                ClientLog.error("Failed to retrieve email address for user", caught);
            }

            @Override
            public void onSuccess(ClientUser clientUser) {
                // Setting text from code raises none of the blur, change or key-up events wired in
                // addTestControls, so the send button state is recomputed on the next line.
                emailSendTo.setText(clientUser.getEmail());
                updateEmailTestState();
            }
        });
        UserPreferenceRepository prefRepo = fireModule.getPrefRepo();
        HasValue<String> phoneKey = prefRepo.getStore(FirePreferences.PHONE_KEY);
        // Only a stored phone number replaces the field; a null preference leaves the box as it
        // was.
        if (phoneKey.getValue() != null) {
            smsSendTo.setText(phoneKey.getValue());
        }
    }

    /**
     * Builds the email-related user interface.
     */
    private void buildEmailSection() {
        emailEnabled = new AdminBooleanInput();
        // The lambda reads fields assigned later in this method; it runs only on a value change,
        // so it must not fire before the section is built. Credentials need both this toggle and
        // the auth toggle, and every field also needs allowEdit, so disableEdit stays in force.
        emailEnabled.addValueChangeHandler(event -> {
            emailServerHost.setEnabled(event.getValue() && allowEdit);
            emailServerPort.setEnabled(event.getValue() && allowEdit);
            emailServerProtocol.setEnabled(event.getValue() && allowEdit);
            emailServerAuthEnabled.setEnabled(event.getValue() && allowEdit);
            emailServerUsername.setEnabled(event.getValue() && emailServerAuthEnabled.getValue() && allowEdit);
            emailServerPassword.setEnabled(event.getValue() && emailServerAuthEnabled.getValue() && allowEdit);
            emailMessageAddedProperties.setEnabled(event.getValue() && allowEdit);
            // Re-validates so errors for fields just switched off are hidden and errors for fields
            // just switched on appear.
            validate();
        });
        add(STRINGS.emailSendingEnabled(), emailEnabled, false, null);
        emailEnabled.ensureDebugId("notification-config-email-enabled");

        emailServerHost = new AdminStringInput(new DefinedStringValidator());
        emailServerHost.ensureDebugId("notification-config-email-server-host");
        emailServerHostErrorDisplay = add(STRINGS.emailServerHost(), emailServerHost, true, null, MESSAGES.valueRequired());
        emailServerHostErrorDisplay.ensureDebugId("notification-config-email-server-host-error");

        // Accepts 1 to 65535, the TCP port range; getValue turns an empty box into 0 rather than
        // reading it as an integer.
        emailServerPort = new AdminIntegerInput(new IntegerRangeValidator(1, 65535));
        emailServerPort.ensureDebugId("notification-config-email-server-port");
        emailServerPortErrorDisplay = add(STRINGS.emailServerPort(), emailServerPort, true, null,
                MESSAGES.valueMustBeIntegerBetween("1", "65535"));
        emailServerPortErrorDisplay.ensureDebugId("notification-config-email-server-port-error");

        List<SelectElement<EmailProtocol>> protocolSelectList = new ArrayList<SelectElement<EmailProtocol>>();
        // Adds one choice per EmailProtocol constant, labelled with its name and given a debug id
        // that ends with that name.
        for (EmailProtocol protocol : EmailProtocol.values()) {
            protocolSelectList.add(new SelectElement<EmailProtocol>("notification-config-email-protocol-" + protocol.name(), protocol
                    .name(), protocol));
        }
        emailServerProtocol = new AdminSingleChoiceInput<EmailProtocol>(protocolSelectList);
        add(STRINGS.emailServerProtocol(), emailServerProtocol, false, null);
        emailServerProtocol.setDebugId("notification-config-email-protocol");

        emailServerAuthEnabled = new AdminBooleanInput();
        // Applies the same rule as the email toggle handler to the credentials, so either toggle
        // order ends in the same enabled state.
        emailServerAuthEnabled.addValueChangeHandler(event -> {
            emailServerUsername.setEnabled(event.getValue() && emailEnabled.getValue() && allowEdit);
            emailServerPassword.setEnabled(event.getValue() && emailEnabled.getValue() && allowEdit);
            validate();
        });
        add(STRINGS.emailServerAuthEnabled(), emailServerAuthEnabled, false, null);
        emailServerAuthEnabled.ensureDebugId("notification-config-email-server-auth-enabled");

        emailServerUsername = new AdminStringInput(new DefinedStringValidator());
        emailServerUsername.ensureDebugId("notification-config-email-server-username");
        emailServerUsernameErrorDisplay = add(STRINGS.emailServerUsername(), emailServerUsername, true, null, MESSAGES.valueRequired());
        emailServerUsernameErrorDisplay.ensureDebugId("notification-config-email-server-username-error");

        emailServerPassword = new AdminPasswordInput(new DefinedStringValidator());
        emailServerPassword.ensureDebugId("notification-config-email-server-password");
        emailServerPasswordErrorDisplay = add(STRINGS.emailServerPassword(), emailServerPassword, true, null, MESSAGES.valueRequired());
        emailServerPasswordErrorDisplay.ensureDebugId("notification-config-email-server-password-error");

        // Has no validator, and validateWithoutNotify never checks it, so any text, including
        // empty, is accepted.
        emailMessageAddedProperties  = new AdminStringInput();
        emailMessageAddedProperties.ensureDebugId("notification-config-email-added-properties");
        add(STRINGS.emailMessageAddedProperties(), emailMessageAddedProperties, false, null);

        // Test controls are added last in the email section, below the server settings they
        // exercise.
        addTestControls();
    }

    /** Builds SMS-related UI. */
    private void buildSmsSection() {
        smsEnabled = new AdminBooleanInput();
        // Only the API key depends on the SMS toggle; it is also gated by allowEdit.
        smsEnabled.addValueChangeHandler(event -> {
            smsMessageBirdApiKey.setEnabled(event.getValue() && allowEdit);
            validate();
        });
        add(STRINGS.smsSendingEnabled(), smsEnabled, false, null);

        smsMessageBirdApiKey = new AdminStringInput(new DefinedStringValidator());
        smsMessageBirdApiKey.ensureDebugId("notification-config-sms-messagebird-api-key");
        smsMessageBirdApiKeyErrorDisplay = add(STRINGS.messageBirdGatewayApiKey(), smsMessageBirdApiKey, true, null,
                MESSAGES.valueRequired());
        smsMessageBirdApiKeyErrorDisplay.ensureDebugId("notification-config-sms-messagebird-api-key-error");

        // The SMS test row goes directly below the API key.
        addSmsTestControls();
    }

    /**
     * Clears allowEdit before disabling widgets, so later toggle handlers and setValue calls,
     * which AND every enable with allowEdit, cannot switch settings back on. The two section
     * checkboxes are disabled too, which the update methods below read through isEnabled to turn
     * the test controls off.
     */
    public void disableEdit() {
        allowEdit = false;
        emailEnabled.setEnabled(false);
        emailServerHost.setEnabled(false);
        emailServerPort.setEnabled(false);
        emailServerProtocol.setEnabled(false);
        emailServerAuthEnabled.setEnabled(false);
        emailServerUsername.setEnabled(false);
        emailServerPassword.setEnabled(false);
        emailMessageAddedProperties.setEnabled(false);

        smsEnabled.setEnabled(false);
        smsMessageBirdApiKey.setEnabled(false);

        // Refreshes the test controls now that the checkboxes they depend on are disabled.
        updateEmailTestState();
        updateSmsTestState();
    }

    @Override
    public NotificationServiceConfiguration getValue() {
        // Copies the text of every field, including those in a switched-off section, so turning a
        // section off keeps its settings in the result. It does not check validity; callers rely
        // on validate for that.
        return ImmutableNotificationServiceConfiguration.builder()
                .isEmailEnabled(emailEnabled.getValue())
                .emailServerHost(emailServerHost.getText())
                .emailServerPort(emailServerPort.getText().isEmpty() ? 0 : emailServerPort.getValue())
                .emailServerProtocol(emailServerProtocol.getValue())
                .isEmailServerAuthenticationEnabled(emailServerAuthEnabled.getValue())
                .emailServerUsername(emailServerUsername.getText())
                .emailServerPassword(emailServerPassword.getText())
                .emailMessageAddedProperties(emailMessageAddedProperties.getText())
                .isSmsTextEnabled(smsEnabled.getValue())
                .smsMessageBirdGatewayKey(smsMessageBirdApiKey.getText())
                .build();
    }

    @Override
    public void setValue(NotificationServiceConfiguration notificationServiceConfiguration) {
        emailEnabled.setValue(notificationServiceConfiguration.isEmailEnabled());
        emailServerHost.setValue(notificationServiceConfiguration.getEmailServerHost());
        // A port of 0 is treated as unset and shown as an empty box, which is the inverse of
        // getValue's empty-to-0 mapping, so 0 survives a round trip.
        emailServerPort.setValue(notificationServiceConfiguration.getEmailServerPort() == 0 ? null
                : notificationServiceConfiguration.getEmailServerPort());
        emailServerProtocol.setValue(notificationServiceConfiguration.getEmailServerProtocol());
        emailServerAuthEnabled.setValue(notificationServiceConfiguration.isEmailServerAuthenticationEnabled());
        emailServerUsername.setValue(notificationServiceConfiguration.getEmailServerUsername());
        emailServerPassword.setValue(notificationServiceConfiguration.getEmailServerPassword());
        emailMessageAddedProperties.setValue(notificationServiceConfiguration.getEmailMessageAddedProperties());
        smsEnabled.setValue(notificationServiceConfiguration.isSmsTextEnabled());
        smsMessageBirdApiKey.setValue(notificationServiceConfiguration.getSmsMessageBirdGatewayKey());

        // Enabled states are set here from the configuration and allowEdit instead of relying on
        // the toggle handlers wired in the build methods.
        emailServerHost.setEnabled(notificationServiceConfiguration.isEmailEnabled() && allowEdit);
        emailServerPort.setEnabled(notificationServiceConfiguration.isEmailEnabled() && allowEdit);
        emailServerProtocol.setEnabled(notificationServiceConfiguration.isEmailEnabled() && allowEdit);
        emailServerAuthEnabled.setEnabled(notificationServiceConfiguration.isEmailEnabled() && allowEdit);
        // Reads the auth checkbox set a few lines above, so that assignment must come first.
        emailServerUsername
                .setEnabled(notificationServiceConfiguration.isEmailEnabled() && emailServerAuthEnabled.getValue() && allowEdit);
        emailServerPassword
                .setEnabled(notificationServiceConfiguration.isEmailEnabled() && emailServerAuthEnabled.getValue() && allowEdit);
        emailMessageAddedProperties.setEnabled(notificationServiceConfiguration.isEmailEnabled() && allowEdit);
        smsMessageBirdApiKey.setEnabled(notificationServiceConfiguration.isSmsTextEnabled() && allowEdit);
        // The toggles may have changed, so the test controls are recomputed.
        updateEmailTestState();
        updateSmsTestState();
    }

    /**
     * Resets each widget's modified flag. The test controls require !isModified(), so after this
     * call test sends become possible again for a form that now matches what was stored.
     */
    public void clearModified() {
        emailEnabled.clearModified();
        emailServerHost.clearModified();
        emailServerPort.clearModified();
        emailServerProtocol.clearModified();
        emailServerAuthEnabled.clearModified();
        emailServerUsername.clearModified();
        emailServerPassword.clearModified();
        emailMessageAddedProperties.clearModified();
        smsEnabled.clearModified();
        smsMessageBirdApiKey.clearModified();
        updateEmailTestState();
        updateSmsTestState();
    }

    @Override
    public boolean validate() {
        // Observers are told the combined result; validateWithoutNotify alone leaves them
        // uninformed.
        boolean isValid = validateWithoutNotify();
        notifyValidationObserver(isValid);
        return isValid;
    }

    @Override
    public boolean validateWithoutNotify() {
        // Fields of a switched-off section are not checked, so invalid values there do not block
        // the form.
        boolean valid = true;
        if (Boolean.TRUE.equals(emailEnabled.getValue())) {
            // Plain assignment is correct because valid is still true here; the &= steps below
            // call every validate even after a failure, so all field errors show at once.
            valid = emailServerHost.validate();
            valid &= emailServerPort.validate();
            if (Boolean.TRUE.equals(emailServerAuthEnabled.getValue())) {
                valid &= emailServerUsername.validate();
                valid &= emailServerPassword.validate();
            } else {
                // With authentication off, the credentials are not required, so their errors are
                // cleared.
                emailServerUsernameErrorDisplay.hide();
                emailServerPasswordErrorDisplay.hide();
            }
        } else {
            // The whole email section is off, so every email error display is hidden, including
            // those for the credentials.
            emailServerHostErrorDisplay.hide();
            emailServerPortErrorDisplay.hide();
            emailServerUsernameErrorDisplay.hide();
            emailServerPasswordErrorDisplay.hide();
        }
        if (Boolean.TRUE.equals(smsEnabled.getValue())) {
            // Combined with &= so an SMS key error joins any email errors rather than replacing
            // them.
            valid &= smsMessageBirdApiKey.validate();
        } else {
            smsMessageBirdApiKeyErrorDisplay.hide();
        }
        // Validation also refreshes the test controls, because every toggle handler ends by
        // calling validate.
        updateEmailTestState();
        updateSmsTestState();
        return valid;
    }

    @Override
    public void setEnabled(boolean enable) {
        // Refreshes the email and SMS test controls; each checkbox's enabled state gates its
        // send button.
        super.setEnabled(enable);
        updateEmailTestState();
        updateSmsTestState();
    }

    /**
     * Disables input for the duration of the test.
     */
    private void startEmailTest() {
        // Disables the whole form, and through it both send buttons, so a second test cannot start
        // while one is pending.
        setEnabled(false);
        // Arms the timeout; it is cancelled in finishEmailTest, whichever way the test ends.
        emailTimeout.schedule(EMAIL_TIMEOUT_SECS * 1000);
        NotificationToaster.INSTANCE.addMessage(STRINGS.emailSendAttempt(emailSendTo.getText()), MessageType.INFO);
    }

    /**
     * The single exit for every email test outcome: it stops the timer so it cannot report a
     * second failure, re-enables the form and shows a toast.
     */
    private void finishEmailTest(boolean didItPass) {
        emailTimeout.cancel();
        setEnabled(true);
        if (didItPass) {
            NotificationToaster.INSTANCE.addMessage(STRINGS.emailSendSuccess(emailSendTo.getText()), MessageType.SUCCESS);
        } else {
            NotificationToaster.INSTANCE.addMessage(STRINGS.emailSendFailed(emailSendTo.getText()), MessageType.ERROR);
        }
    }

    private void testSendMail(String sendToAddress) {
        // The typed address serves as both sender and recipient of the test message.
        JSONObject requestData = createJsonSendTest(sendToAddress, sendToAddress);
        RequestBuilder req = GlobalClientSessionState.routerJsonRequestBuilder(NOTIFICATION_SENDMAIL_URL);
        // Runs before sendRequest so the form is disabled and the timer armed; if sendRequest
        // throws, the catch block undoes both through finishEmailTest.
        startEmailTest();
        try {
            emailRequest = req.sendRequest(requestData.toString(), new RequestCallback() {
                @Override
                public void onResponseReceived(Request request, Response response) {
                    // Stays null only for HTTP 200 with a parsable result that reports success;
                    // every other case replaces it with the failure text.
                    String errMsg = null;
                    if (response.getStatusCode() == Response.SC_OK) {
                        String jsonString = response.getText();
                        NotificationServiceResults results = NotificationServiceResults.fromString(jsonString);
                        if (results == null) {
                            // A null result from fromString is treated as an unreadable body, and
                            // the raw text is kept for the log.
                            errMsg = " Bad JSON: " + jsonString;
                        } else {
                            if (results.success()) {
                                reportSuccess(results.getMessage());
                            } else {
                                errMsg = results.getMessage();
                            }
                        }
                    } else {
                        // Non-200 replies become "status - text", for example "500 - Internal
                        // Server Error".
                        errMsg = response.getStatusCode() + " - " + response.getStatusText();
                    }
                    // The toast is shown first and the log entry follows; null errMsg means
                    // success.
                    finishEmailTest(errMsg == null);
                    if (errMsg != null) {
                        reportError("Notification service failed to send test email message", errMsg);
                    }

                }

                @Override
                public void onError(Request request, Throwable throwable) {
                    // Network-level failure: nothing was parsed, so the throwable's message is
                    // logged.
                    reportError("Error in response to sendmail test", throwable.getLocalizedMessage());
                    finishEmailTest(false);
                }
            });
        } catch (RequestException exception) {
            // Reached when the request could not be sent at all; startEmailTest already ran, so
            // finishEmailTest must restore the form.
            reportError("Failed to POST request for sendmail test", exception.getLocalizedMessage());
            finishEmailTest(false);
        }
    }

    /**
     * Only logs the server's message; the user-facing success toast comes from finishEmailTest.
     */
    private void reportSuccess(String serverMessage) {
        String successMessage = "Notification service delivered message";
        ClientLog.info(successMessage + " (" + serverMessage + ")");

    }

    /**
     * Logs the local context with the server or exception text in parentheses.
     */
    private void reportError(String message, String serverMessage) {
        ClientLog.error(message + " (" + serverMessage + ")");
    }

    /**
     * Builds
     * {"emailTo":[to],"emailFrom":from,"emailSubject":...,"emailBodyPlainText":...,"emailBodyHtml":...};
     * the counter gives each test subject a number, so successive tests can be told apart.
     */
    private JSONObject createJsonSendTest(String emailTo, String emailFrom) {
        emailTestCnt++;
        JSONObject sendTest = new JSONObject();
        JSONArray emailToList = new JSONArray();
        // The recipient list is a one-element JSON array.
        emailToList.set(0, new JSONString(emailTo));
        sendTest.put("emailTo", emailToList);
        sendTest.put("emailFrom", new JSONString(emailFrom));
        String subject = STRINGS.emailTestSubject(String.valueOf(emailTestCnt));
        sendTest.put("emailSubject", new JSONString(subject));
        sendTest.put("emailBodyPlainText", new JSONString(STRINGS.emailTestBodyPlainText()));
        sendTest.put("emailBodyHtml", new JSONString(STRINGS.emailTestBodyHtml()));
        return sendTest;
    }

    /**
     * Puts the address box and send button in one row of a nested table, added as a single
     * labelled form row.
     */
    private void addTestControls() {
        FlexTable notificationTestWidget = new FlexTable();
        int row = 0;
        emailSendTo.ensureDebugId("notification-config-email-send-address");
        emailSendButton.ensureDebugId("notification-config-email-send-button");
        emailSendButton.setTitle(STRINGS.emailTestButtonTooltip());
        // Three handlers keep the button in step with typing, pasting followed by blur, and change
        // events.
        emailSendTo.addBlurHandler(event -> updateEmailTestState());
        emailSendTo.addChangeHandler(event -> updateEmailTestState());
        emailSendTo.addKeyUpHandler(event -> updateEmailTestState());
        // Reads the address at click time, so what is sent is exactly what was validated last.
        emailSendButton.addClickHandler(clickEvent -> testSendMail(emailSendTo.getText()));
        notificationTestWidget.setWidget(row, 0, emailSendTo);
        notificationTestWidget.setWidget(row, 1, emailSendButton);
        add(STRINGS.emailTestLabel(), notificationTestWidget, null);
        updateEmailTestState();
    }

    private void updateEmailTestState() {
        boolean inputEnabled = emailEnabled.isEnabled() && emailEnabled.getValue() && !isModified();
        emailSendTo.setEnabled(inputEnabled);
        String email = emailSendTo.getText();
        int len = email.length();
        boolean emailOk = len > 0 && email.trim().length() == len && emailValidator.isValid(email);
        emailSendButton.setEnabled(inputEnabled && emailOk);
    }

    /**
     * Disables input for the duration of the test.
     */
    private void startSmsTest() {
        // Disables the whole form for the SMS test, the same way as startEmailTest.
        setEnabled(false);
        smsTimeout.schedule(SMS_TIMEOUT_SECS * 1000);
        NotificationToaster.INSTANCE.addMessage(STRINGS.smsSendAttempt(smsSendTo.getText()), MessageType.INFO);
    }

    /**
     * The single exit for every SMS test outcome; it cancels smsTimeout so a late timer cannot
     * report a second failure.
     */
    private void finishSmsTest(boolean didItPass) {
        smsTimeout.cancel();
        setEnabled(true);
        if (didItPass) {
            NotificationToaster.INSTANCE.addMessage(STRINGS.smsSendSuccess(smsSendTo.getText()), MessageType.SUCCESS);
        } else {
            NotificationToaster.INSTANCE.addMessage(STRINGS.smsSendFailed(smsSendTo.getText()), MessageType.ERROR);
        }
    }

    private void sendSmsTestMessage(String sendToAddress) {
        // The typed number serves as both sender and recipient.
        JSONObject requestData = createJsonSmsTest(sendToAddress, sendToAddress);
        RequestBuilder req = GlobalClientSessionState.routerJsonRequestBuilder(NOTIFICATION_SMS_URL);
        // Runs before sendRequest; the catch block below restores the form through finishSmsTest
        // if sending throws.
        startSmsTest();
        try {
            smsRequest = req.sendRequest(requestData.toString(), new RequestCallback() {
                @Override
                public void onResponseReceived(Request request, Response response) {
                    // Stays null only for HTTP 200 with a parsable, successful result.
                    String errMsg = null;
                    if (response.getStatusCode() == Response.SC_OK) {
                        String jsonString = response.getText();
                        NotificationServiceResults results = NotificationServiceResults.fromString(jsonString);
                        if (results == null) {
                            errMsg = " Bad JSON: " + jsonString;
                        } else {
                            if (results.success()) {
                                reportSmsSuccess(results.getMessage());
                            } else {
                                errMsg = results.getMessage();
                            }
                        }
                    } else {
                        // Non-200 replies become "status - text".
                        errMsg = response.getStatusCode() + " - " + response.getStatusText();
                    }
                    // The toast comes first, then the error log entry if there is one.
                    finishSmsTest(errMsg == null);
                    if (errMsg != null) {
                        reportSmsError("Notification service failed to send SMS test message", errMsg);
                    }

                }

                @Override
                public void onError(Request request, Throwable throwable) {
                    reportSmsError("Error in response to SMS test message", throwable.getLocalizedMessage());
                    finishSmsTest(false);
                }
            });
        } catch (RequestException exception) {
            // Logs through reportError, which writes the same format as reportSmsError.
            reportError("Failed to POST request for SMS message test", exception.getLocalizedMessage());
            finishSmsTest(false);
        }
    }

    /**
     * Logs only; the SMS success toast comes from finishSmsTest.
     */
    private void reportSmsSuccess(String serverMessage) {
        String successMessage = "Notification service delivered SMS text message";
        ClientLog.info(successMessage + " (" + serverMessage + ")");

    }

    private void reportSmsError(String message, String serverMessage) {
        ClientLog.error(message + " (" + serverMessage + ")");
    }

    /**
     * Builds {"smsTo":[to],"smsFrom":from,"smsBody":...}, with the body numbered by smsTestCnt
     * after its increment.
     */
    private JSONObject createJsonSmsTest(String phoneTo, String phoneFrom) {
        smsTestCnt++;
        JSONObject sendTest = new JSONObject();
        JSONArray phoneList = new JSONArray();
        phoneList.set(0, new JSONString(phoneTo));
        sendTest.put("smsTo", phoneList);
        sendTest.put("smsFrom", new JSONString(phoneFrom));
        String message = STRINGS.smsTestMessage(String.valueOf(smsTestCnt));
        sendTest.put("smsBody", new JSONString(message));
        return sendTest;
    }

    /**
     * Same one-row layout and event wiring as addTestControls, for the phone box and SMS send
     * button.
     */
    private void addSmsTestControls() {
        FlexTable notificationTestWidget = new FlexTable();
        int row = 0;
        smsSendTo.ensureDebugId("notification-config-sms-send-to");
        smsSendButton.ensureDebugId("notification-config-sms-send-button");
        smsSendButton.setTitle(STRINGS.smsTestButtonTooltip());
        smsSendTo.addBlurHandler(event -> updateSmsTestState());
        smsSendTo.addChangeHandler(event -> updateSmsTestState());
        smsSendTo.addKeyUpHandler(event -> updateSmsTestState());
        // Reads the number at click time.
        smsSendButton.addClickHandler(clickEvent -> sendSmsTestMessage(smsSendTo.getText()));
        notificationTestWidget.setWidget(row, 0, smsSendTo);
        notificationTestWidget.setWidget(row, 1, smsSendButton);
        add(STRINGS.smsTestLabel(), notificationTestWidget, null);
        updateSmsTestState();
    }

    /**
     * Same gate as updateEmailTestState, using the SMS checkbox and the phone validator; a number
     * with a trailing space is longer than its trimmed form and is rejected.
     */
    private void updateSmsTestState() {
        boolean inputEnabled = smsEnabled.isEnabled() && smsEnabled.getValue() && !isModified();
        smsSendTo.setEnabled(inputEnabled);
        String phone = smsSendTo.getText();
        int len = phone.length();
        boolean phoneOk = len > 0 && phone.trim().length() == len && smsValidator.isValid(phone);
        smsSendButton.setEnabled(inputEnabled && phoneOk);
    }

}
