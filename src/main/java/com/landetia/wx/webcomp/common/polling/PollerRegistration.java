package com.landetia.wx.webcomp.common.polling;

import com.google.web.bindery.event.shared.HandlerRegistration;

/**
 * Object returned when a listener is added to a poller. This is used to clean up the resources.
 * <p>
 * Use {@see com.landetia.wx.webcomp.common.LimitChecker#inc()} to indicate the
 * starting of a poller, and {@see com.landetia.wx.webcomp.common.LimitChecker#dec()} to indicate
 * ending of a poller. This is most useful on widgets that get attached/detached several times: pollers should only be
 * active when the widget is attached.
 */
public interface PollerRegistration extends HandlerRegistration {
    /**
     * Forces an immediate load and drops any in-flight one. Does nothing after the instance is
     * removed.
     */
    void poll();
}
