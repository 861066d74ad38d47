/*
 * Shows and saves the password rules through one form. load reads them from the RPC service, and
 * save sends back the config the form fills. Four checkboxes hold the character requirements,
 * three integer inputs the lengths and reuse count, and a text input the optional expression.
 * updateValue and setValue convert between these inputs and a PasswordConfig field by field.
 */
package com.landetia.platform.webui.admin.ui.identity.client.passwordconfig;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.common.client.editpanel.FormEditPanelController;
import com.landetia.platform.webui.admin.ui.identity.client.AdminIdentityMessages;
import com.landetia.platform.webui.admin.ui.identity.shared.AdminIdentityGWTService;
import com.landetia.platform.webui.admin.ui.identity.shared.AdminIdentityGWTServiceAsync;
import com.landetia.wx.forminput.client.IntegerRangeValidator;
import com.landetia.wx.forminput.client.admin.AdminBooleanInput;
import com.landetia.wx.forminput.client.admin.AdminIntegerInput;
import com.landetia.wx.forminput.client.admin.AdminStringInput;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

/**
 * Edits the rules passwords must follow: characters required, lengths, an optional regular
 * expression and how many earlier passwords may not be used again.
 */
public class PasswordConfigController extends FormEditPanelController<PasswordConfig> {

    private static final AdminIdentityMessages MESSAGES = GWT.create(AdminIdentityMessages.class);
    private static final AdminIdentityGWTServiceAsync SERVICE = GWT.create(AdminIdentityGWTService.class);

    public PasswordConfigController(TabController tabController, TabSelection tabSelection, boolean allowEdit) {
        super(tabController, tabSelection, allowEdit, new Form());
    }

    @Override
    public String getHeaderText() {
        return MESSAGES.passwordConfiguration();
    }

    @Override
    protected void load(AsyncCallback<PasswordConfig> callback) {
        SERVICE.readPasswordConfig(callback);
    }

    @Override
    protected void save(PasswordConfig config, AsyncCallback<Void> callback) {
        SERVICE.savePasswordConfig(config, callback);
    }

    private static class Form extends FormInputPanel<PasswordConfig> {
        private final AdminBooleanInput reqLetter = new AdminBooleanInput();
        private final AdminBooleanInput reqLowerUpper = new AdminBooleanInput();
        private final AdminBooleanInput reqDigit = new AdminBooleanInput();
        private final AdminBooleanInput reqSpecial = new AdminBooleanInput();
        /**
         * Both lengths use the same 1 to 255 range and the extra true flag, so both are read with
         * getValue(null).
         */
        private final AdminIntegerInput minLength = new AdminIntegerInput(new IntegerRangeValidator(1, 255), true);
        private final AdminIntegerInput maxLength = new AdminIntegerInput(new IntegerRangeValidator(1, 255), true);
        /**
         * 0 is the lowest value, so the count of earlier passwords checked can be set to zero.
         */
        private final AdminIntegerInput nbPasswordToCheck = new AdminIntegerInput(new IntegerRangeValidator(0, 100), true);
        private final AdminStringInput regex = new AdminStringInput();

        Form() {
            // The checkboxes are added without a range message; only the integer inputs below
            // carry one.
            add(MESSAGES.reqLetter(), reqLetter, false, null);
            add(MESSAGES.reqLowerUpper(), reqLowerUpper, false, null);
            add(MESSAGES.reqDigit(), reqDigit, false, null);
            add(MESSAGES.reqSpecial(), reqSpecial, false, null);
            // Each range message must repeat its input's validator bounds, here 1 and 255.
            add(MESSAGES.minLength(), minLength, false, null, MESSAGES.valueMustBeIntegerBetween("1", "255"));
            add(MESSAGES.maxLength(), maxLength, false, null, MESSAGES.valueMustBeIntegerBetween("1", "255"));
            add(MESSAGES.nbPasswordToCheck(), nbPasswordToCheck, false, null, MESSAGES.valueMustBeIntegerBetween("0", "100"));
            add(MESSAGES.regex(), regex, false, null);
        }

        @Override
        public PasswordConfig updateValue(PasswordConfig config) {
            // Boolean.TRUE.equals turns an unset (null) checkbox into false.
            config.setReqLetter(Boolean.TRUE.equals(reqLetter.getValue()));
            config.setReqLowerUpper(Boolean.TRUE.equals(reqLowerUpper.getValue()));
            config.setReqDigit(Boolean.TRUE.equals(reqDigit.getValue()));
            config.setReqSpecial(Boolean.TRUE.equals(reqSpecial.getValue()));
            // Uses getValue(null) for each input built with the extra true flag, as in the
            // identity configuration form.
            config.setMinLength(minLength.getValue(null));
            config.setMaxLength(maxLength.getValue(null));
            config.setNbPasswordToCheck(nbPasswordToCheck.getValue(null));
            String text = regex.getValue();
            // An empty text and an unset input both store null. Any other text, even a single
            // space, is kept as typed.
            config.setRegex(text == null || text.isEmpty() ? null : text);
            return config;
        }

        @Override
        public PasswordConfig getValue() {
            // Returns a new PasswordConfig built only from the form's inputs.
            return updateValue(new PasswordConfig());
        }

        @Override
        public void setValue(PasswordConfig config) {
            reqLetter.setValue(config.isReqLetter());
            reqLowerUpper.setValue(config.isReqLowerUpper());
            reqDigit.setValue(config.isReqDigit());
            reqSpecial.setValue(config.isReqSpecial());
            minLength.setValue(config.getMinLength());
            maxLength.setValue(config.getMaxLength());
            nbPasswordToCheck.setValue(config.getNbPasswordToCheck());
            // Passes the stored regex, null when none, to the input unchanged.
            regex.setValue(config.getRegex());
        }
    }
}
