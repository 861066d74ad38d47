/*
 * Shows the current time in a label, refreshed once a second, and only while the widget is
 * attached.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.client.time.ClientTimeFormatter;

public final class TinyLiveTimeWidget extends Composite {
    /**
     * One formatter is shared by all instances.
     */
    private static final ClientTimeFormatter TIME_FMT = ClientLocalization.getTimeFormatter();

    private final Label timeLabel = new Label();

    private final Timer clockUpdater = new Timer() {
        @Override
        public void run() {
            TinyLiveTimeWidget.this.updateClock();
        }
    };

    public TinyLiveTimeWidget() {
        // The label is filled at construction so it is not blank during the first second before
        // the timer fires.
        updateClock();
        initWidget(timeLabel);
    }

    @Override
    protected void onLoad() {
        clockUpdater.scheduleRepeating(1000); // the clock granularity
    }

    @Override
    protected void onUnload() {
        // Stopping the timer on detach keeps hidden widgets from ticking; attaching again through
        // onLoad restarts it.
        clockUpdater.cancel();
    }

    private void updateClock() {
        JxDateTime now = JxDateTimeBuilder.fromNow();
        timeLabel.setText(TIME_FMT.formatTime(now));
    }
}
