/*
 * Declares the localized text for the alert table: severity names, acknowledgement states,
 * relative-time units, filter labels, and button, tooltip and confirmation-dialog text. Each
 * method returns one string, and its @Default annotation gives the fallback text. Methods that
 * take an int put that number in place of {0}. ClientAlertServiceImpl obtains an implementation
 * through GWT.create(AlertTableMessages.class).
 */
package com.landetia.wx.alerttable.client;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.landetia.wx.localization.StringBundle;

/**
 * Interface for alert table messages.
 */
public interface AlertTableMessages extends StringBundle
{
    
    @Default("Source")
    String source();
    
    @Default("Search")
    String search();
    
    @Default("Debug")
    String debug();
    
    @Default("Info")
    String info();
    
    @Default("Warning")
    String warning();
    
    @Default("Alarm")
    String alarm();
    
    @Default("Unknown")
    String unknown();

    @Default("Acknowledge")
    String acknowledge();
    
    @Default("Severity")
    String severity();

    @Default("No alerts")
    String noAlerts();

    @Default("No alerts matching selected filter")
    String noAlertsMatchingSelectedFilter();

    @Default("Severities")
    String severities();
    
    @Default("All")
    String all();
    
    @Default("Acknowledgements")
    String acknowledgements();
    
    @Default("Unacknowledged")
    String unacknowledged();
    
    @Default("Acknowledged")
    String acknowledged();
    
    @Default("Not required")
    String notRequired();
    
    @Default("Status")
    String status();

    @Default("Start time")
    String startTime();
    
    @Default("Alert name")
    String alertName();
    
    @Default("Active")
    String active();

    @Default("Inactive")
    String inactive();

    /**
     * Singular and plural time units are separate methods, so the caller must pick the form that
     * matches its number, for example "1 min" but "5 mins".
     */
    @Default("min")
    String minute();
    
    @Default("hour")
    String hour();
    
    @Default("day")
    String day();
    
    @Default("mins")
    String minutes();
    
    @Default("hours")
    String hours();
    
    @Default("days")
    String days();
    
    @Default("ago")
    String ago();

    @Default("Filter")
    String filter();

    @Default("Error")
    String error();
    
    @Default("Acknowledgement failed")
    String ackFailed();
    
    /**
     * The failed count replaces {0}, so a count of 3 gives "3 acknowledgements failed".
     */
    @Default("{0} acknowledgements failed")
    String multipleAcksFailed(int failedAckCount);
    
    @Default("End time")
    String endTime();

    @Default("All types")
    String allTypes();
    
    @Default("Technical")
    String technicalAlerts();
    
    @Default("Operational")
    String operationalAlerts();
    
    @Default("A moment")
    String aMoment();
    
    @Default("Inactive alerts")
    String inactiveAlerts();
    
    @Default("Visible")
    String visible();
    
    @Default("Hidden")
    String hidden();
    
    /**
     * The plain and "Filtered" variants of the button label, dialog text and tooltip come in
     * pairs: one for acting on every alert, one for acting on only the filtered alerts.
     */
    @Default("Acknowledge All")
    String acknowledgeAllButton();
    
    @Default("Acknowledge Filtered")
    String acknowledgeAllButtonFiltered();
    
    @Default("Cancel")
    String cancel();
    
    /**
     * {0} is replaced by alertCount.
     */
    @Default("There are {0} unacknowledged alerts in the system." + 
            " Do you want to acknowledge all the alerts?")
    String confirmDialogText(int alertCount);
    
    /**
     * Works the same way as confirmDialogText: a count of 12 gives "There are 12 unacknowledged
     * alerts that match the selected filters…".
     */
    @Default("There are {0} unacknowledged alerts that match the selected filters." + 
            " Do you want to acknowledge all these alerts?")
    String confirmDialogTextFiltered(int alertCount);
    
    @Default("Confirmation")
    String confirmTitle();
    
    @Default("Acknowledge alerts")
    String ackAll();

    @Default("Clear")
    String clearFilterButton();
    
    @Default("Clear all filters")
    String clearFilterButtonTooltip();
    
    /**
     * Returned as SafeHtml rather than String, so the tooltip text is typed as HTML that can be
     * placed into markup directly.
     */
    @Default("Acknowledges all unacknowledged alerts that are found in the system.")
    SafeHtml ackAllButtonTooltipAll();
    
    @Default("Acknowledges all unacknowledged alerts that match the selected filters. " +
            "To acknowledge all alerts in the system, clear the filters.")
    SafeHtml ackAllButtonTooltipFiltered();
}
