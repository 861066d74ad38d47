/*
 * A label showing the current date and time. It is set once when built and then refreshed each
 * second by a repeating timer. The timer starts when the widget is attached and stops when it is
 * detached.
 */
package com.landetia.wx.webcomp.widgets.clock;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.landetia.wx.webcomp.widgets.DesktopResources;

import java.util.Date;

/**
 * Shows the current date and time, refreshed every second while attached.
 */
public class LiveTimeWidget extends Composite {

    private static final DesktopResources.Css CSS = DesktopResources.INSTANCE.css();
    /**
     * Uses the locale's predefined medium date-time pattern.
     */
    private static final DateTimeFormat FORMAT =
            DateTimeFormat.getFormat(DateTimeFormat.PredefinedFormat.DATE_TIME_MEDIUM);

    private final Label label = new Label();

    private final Timer timer = new Timer() {
        @Override
        public void run() {
            update();
        }
    };

    public LiveTimeWidget() {
        CSS.ensureInjected();
        label.setStyleName(CSS.liveTime());
        // The text is filled in at once, so the label is not empty before the first timer tick.
        update();
        initWidget(label);
    }

    @Override
    protected void onLoad() {
        // The first tick comes one second after attach. Reattaching starts the timer again.
        timer.scheduleRepeating(1000);
    }

    @Override
    protected void onUnload() {
        // Cancelling on detach keeps a removed widget from updating every second.
        timer.cancel();
    }

    private void update() {
        label.setText(FORMAT.format(new Date()));
    }
}
