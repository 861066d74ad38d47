/*
 * Edits the subscriptions of organizations to applications in the shared list panel. load fetches
 * them all through AdminUserGWTService, getColumnObjects lays each one out as a six-column row,
 * and save and delete forward to the service. A new subject gets the current time as its start
 * date. The form edits only code, organization, application and the user limit, so the dates and
 * id pass through updateValue untouched.
 */
package com.landetia.platform.webui.admin.ui.user.client.applicationsubscriptions;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.resource.ApplicationSubscription;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.SubjectListPanelController;
import com.landetia.platform.webui.admin.ui.user.client.AdminUserMessages;
import com.landetia.platform.webui.admin.ui.user.shared.AdminUserGWTService;
import com.landetia.platform.webui.admin.ui.user.shared.AdminUserGWTServiceAsync;
import com.landetia.wx.forminput.client.DefinedStringValidator;
import com.landetia.wx.forminput.client.IntegerRangeValidator;
import com.landetia.wx.forminput.client.admin.AdminIntegerInput;
import com.landetia.wx.forminput.client.admin.AdminStringInput;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;
import com.landetia.wx.table.client.ColumnFactory;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The subscriptions of organizations to applications: code, organization, application, validity and
 * the most users logged in at once. A new subscription starts when it is saved.
 */
public class SubscriptionListPanelController extends SubjectListPanelController<ApplicationSubscription> {

    private static final AdminUserMessages MESSAGES = GWT.create(AdminUserMessages.class);
    private static final AdminUserGWTServiceAsync SERVICE = GWT.create(AdminUserGWTService.class);

    public SubscriptionListPanelController(TabController tabController, TabSelection tabSelection, boolean allowEdit) {
        super(tabController, tabSelection, allowEdit);
    }

    @Override
    public String getHeaderText() {
        return MESSAGES.applicationSubscriptions();
    }

    @Override
    public String getNewButtonText() {
        return MESSAGES.addApplicationSubscription();
    }

    @Override
    public String getHelpUrl() {
        // null: this list has no help page.
        return null;
    }

    @Override
    protected List<ColumnFactory.GridColumn> getGridColumns() {
        // Column n matches value n of getColumnObjects; the dates show as DATETIME and the user
        // limit as INTEGER.
        return Arrays.asList(new ColumnFactory.GridColumn(MESSAGES.code(), ColumnFactory.Type.STRING, "10em"),
                new ColumnFactory.GridColumn(MESSAGES.organization(), ColumnFactory.Type.STRING, "10em"),
                new ColumnFactory.GridColumn(MESSAGES.application(), ColumnFactory.Type.STRING, "10em"),
                new ColumnFactory.GridColumn(MESSAGES.startDate(), ColumnFactory.Type.DATETIME, "12em"),
                new ColumnFactory.GridColumn(MESSAGES.endDate(), ColumnFactory.Type.DATETIME, "12em"),
                new ColumnFactory.GridColumn(MESSAGES.maxConcurrentUsers(), ColumnFactory.Type.INTEGER, "8em"));
    }

    @Override
    protected Object[] getColumnObjects(ApplicationSubscription s) {
        // The organization and application columns show codes, not names.
        return new Object[] { s.getCode(), s.getOrganizationCode(), s.getApplicationCode(), s.getStartDate(),
                s.getEndDate(), s.getMaxConcurrentUsers() };
    }

    @Override
    protected void load(AsyncCallback<List<ApplicationSubscription>> callback) {
        // Returns every subscription; the list applies no filtering of its own.
        SERVICE.findAllApplicationSubscriptions(callback);
    }

    @Override
    protected void save(ApplicationSubscription subscription, AsyncCallback<Void> callback) {
        // New and existing subscriptions go through the same call; the service decides between
        // insert and update.
        SERVICE.saveApplicationSubscription(subscription, callback);
    }

    @Override
    protected void delete(ApplicationSubscription subscription, AsyncCallback<Void> callback) {
        // Only the id is sent.
        SERVICE.deleteApplicationSubscription(subscription.getId(), callback);
    }

    @Override
    protected ApplicationSubscription newSubject() {
        ApplicationSubscription subscription = new ApplicationSubscription();
        // new Date() reads the browser clock at the moment newSubject runs. The form has no date
        // input, so editing does not change this value.
        subscription.setStartDate(new Date());
        return subscription;
    }

    @Override
    protected FormInputPanel<ApplicationSubscription> createForm() {
        return new FormInputPanel<ApplicationSubscription>() {
            // Code, organization and application each take a DefinedStringValidator and are added
            // as required with the valueRequired text.
            private final AdminStringInput code = new AdminStringInput(new DefinedStringValidator());
            private final AdminStringInput organization = new AdminStringInput(new DefinedStringValidator());
            private final AdminStringInput application = new AdminStringInput(new DefinedStringValidator());
            // Accepts 0 up to Integer.MAX_VALUE, so a negative limit is out of range; the field is
            // added as not required.
            private final AdminIntegerInput maxUsers = new AdminIntegerInput(new IntegerRangeValidator(0, Integer.MAX_VALUE), true);

            {
                add(MESSAGES.code(), code, true, null, MESSAGES.valueRequired());
                add(MESSAGES.organization(), organization, true, null, MESSAGES.valueRequired());
                add(MESSAGES.application(), application, true, null, MESSAGES.valueRequired());
                add(MESSAGES.maxConcurrentUsers(), maxUsers, false, null);
                // Runs once, after the last input has been added.
                validate();
            }

            @Override
            public ApplicationSubscription updateValue(ApplicationSubscription s) {
                // Writes the four edited fields into the given subscription and leaves its id,
                // start date and end date as they were.
                s.setCode(code.getValue());
                s.setOrganizationCode(organization.getValue());
                s.setApplicationCode(application.getValue());
                s.setMaxConcurrentUsers(maxUsers.getValue(null));
                return s;
            }

            @Override
            public ApplicationSubscription getValue() {
                // A fresh subscription holds only what the four inputs contain; no id or dates are
                // set here.
                return updateValue(new ApplicationSubscription());
            }

            @Override
            public void setValue(ApplicationSubscription s) {
                code.setValue(s.getCode());
                organization.setValue(s.getOrganizationCode());
                application.setValue(s.getApplicationCode());
                // Fills the four inputs from the subscription; the dates do not appear in the
                // form.
                maxUsers.setValue(s.getMaxConcurrentUsers());
            }
        };
    }
}
