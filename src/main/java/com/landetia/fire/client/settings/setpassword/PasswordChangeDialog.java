/*
 * Shows a dialog in which a user enters the current password and a new one twice, then sends the
 * change to the login service. The dialog's center is an empty holder panel created during
 * base-class setup, and the constructor then builds the nested Form and places it there. On save,
 * the Form checks that both new entries match before setPassword runs asynchronously. A success
 * calls the optional SuccessHandler and hides the dialog, while a ClientPasswordException is shown
 * under the matching field.
 */
package com.landetia.fire.client.settings.setpassword;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBoxBase;
import com.landetia.fire.client.settings.UserPreferencesStrings;
import com.landetia.fire.shared.exception.ClientPasswordException;
import com.landetia.fire.shared.rpc.ClientUserLoginServiceImpl;
import com.landetia.platform.auth.identity.api.resource.IdentityManagementMessages;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.webui.admin.ui.common.client.AdminCommonMessages;
import com.landetia.platform.webui.admin.ui.user.client.AdminUserMessages;
import com.landetia.wx.dialog.client.WxMessageDialog;
import com.landetia.wx.forminput.client.FormInput;
import com.landetia.wx.forminput.client.admin.AdminFlowTableFormInput;
import com.landetia.wx.forminput.client.admin.AdminStringInput;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PasswordChangeDialog extends WxMessageDialog {

    private static final PasswordChangeDialogResources RES = GWT.create(PasswordChangeDialogResources.class);
    private static final PasswordChangeDialogResources.Css CSS = RES.css();

    private static final AdminUserMessages MESSAGES = GWT.create(AdminUserMessages.class);
    private static final IdentityManagementMessages IDENTITY_MANAGEMENT_MESSAGES = GWT.create(IdentityManagementMessages.class);
    private static final AdminCommonMessages COMMON_MESSAGES = GWT.create(AdminCommonMessages.class);
    private static final UserPreferencesStrings STRINGS = GWT.create(UserPreferencesStrings.class);

    /**
     * One service instance is shared by every dialog and Form, for both the policy lookup and the
     * password change.
     */
    private static final ClientUserLoginServiceImpl service = new ClientUserLoginServiceImpl();
    private final Form form;
    /**
     * Assigned only in getDialogCenterPanels and given no initializer: field initializers run
     * after super(), so an initializer would overwrite a value set during the superclass
     * constructor.
     */
    private SimplePanel formHolder;
    
    private SuccessHandler successHandler;
    
    public PasswordChangeDialog(String username) {
        super(STRINGS.changePassword(), "");
        CSS.ensureInjected();
        // The form is built here rather than in getDialogCenterPanels because form is final and
        // assigned only after super() returns; the holder created earlier receives it.
        form = new Form(username);
        formHolder.addStyleName(CSS.formHolder());
        formHolder.setWidget(form.asWidget());
    }
    
    /**
     * Optional; when left null, a successful change only hides the dialog.
     */
    public void setSuccessHandler(SuccessHandler successHandler) {
        this.successHandler = successHandler;
    }

    @Override
    public List<FlowPanel> getDialogCenterPanels() {
        formHolder = new SimplePanel();

        FlowPanel panel = new FlowPanel();
        List<FlowPanel> flowPanels = new ArrayList<>();
        panel.add(formHolder);
        flowPanels.add(panel);
        return flowPanels;
    }

    public boolean centerButtons() {
        return false;
    }

    public String getButtonOneText() {
        return COMMON_MESSAGES.save();
    }

    public String getButtonTwoText() {
        return COMMON_MESSAGES.cancel();
    }

    public boolean onButtonOneClicked() {
        // Only the match check runs locally; when it fails, no request is sent and the mismatch
        // message stays shown.
        if (!form.validate()) {
            return false;
        }
        // The new password is captured now, so the success handler receives the submitted value
        // even if the field is edited before the reply.
        final String newPassword = form.password.getValue();
        service.setPassword(form.getUserName(), form.currentPassword.getValue(), newPassword, 
                new SimpleAsyncCallback<Void>() {
            @Override
            public void onFailure(Throwable caught) {
                ClientLog.info("Password change failed.." + caught);
                if (caught instanceof ClientPasswordException) {
                    // Password errors go to the form, which picks the field to show them under;
                    // any other failure gets the callback's default handling.
                    form.indicateError(caught.getMessage());
                } else {
                    super.onFailure(caught);
                }
            }

            @Override
            public void onSuccess(Void result) {
                ClientLog.info("Password changed!");
                if (successHandler != null) {
                    successHandler.onSuccess(form.getUserName(), newPassword);
                }
                PasswordChangeDialog.this.hide();
            }
        });
        // Both exits return false; this method never hides the dialog itself, and the only hide()
        // call is in onSuccess.
        return false;
    }

    public int getDialogWidth() {
        return 800;
    }

    /**
     * Lays out the username, current-password, new-password and confirmation rows, and owns their
     * error displays and the policy instructions.
     */
    public static final class Form extends AdminFlowTableFormInput {

        private final InputErrorDisplay currentPasswordError;
        private final AdminStringInput currentPassword;
        private final AdminStringInput password;
        private final InputErrorDisplay passwordInputError;
        private final AdminStringInput confirmPassword;
        /**
         * Policy text that is hidden while an error is displayed and shown again on the next key
         * press in the new or confirm field.
         */
        private final HTML newPasswordInstructions;
        private final Label userNameLabel;

        public Form(String user) {
            super();

            asWidget().setWidth("100%");

            userNameLabel = new Label(user);

            add(MESSAGES.username(), userNameLabel, null);

            // Created before the password rows so that it is not null if addInputErrorDisplay runs
            // while they are added.
            newPasswordInstructions = new HTML();
            newPasswordInstructions.addStyleName(CSS.newPasswordInstructions());
            initNewPasswordInstructions();
            newPasswordInstructions.setVisible(true);
            currentPassword = makePasswordInput();
            currentPasswordError = add(STRINGS.currentPassword(), currentPassword, true, null, "");

            currentPasswordError.hide();
            // Typing in the current-password field clears only its own error; the instructions
            // stay hidden until the new or confirm field is edited.
            currentPassword.getWidget().addKeyUpHandler(new KeyUpHandler() {
                @Override
                public void onKeyUp(KeyUpEvent event) {
                    currentPasswordError.hide();
                }
            });

            password = makePasswordInput();
            passwordInputError = add(STRINGS.newPassword(), password, true, null, "");
            passwordInputError.getErrorMessageLabel().addStyleName(CSS.errorMessageLabel());
            password.setInputError(passwordInputError);

            // Shared by the new and confirm fields, since a mismatch or policy error is shown
            // under the new-password row whichever field caused it.
            final KeyUpHandler hidePasswordError = new KeyUpHandler() {
                @Override
                public void onKeyUp(KeyUpEvent event) {
                    passwordInputError.setText("");
                    passwordInputError.hide();
                    newPasswordInstructions.setVisible(true);
                }
            };

            password.getWidget().addKeyUpHandler(hidePasswordError);

            confirmPassword = makePasswordInput();
            add(STRINGS.confirmNewPassword(), confirmPassword, true, null);

            confirmPassword.getWidget().addKeyUpHandler(hidePasswordError);
            
            // Runs last, so every row added above gets the label style on its first column.
            formatLabels();

        }

        private void formatLabels() {
            for (int i = 0; i < inputTable.getRowCount(); i++) {
                inputTable.getCellFormatter().addStyleName(i, 0, CSS.titleLabels());
            }
        }

        @Override
        protected InputErrorDisplay addInputErrorDisplay(String labelText, 
                boolean stretchMax, FlowPanel whereTo) {
            final InputErrorDisplay errorDisplay = super.addInputErrorDisplay(labelText, stretchMax, whereTo);
            // Only an error display created with an empty, non-null label receives the
            // instructions; a GWT widget has one parent, so a second such display would move them
            // there.
            if (labelText != null && labelText.isEmpty()){
                whereTo.add(newPasswordInstructions);
            }
            return errorDisplay; 
        }

        public AdminStringInput makePasswordInput() {

            final AdminStringInput stringInput = new AdminStringInput();

            // Setting type to password makes the browser mask the typed characters.
            stringInput.getWidget().getElement().setAttribute("type", "password");

            return stringInput;
        }

        public boolean validate() {

            // Objects.equals treats two nulls as equal; for example, "abc" against "abd" hides the
            // instructions and shows the mismatch message. Policy rules are not checked here.
            if (!Objects.equals(password.getValue(), confirmPassword.getValue())) {
                newPasswordInstructions.setVisible(false);
                passwordInputError.setText(IDENTITY_MANAGEMENT_MESSAGES.confirmPasswordDoesNotMatch());
                passwordInputError.show();
                return false;
            }
            return true;
        }

        @Override
        public Object getValue() {
            return null;
        }

        public String getUserName() {
            return userNameLabel.getText();
        }

        public void setValue(Object t) {
        }

        public void indicateError(String errorMessage) {
            newPasswordInstructions.setVisible(false);
            // The literal invalidCredentials maps to the localized wrong-password text under the
            // current-password field; any other message is shown as received under the
            // new-password field.
            if ("invalidCredentials".equals(errorMessage)) {
                currentPasswordError.setText(STRINGS.wrongPassword());
                currentPasswordError.show();
            } else {
                passwordInputError.setText(errorMessage);
                passwordInputError.show();
            }
        }

        private void initNewPasswordInstructions() {
            // The reply arrives after construction; until then, or when the config is null, the
            // instructions stay empty.
            service.readPasswordConfig(new SimpleAsyncCallback<PasswordConfig>() {
                @Override
                public void onSuccess(PasswordConfig pwdConfig) {
                    if (pwdConfig == null) {
                        return;
                    }
                    final String text = buildPasswordMessage(pwdConfig);
                    // appendEscapedLines escapes the text and turns each newline into a line
                    // break, so each rule shows on its own line.
                    newPasswordInstructions.setHTML(new SafeHtmlBuilder().appendEscapedLines(text).toSafeHtml());
                }
            });
        }
    }
    
    /**
     * Receives the username and the new password after the service reports success, just before
     * the dialog hides.
     */
    public static interface SuccessHandler {
        public void onSuccess(String username, String newPassword);
    }

    /**
     * Builds one sentence per active rule, each ending in a period and newline, in a fixed order:
     * digit, minimum length, maximum length, letter, case, special character, history. A config
     * requiring a digit with minimum length 8 yields two lines; a config with no rules yields an
     * empty string.
     */
    private static String buildPasswordMessage(PasswordConfig pwdConfig) {
        final StringBuilder sb = new StringBuilder();
        if (pwdConfig.isReqDigit()) {
            sb.append(IDENTITY_MANAGEMENT_MESSAGES.passwordMustContainAtLeastOneDigit()).append(".\n");
        }
        if (pwdConfig.getMinLength() != null) {
            sb.append(IDENTITY_MANAGEMENT_MESSAGES.passwordMustContainAtLeastMinCharacters(String.valueOf(pwdConfig.getMinLength()))).append(".\n");
        }
        if (pwdConfig.getMaxLength() != null) {
            sb.append(IDENTITY_MANAGEMENT_MESSAGES.passwordMustContainNoMoreThanMaxCharacters(String.valueOf(pwdConfig.getMaxLength()))).append(".\n");
        }
        if (pwdConfig.isReqLetter()) {
            sb.append(IDENTITY_MANAGEMENT_MESSAGES.passwordMustContainAtLeastOneLetter()).append(".\n");
        }
        if (pwdConfig.isReqLowerUpper()) {
            sb.append(IDENTITY_MANAGEMENT_MESSAGES.passwordMustContainUpperAndLowerCase()).append(".\n");
        }
        if (pwdConfig.isReqSpecial()) {
            sb.append(IDENTITY_MANAGEMENT_MESSAGES.passwordMustContainSpecialCharacters()).append(".\n");
        }
        // A history count of null or zero adds no sentence.
        if (pwdConfig.getNbPasswordToCheck() != null && pwdConfig.getNbPasswordToCheck() > 0) {
            sb.append(IDENTITY_MANAGEMENT_MESSAGES.passwordAlreadyEntered(String.valueOf(pwdConfig.getNbPasswordToCheck()))).append(".\n");
        }
        return sb.toString();
    }
   
}
