/*
 * Shows a time label, a UTC-offset label and a date label for a UTC instant pushed in through
 * setCurrentUtcTime. Display flags choose 12- or 24-hour time, with or without seconds, and
 * whether to use the browser's own zone or a fixed offset; the flag setters only record the
 * choice, which appears on the next refresh. The offset comes from the user's configured time zone
 * via updateTimeZone(), or is given directly by the two-argument overload, and both refresh the
 * labels straight away.
 */
package com.landetia.wx.client.header;

import com.google.gwt.core.client.GWT;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.i18n.client.TimeZone;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.landetia.wx.header.client.WxHeaderResources;
import com.landetia.wx.localization.client.ClientLocalization;

import java.util.Date;

/**
 * Dynamic system date and time panel
 */
public class DateTimePanel extends HorizontalPanel {

    /**
     * Explicit patterns, so the time is 24-hour whatever the locale's short time format.
     */
    private static final DateTimeFormat FORMAT_TIME_24 =
            DateTimeFormat.getFormat( "HH:mm" );

    private static final DateTimeFormat FORMAT_TIME_24_SECS =
            DateTimeFormat.getFormat( "HH:mm:ss" );

    private static final DateTimeFormat FORMAT_TIME_12 =
            DateTimeFormat.getFormat( "h:mm a" );

    private static final DateTimeFormat FORMAT_TIME_12_SECS =
            DateTimeFormat.getFormat( "h:mm:ss a" );

    private static final DateTimeFormat FORMAT_DATE =
            DateTimeFormat.getFormat( DateTimeFormat.PredefinedFormat.DATE_SHORT );

    public static final String UTC = "UTC";

    public static final String LOCAL = "Local";

    private static final WxHeaderResources.WxHeaderCss CSS = WxHeaderResources.INSTANCE.css();

    protected Label timeLabel;

    protected Label utcLabel;

    protected Label dateLabel;

    protected boolean show12Hour;

    protected boolean showSeconds;

    protected boolean showLocal;

    protected boolean showDate;

    /**
     * Stored as the negation of TimeZone.getOffset, so createTimeZone(-offsetInMinutes) gets back
     * the zone's own offset value; it is fixed at the last updateTimeZone call, not recomputed on
     * each tick.
     */
    protected int offsetInMinutes;

    /**
     * Last instant given; null until setCurrentUtcTime is first called, and while null the labels
     * are left untouched, which covers the constructor's updateTimeZone call.
     */
    protected Date utcDate;

    public DateTimePanel() {

        // Labels must exist before setDefaults toggles their visibility, and updateTimeZone runs
        // last so that the configured zone overrides the local-time default.
        initLabels();
        setDefaults();
        updateTimeZone();
    }

    /*
     * Initialise labels
     */
    private void initLabels() {

        setStyleName( CSS.dateTimePanel() );

        timeLabel = GWT.create( Label.class );
        timeLabel.setStyleName( CSS.timeLabel() );
        timeLabel.ensureDebugId( "header-time-label" );

        utcLabel = GWT.create( Label.class );
        utcLabel.setText( UTC );
        utcLabel.setStyleName( CSS.dateLabel() );
        utcLabel.ensureDebugId( "header-utc-label" );

        dateLabel = GWT.create( Label.class );
        dateLabel.setStyleName( CSS.dateLabel() );
        dateLabel.ensureDebugId( "header-date-label" );

        add( timeLabel );
        add( utcLabel );
        add( dateLabel );
    }

    private void setDefaults() {
        showTimeIn12HourFormat( false );
        showTimeWithSeconds( false );
        showLocalComputerDateTime( false );
        showDate( true );
    }

    public void setCurrentUtcTime( long utcTime ) {
        utcDate = new Date( utcTime );
        updateDateTimeLabels();
    }

