package com.landetia.fire.client.alerts.display;

import com.landetia.wx.localization.StringBundle;

/**
 * Localizable strings for the alert panel.
 */
public interface AlertPanelStrings extends StringBundle {

    /**
     * The text for the acknowledge widget.
     *
     * @return the acknowledge text
     */
    @Default("Acknowledge")
    String acknowledge();

    /**
     * The text for the started time.
     *
     * @return the text for the started time
     */
    @Default("Start:")
    String started();

    /**
     * The text for latitude.
     *
     * @return the text for latitude
     */
    @Default("Lat:")
    String latitude();

    /**
     * The text for longitude.
     *
     * @return the text for longitude
     */
    @Default("Lon:")
    String longitude();

    /**
     * The text for alert count.
     *
     * @return the text for the alert count"
     */
    @Default("Alerts")
    String alerts();

    /**
     * The text for data arrival.
     *
     * @return the text for data arrival"
     */
    @Default("Data arrival:")
    String dataArrival();

    /**
     * The text to use for a NO ID radar site.
     *
     * @return the text used for an invalid radar site id
     */
    @Default("unknown")
    String unknown();

    /**
     * The text for weather category.
     *
     * @return the text for weather category
     */
    @Default("Weather")
    String weather();

    /**
     * The text for technical category.
     *
     * @return the text for technical category
     */
    @Default("Technical")
    String technical();

    /**
     * The text for missing scan alert.
     *
     * @param minutes
     *            the minutes
     * @return the text for missing scan
     */
    @Default("New scan data not found within {0} minutes")
    String newScanDataNotFound(String minutes);

    /**
     * The text for the housekeeping alert title.
     *
     * @return the alert title.
     */
    @Default("ALERT REPOSITORY")
    String housekeepingAlertTitle();

    /**
     * The text for the alert repository high usage.
     *
     * @return the alert details.
     */
    @Default("High disk usage")
    String alertRepositoryUsage();

    /**
     * The text for the alert repository usage warning.
     * This is drawn using multiple labels, so "High disk usage"
     * requires an additional (colored) label for the
     * value.
     *
     * @return the string for the alert repository usage preceding a value.
     */
    @Default("Repository usage")
    String repositoryUsage();
}
