/*
 * Main header that puts a live date-and-time panel and the button row on the east side and an
 * optional caller-supplied widget in the center, and that switches the page into administration
 * mode. Which of the login, logout and admin buttons appear depends on whether the session user,
 * fetched lazily from the registry, is authenticated. Clicking the admin button runs
 * switchToAdmin, which loads the admin panel, strips the alert, status, theme-toggle and help
 * buttons, forces the day theme and puts the admin panel into the desktop area; a load failure
 * reloads the page.
 */
package com.landetia.wx.client.header;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.RunAsyncCallback;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.webui.admin.ui.panel.client.AdminPanel;
import com.landetia.wx.client.DesktopViewSelector;
import com.landetia.wx.client.adminnavigator.AdminAreaLoader;
import com.landetia.wx.common.client.util.WxRegistry;
import com.landetia.wx.header.client.AdminHeaderButton;
import com.landetia.wx.header.client.HeaderButton;
import com.landetia.wx.header.client.HelpHeaderButton;
import com.landetia.wx.header.client.LogoutHeaderButton;
import com.landetia.wx.header.client.ThemeToggleHeaderButton;
import com.landetia.wx.header.client.WxHeader;
import com.landetia.wx.header.client.status.AlertHeaderButton;
import com.landetia.wx.header.client.status.StatusHeaderButton;
import com.landetia.wx.theme.common.ThemeManagerGWT;

/**
 * Main Window Header
 */
public class Header extends WxHeader {

    protected static final HeaderMessages MESSAGES = GWT.create( HeaderMessages.class );

    protected DesktopViewSelector desktopViewSelector;

    protected Widget centerWidget;

    private SessionUserData sessionUserData;

    public Header(DesktopViewSelector desktopViewSelector) {
        this(desktopViewSelector, null);
    }

    // Get sessionUserData on demand.
    protected SessionUserData getSessionUserData() {
        // Cached after the first registry lookup; later calls reuse the same instance.
        if (sessionUserData == null) {
            sessionUserData = WxRegistry.get().getInstance( SessionUserData.class );
        }
        return sessionUserData;
    }

    public Header(DesktopViewSelector desktopViewSelector, EventBus eventBus) {
        super(eventBus);
        this.desktopViewSelector = desktopViewSelector;
    }

    @Override
    protected void createCustomButtons() {
        // Null for unauthenticated sessions, in which case no admin button is added; otherwise it
        // goes just before the logout button.
        final HeaderButton adminButton = getAdminButton();
        if ( adminButton != null ) {
            addButtonBefore( adminButton, LogoutHeaderButton.class );
        }
    }

    @Override
    protected void addEastWidgets() {
        // Date and time are added before the buttons, which fixes their order within the east
        // area.
        addDateAndTime();
        addButtons();
    }

    public void setCenterWidget( Widget widget ) {
        this.centerWidget = widget;
    }

    @Override
    protected void addCenterWidget() {
        // Only a widget set through setCenterWidget before this hook runs is placed; with none,
        // the center stays empty.
        if( centerWidget != null ){
            getHeaderPanel().addCenter( centerWidget );
        }
    }

    protected void addDateAndTime() {
        // Create and schedule updates for date and time.
        DateTimeUpdater dateTimeUpdater = GWT.create( DateTimeUpdater.class );
        final DateTimePanel dateTimePanel = GWT.create( DateTimePanel.class );
        // Shows the client clock at once, then ticks it forward every second and resyncs it from
        // the server every 60 ticks.
        dateTimeUpdater.scheduleUpdates( dateTimePanel );
        getHeaderPanel().addEast( dateTimePanel );
    }

    // Changes to the header and other parts to change from main-application to admin
    protected void doChangesForSwitchingToAdmin() {
        removeButton( AlertHeaderButton.class );
        removeButton( StatusHeaderButton.class );

        removeButton( ThemeToggleHeaderButton.class );
        removeButton( HelpHeaderButton.class );

        // Forces to use the day theme while in admin mode
        ThemeManagerGWT.getInstance().setCurTheme( "day-theme" );
        // Marks admin mode as both enabled and active in the theme manager.
        ThemeManagerGWT.getInstance().setAdminEnabled( true );
        ThemeManagerGWT.getInstance().setAdminActive( true );
    }

    protected HeaderButton getAdminButton() {
        if ( getSessionUserData().isAuthenticated() ) {
            return new AdminHeaderButton(
                // click handler
                new RunAsyncCallback() {
                    @Override
                    public void onFailure( final Throwable reason ) {
                        // On failure, the page is reloaded.
                        Window.Location.reload();
                    }
                    @Override
                    public void onSuccess() {
                        switchToAdmin();
                    }
                }
            );
        }
        return null;
    }

    public void switchToAdmin() {
        AdminAreaLoader.get().getAdminPanel(
            sessionUserData,
            new AdminAreaLoader.AdminAreaCallback() {

                @Override
                public void onFailure( final Throwable caught ) {
                    Window.Location.reload();
                }

                @Override
                public void onSuccess( final AdminPanel result ) {

                    doChangesForSwitchingToAdmin();

                    // Replaces the desktop area with the loaded admin panel once the header
                    // buttons have been adjusted.
                    desktopViewSelector.getBrowserViewport().setDesktopArea( result );

                    // Reflecting admin mode in the header button.
                    AdminHeaderButton adminHeaderButton = (AdminHeaderButton)findButton( AdminHeaderButton.class );
                    if ( adminHeaderButton != null ) {
                        adminHeaderButton.styleForExitAdmin();
                    }
                }
            }
        );
    }

    @Override
    protected HeaderButton getLoginButton() {
        // Login is offered only to unauthenticated users, and logout, below, only to authenticated
        // ones.
        if ( getSessionUserData().isAuthenticated() ) {
            return null;
        }
        return super.getLoginButton();
    }

    @Override
    protected HeaderButton getLogoutButton() {
        if ( !getSessionUserData().isAuthenticated() ) {
            return null;
        }
        return super.getLogoutButton();
    }

}
