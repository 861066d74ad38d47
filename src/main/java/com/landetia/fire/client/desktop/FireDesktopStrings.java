/*
 * Declares the desktop's localizable labels and messages as a string bundle, one method per text,
 * each with the English text given by its @Default annotation. FireDesktop creates it with
 * GWT.create and uses it for tab titles, the auto-hide checkbox and error labels, and the
 * returnToDesktop text labels the kiosk banner's button.
 */
package com.landetia.fire.client.desktop;

import com.landetia.wx.localization.StringBundle;

public interface FireDesktopStrings extends StringBundle {

    @Default("Logout")
    String logout();

    @Default("Map")
    String map();

    @Default("Preferences")
    String preferences();

    @Default("Admin")
    String admin();

    /**
     * Label of the auto-hide checkbox that is added last to the tab toolbar.
     */
    @Default("Autohide Header")
    String autoHide();

    /**
     * Text of the kiosk banner button that sets the page store to "main".
     */
    @Default("Application")
    String returnToDesktop();

    @Default("Kiosk")
    String kiosk();

    @Default("Help")
    String help();

    /**
     * Shown as the entire content of the map and alerts tabs when the map view context has no
     * name.
     */
    @Default("Map view context has not been configured.")
    String errorConfigureMapViewContext();

    @Default("Loading...")
    String loading();

    @Default("Dataflow Alerts")
    String dataflowAlerts();

    @Default("Data Manager")
    String dataManager();

    @Default("Statistics")
    String statistics();

    @Default("Data Source")
    String dataSource();

    @Default("Licenses")
    String licenses();

    @Default("Licensing Management")
    String licensingManagement();

    @Default("Cannot acquire Focus license seat. Focus features are disabled.")
    String errorOutOfLicenseSeats();

    @Default("There was an error while trying to acquire the license seat.")
    String errorAcquireSeatFailure();

    @Default("A Focus seat has become available.")
    String focusSeatAvailable();

    @Default("Acquire seat.")
    String getFocusSeat();

    @Default("Unable to get lightning layer data")
    String errorLightningLayer();

    @Default("IRIS Focus Light")
    String pageTitleFocusLight();

    @Default("IRIS Focus")
    String pageTitleFocus();

    @Default("User Guide")
    String onlineHelp();

    @Default("Admin Guide")
    String onlineAdminHelp();

    @Default("Helpdesk")
    String helpDesk();

    @Default("Guided Tour")
    String introduction();

    @Default("What's new?")
    String whatsNew();

    /**
     * Title of the alerts tab, which is added only for sessions with the EVENTS_AND_ALERTING
     * permission.
     */
    @Default("Places of Interest")
    String alerts();

    @Default("Product Configuration")
    String productConfiguration();

    @Default("Map Projection")
    String projectionConfiguration();

    @Default("You have unsaved changes. Are you sure you want to leave?")
    String unsavedPrompt();

    @Default("Yes")
    String yes();

    @Default("No")
    String no();
}
