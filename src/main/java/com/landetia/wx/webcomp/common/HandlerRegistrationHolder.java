package com.landetia.wx.webcomp.common;

import com.google.web.bindery.event.shared.HandlerRegistration;

/**
 * Holds at most one handler registration: setting a new one removes the one held before.
 */
public class HandlerRegistrationHolder {

    private HandlerRegistration handlerRegistration;

    public void set(HandlerRegistration handlerRegistration) {
        clear();
        this.handlerRegistration = handlerRegistration;
    }

    public void clear() {
        if (handlerRegistration != null) {
            HandlerRegistration held = handlerRegistration;
            handlerRegistration = null;
            held.removeHandler();
        }
    }
}