    protected void updateDateTimeLabels() {
        if (utcDate != null) {
            final DateTimeFormat timeFormat;
            // Picks one of four patterns; for example, seconds on with 12-hour on gives h:mm:ss a.
            if (showSeconds) {
                timeFormat = show12Hour ? FORMAT_TIME_12_SECS : FORMAT_TIME_24_SECS;
            } else {
                timeFormat = show12Hour ? FORMAT_TIME_12 : FORMAT_TIME_24;
            }

            // Local mode formats in the browser's zone; otherwise a zone built from the stored
            // offset is used, so the time shown follows the user's setting rather than the
            // computer's.
            if (showLocal) {
                timeLabel.setText( timeFormat.format( utcDate ) );
                // While the date is hidden, its label keeps its last text instead of being
                // refreshed.
                if (showDate) {
                    dateLabel.setText( FORMAT_DATE.format( utcDate ) );
                }
            } else {
                timeLabel.setText( timeFormat.format(
                        utcDate,
                        TimeZone.createTimeZone( -offsetInMinutes ) ) );
                if (showDate) {
                    dateLabel.setText( FORMAT_DATE.format(
                            utcDate,
                            TimeZone.createTimeZone( -offsetInMinutes ) ) );
                }
            }
        }
    }

    /**
     * @param show if true, show the time in 12-hour format else 24-hour format.
     */
    public void showTimeIn12HourFormat( boolean show ) {
        show12Hour = show;
    }

    /**
     * Show the time with seconds.
     *
     * @param show if true, show the time with seconds else show minutes.
     */
    public void showTimeWithSeconds( boolean show ) {
        showSeconds = show;
    }

    /**
     * Show time the users local computer date and time
     *
     * @param show if true, show user's local computer time
     */
    public void showLocalComputerDateTime( boolean show ) {
         showLocal = show;
         // The UTC-offset label is hidden in local mode, where no offset applies.
         utcLabel.setVisible( !show );
    }

    public void showDate( boolean show ) {
        showDate = show;
        dateLabel.setVisible( show );
    }

    public void updateTimeZone() {
        final TimeZone tz = ClientLocalization.getUserTimeZone();
        // With no user time zone configured, the panel falls back to local computer time and
        // blanks the offset label.
        showLocalComputerDateTime( tz == null );

        if (tz != null) {
            // Set up UTC label according to the user's time zone and DST
            final Date now = new Date();
            // The offset is taken for the current date, so a daylight-saving change after this
            // call is not picked up until updateTimeZone runs again.
            offsetInMinutes = -tz.getOffset( now );

            final String timeZoneInfoStr = tz.getISOTimeZoneString( now );
            utcLabel.setText( getUtcLabelText( timeZoneInfoStr ) );
        } else {
            offsetInMinutes = 0;
            utcLabel.setText( "" );
        }

        updateDateTimeLabels();
    }

    /**
     * offsetInMinutes must follow the same negated convention as the field, and offsetString the
     * ±hh:mm form handled by getUtcLabelText; local mode is switched off.
     */
    public void updateTimeZone( final String offsetString, final int offsetInMinutes ) {

        this.offsetInMinutes = offsetInMinutes;

        showLocalComputerDateTime( false );

        utcLabel.setText( getUtcLabelText( offsetString ) );

        updateDateTimeLabels();
    }

    /*
     * Determine the ʽUTCʼ label according to our display requirements
     */
    protected String getUtcLabelText( final String offsetString ) {
        StringBuilder offset = new StringBuilder(UTC);
        // For example, +00:00 gives UTC, +02:00 gives UTC+02 by keeping the first three
        // characters, and +05:30 gives UTC+05:30 unchanged.
        if ( offsetString.endsWith( "00:00" ) ) {
            return offset.toString();
        } else if ( offsetString.endsWith( ":00" ) ) {
            // If ends with :00 we will get '±hh', else '±hh:mm'
            // The first 3 chars of the offset are the sign and the hours.
            offset.append( offsetString.substring( 0, 3 ) );
        } else {
            offset.append( offsetString );
        }
        return offset.toString();
    }
}
