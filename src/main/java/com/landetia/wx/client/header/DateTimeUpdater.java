package com.landetia.wx.client.header;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.wx.common.client.TimeZoneGWTServiceAsync;
import com.landetia.wx.common.client.messages.MessageInfo;
import com.landetia.wx.common.client.messages.MessageStatus;
import com.landetia.wx.common.client.messages.Messages;
import com.landetia.wx.common.client.messages.StatusMessages;
import com.landetia.wx.common.client.time.WxRepeatingCommand;
import com.landetia.wx.common.client.time.WxScheduler;

/**
 * Keep date time-label up-to-date.
 *
 */
public class DateTimeUpdater {

    /**
     * Number of seconds between poll attempts.
     */
    static final int SERVER_POLL_INTERVAL = 60;

    /**
     * MessagId specific for server poll feedback message in client.
     */
    public static final String DATE_TIME_POLLER = "DATE_TIME_POLLER";

    private final TimeZoneGWTServiceAsync timeZoneService = TimeZoneGWTServiceAsync.Util.getInstance();

    protected static final StatusMessages STATUS_MESSAGES = GWT.create( StatusMessages.class );

    /**
     * Client estimate of UTC in milliseconds, advanced 1000 per tick and replaced by each server
     * reply.
     */
    private long utcTime;

    private int count = 0;

    /**
     * Show time and schedule poll for server time and interval updates
     *
     * @param dateTimePanel display panel.
     */
    public void scheduleUpdates( final DateTimePanel dateTimePanel ) {
        // Get the current time without delay.
        showTimeWithoutDelay( dateTimePanel );
        // Schedule the interval updates for once every second.
        WxScheduler.get().scheduleFixedPeriod(
                new WxRepeatingCommand() {

                    @Override
                    protected boolean executeCommand() {
                        // Advance the time by one second between server requests.
                        updateSeconds( dateTimePanel );
                        // The clock is advanced before polling, so a server reply only shows on
                        // the next tick.
                        updateWithServerUtcTime();
                        return true;
                    }
                }, 1000 );
    };

    /*
     * Show the local client time immediately.
     */
    void showTimeWithoutDelay( final DateTimePanel dateTimePanel ) {
        // The browser clock is shown until the first server reply arrives.
        utcTime = System.currentTimeMillis();
        dateTimePanel.setCurrentUtcTime( utcTime );
    }

    void updateSeconds( final DateTimePanel dateTimePanel ) {
        utcTime += 1000;
        dateTimePanel.setCurrentUtcTime( utcTime );
    }

    void updateWithServerUtcTime() {

        // Counter to take care of server polling rate.
        if (count == 0) {
            getServerUtcTime();
        }
        // The server is asked on ticks 1, 61, 121 and so on: once every SERVER_POLL_INTERVAL ticks
        // of 1000 ms.
        count++;
        if (count == SERVER_POLL_INTERVAL) {
            count = 0;
        }
    }

    protected void getServerUtcTime() {
        timeZoneService.getCurrentUtcTime( new AsyncCallback<Long>() {

            @Override
            public void onSuccess( Long currentUtcTime ) {
                // The stored time is not redrawn here; the next tick adds 1000 to it and shows it.
                setUtcTime( currentUtcTime );
                Messages.getInstance().setStatusMessageAndTrigger( DATE_TIME_POLLER,
                        new MessageInfo( STATUS_MESSAGES.dateTime(), MessageStatus.OK, null ) );
            }

            @Override
            public void onFailure( Throwable cause ) {
                // On failure the local estimate keeps running and the next attempt comes
                // SERVER_POLL_INTERVAL ticks later.
                Messages.getInstance().setStatusMessageAndTrigger( DATE_TIME_POLLER,
                        new MessageInfo( STATUS_MESSAGES.dateTime(),
                                         MessageStatus.WARNING,
                                         STATUS_MESSAGES.dateTimeWarning() ) );

            }
        } );
    }

    /**
     * @param utcTime the current UTC time.
     */
    protected void setUtcTime( long utcTime ) {
        this.utcTime = utcTime;
    }

}
