/*
 * Lists the labels, headers, hints and messages used by the alert history page components, each
 * method returning one localized text with its default English wording. Methods with a parameter
 * have a {0} placeholder in their default text that stands for the count passed in.
 */
package com.landetia.fire.client.alerts;

import com.landetia.wx.localization.StringBundle;

/**
 * Interface for descriptive texts and labels of alert history page components.
 */
public interface AlertHistoryPageStrings extends StringBundle {

    @Default("Alert history")
    String alertHistoryTitle();

    @Default("Weather")
    String weather();

    @Default("Technical")
    String technical();

    @Default("Search")
    String search();

    @Default("From")
    String from();

    @Default("To")
    String to();

    @Default("Alert state")
    String alertState();

    @Default("All")
    String all();

    @Default("Active")
    String active();

    @Default("Inactive")
    String inactive();

    @Default("Export")
    String export();

    /**
     * Count summaries take the count already formatted as a string.
     */
    @Default("{0} weather alerts")
    String weatherAlertCount(String count);

    @Default("{0} technical alerts")
    String technicalAlertCount(String count);

    @Default("Severity")
    String severity();

    @Default("Weather event")
    String weatherEvent();

    @Default("Location")
    String location();

    /**
     * Table header for alert start time (when alert became actual for alerted
     * location).
     */
    @Default("Start time")
    String startTime();

    /**
     * Table header for time when alert data was updated for the last time.
     */
    @Default("Latest time")
    String latestTime();

    /**
     * Table header for end time of alert.
     */
    @Default("All clear time")
    String allClearTime();

    @Default("Acknowledgement")
    String acknowledgement();

    @Default("Acknowledge")
    String acknowledge();

    /**
     * The default text ends in a question mark and serves as the label for an alert's description.
     */
    @Default("Alert?")
    String alertDescription();

    @Default("Export to file")
    String exportToFile();

    /**
     * Used as the description in the export dialog for weather alerts, with {0} standing for the
     * number being exported.
     */
    @Default("Export weather alerts ({0}) to a file.")
    String exportWeatherDescription(String count);

    @Default("Export technical alerts ({0}) to a file.")
    String exportTechnicalDescription(String count);

    @Default("File format")
    String fileFormat();

    @Default("Cancel")
    String cancel();

    @Default("Alarm")
    String alarm();

    @Default("Warning")
    String warning();

    @Default("Information")
    String information();

    @Default("Error")
    String error();

    /**
     * Short column labels; latitude and longitude read "Lat" and "Lon".
     */
    @Default("Lat")
    String latitude();

    @Default("Lon")
    String longitude();

    @Default("Time")
    String time();

    /**
     * Placeholder shown in an empty free-text search field.
     */
    @Default("Search e.g. with event, location...")
    String searchDefault();

    /**
     * Placeholder showing the expected two-digit date format for date search fields.
     */
    @Default("YY-MM-DD")
    String searchDateDefault();

    @Default("Source")
    String source();

    @Default("Owner")
    String owner();

    /**
     * Label used when an alert's owner is the organization and not a single user.
     */
    @Default("Organization")
    String organization();
}
