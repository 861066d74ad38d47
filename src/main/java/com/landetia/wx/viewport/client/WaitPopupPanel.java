package com.landetia.wx.viewport.client;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;

/**
 * The page-wide "please wait" popup, covering the page while shown.
 */
public final class WaitPopupPanel extends PopupPanel {

    private static WaitPopupPanel instance;

    private final Timer hideTimer = new Timer() {
        @Override
        public void run() {
            hide();
        }
    };

    private WaitPopupPanel() {
        super(false, true);
        setGlassEnabled(true);
        setWidget(new Label("..."));
    }

    public static WaitPopupPanel get() {
        if (instance == null) {
            instance = new WaitPopupPanel();
        }
        return instance;
    }

    @Override
    public void show() {
        hideTimer.cancel();
        super.show();
        center();
    }

    /** Hides the popup after the given delay in milliseconds (at once for 0). */
    public void hide(int delayMillis) {
        if (delayMillis <= 0) {
            hide();
        } else {
            hideTimer.schedule(delayMillis);
        }
    }
}
