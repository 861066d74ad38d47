/*
 * Shows and saves the single identity configuration through one form. load reads it from the RPC
 * service, and save writes back the object the form fills. The Form maps each config field to one
 * input and back, and checks each integer input against a fixed range.
 */
package com.landetia.platform.webui.admin.ui.identity.client.identityconfig;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.identity.api.resource.IdentityConfig;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.common.client.editpanel.FormEditPanelController;
import com.landetia.platform.webui.admin.ui.identity.client.AdminIdentityMessages;
import com.landetia.platform.webui.admin.ui.identity.shared.AdminIdentityGWTService;
import com.landetia.platform.webui.admin.ui.identity.shared.AdminIdentityGWTServiceAsync;
import com.landetia.wx.forminput.client.IntegerRangeValidator;
import com.landetia.wx.forminput.client.admin.AdminBooleanInput;
import com.landetia.wx.forminput.client.admin.AdminIntegerInput;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

/**
 * Edits the identity configuration: locking of identities after failed logins and how long a
 * password stays valid. A lock time of -1 (the platform's default) locks until unlocked.
 */
public class IdentityConfigController extends FormEditPanelController<IdentityConfig> {

    private static final AdminIdentityMessages MESSAGES = GWT.create(AdminIdentityMessages.class);
    private static final AdminIdentityGWTServiceAsync SERVICE = GWT.create(AdminIdentityGWTService.class);

    public IdentityConfigController(TabController tabController, TabSelection tabSelection, boolean allowEdit) {
        // Builds a new Form for each controller and hands it to the base controller.
        super(tabController, tabSelection, allowEdit, new Form());
    }

    @Override
    public String getHeaderText() {
        return MESSAGES.identityConfiguration();
    }

    @Override
    protected void load(AsyncCallback<IdentityConfig> callback) {
        SERVICE.readIdentityConfig(callback);
    }

    @Override
    protected void save(IdentityConfig config, AsyncCallback<Void> callback) {
        SERVICE.saveIdentityConfig(config, callback);
    }

    private static class Form extends FormInputPanel<IdentityConfig> {
        private final AdminBooleanInput lockOnFailure = new AdminBooleanInput();
        /**
         * Accepts 1 to 100. The message added in the constructor repeats these bounds as text, so
         * the two must change together.
         */
        private final AdminIntegerInput maxAttempts = new AdminIntegerInput(new IntegerRangeValidator(1, 100));
        /**
         * -1 is the lowest accepted value. The extra true flag matches the password length inputs,
         * and each input built with it is read with getValue(null).
         */
        private final AdminIntegerInput lockTime = new AdminIntegerInput(new IntegerRangeValidator(-1, 100000), true);
        /**
         * Zero is allowed here, unlike the attempt count.
         */
        private final AdminIntegerInput validityTime = new AdminIntegerInput(new IntegerRangeValidator(0, 100000));

        Form() {
            add(MESSAGES.lockOnFailure(), lockOnFailure, false, null);
            // The fifth argument is the range message; it must state the same bounds as the
            // input's validator.
            add(MESSAGES.lockOnFailureMaxAttempts(), maxAttempts, true, null, MESSAGES.valueMustBeIntegerBetween("1", "100"));
            add(MESSAGES.lockTime(), lockTime, false, null, MESSAGES.valueMustBeIntegerBetween("-1", "100000"));
            add(MESSAGES.passwordValidityTime(), validityTime, true, null, MESSAGES.valueMustBeIntegerBetween("0", "100000"));
        }

        @Override
        public IdentityConfig updateValue(IdentityConfig config) {
            // An unset checkbox value counts as false instead of failing on a null Boolean.
            config.setLockOnFailure(Boolean.TRUE.equals(lockOnFailure.getValue()));
            config.setLockOnFailureMaxAttempts(maxAttempts.getValue());
            // Read through getValue(null), like every input built with the extra true flag.
            config.setLockTime(lockTime.getValue(null));
            config.setPasswordValidityTime(validityTime.getValue());
            return config;
        }

        @Override
        public IdentityConfig getValue() {
            // Builds a new config from the form alone, whereas updateValue writes into a config it
            // is given.
            return updateValue(new IdentityConfig());
        }

        @Override
        public void setValue(IdentityConfig config) {
            // Fills each input from the config, the reverse of updateValue.
            lockOnFailure.setValue(config.isLockOnFailure());
            maxAttempts.setValue(config.getLockOnFailureMaxAttempts());
            lockTime.setValue(config.getLockTime());
            validityTime.setValue(config.getPasswordValidityTime());
        }
    }
}
