/*
 * Shows the current user sessions as a six-column grid. load asks AdminSystemGWTService for the
 * active sessions, and getColumnObjects turns each UserSession into one row whose values line up
 * with getGridColumns.
 */
package com.landetia.platform.webui.admin.ui.system.client.loggedinusers;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.security.session.api.resource.UserSession;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.SubjectListPanelController;
import com.landetia.platform.webui.admin.ui.system.client.AdminSystemMessages;
import com.landetia.platform.webui.admin.ui.system.shared.AdminSystemGWTService;
import com.landetia.platform.webui.admin.ui.system.shared.AdminSystemGWTServiceAsync;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;
import com.landetia.wx.table.client.ColumnFactory;

import java.util.Arrays;
import java.util.List;

/**
 * The sessions of the users logged in now (read-only).
 */
public class LoggedInUserListPanelController extends SubjectListPanelController<UserSession> {

    private static final AdminSystemMessages MESSAGES = GWT.create(AdminSystemMessages.class);
    private static final AdminSystemGWTServiceAsync SERVICE = GWT.create(AdminSystemGWTService.class);

    public LoggedInUserListPanelController(TabController tabController, TabSelection tabSelection,
            SessionUserData sessionUserData) {
        // false takes the place of the allowEdit flag that the other list controllers forward to
        // this base class.
        super(tabController, tabSelection, false);
    }

    @Override
    public String getHeaderText() {
        return MESSAGES.loggedInUsers();
    }

    @Override
    public String getHelpUrl() {
        // null: this list has no help page.
        return null;
    }

    @Override
    protected List<ColumnFactory.GridColumn> getGridColumns() {
        // Entry n titles value n of getColumnObjects, so both lists must change together; the two
        // time columns use DATETIME.
        return Arrays.asList(new ColumnFactory.GridColumn(MESSAGES.username(), ColumnFactory.Type.STRING, "12em"),
                new ColumnFactory.GridColumn(MESSAGES.host(), ColumnFactory.Type.STRING, "12em"),
                new ColumnFactory.GridColumn(MESSAGES.organization(), ColumnFactory.Type.STRING, "10em"),
                new ColumnFactory.GridColumn(MESSAGES.application(), ColumnFactory.Type.STRING, "10em"),
                new ColumnFactory.GridColumn(MESSAGES.loginTime(), ColumnFactory.Type.DATETIME, "12em"),
                new ColumnFactory.GridColumn(MESSAGES.lastAccessTime(), ColumnFactory.Type.DATETIME, "12em"));
    }

    @Override
    protected Object[] getColumnObjects(UserSession session) {
        // Values in column order. The organization column shows the session's primary organization
        // code, and the login time is the session's start timestamp.
        return new Object[] { session.getUserName(), session.getHost(), session.getPrimaryOrganizationCode(),
                session.getApplicationName(), session.getStartTimestamp(), session.getLastAccessTime() };
    }

    @Override
    protected void load(AsyncCallback<List<UserSession>> callback) {
        // The callback goes straight to the RPC, so a server failure, such as a session lookup
        // that is not OK, reaches the base controller's onFailure.
        SERVICE.findActiveSessions(callback);
    }
}
