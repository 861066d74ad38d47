/*
 * Collects handler registrations so they can be removed together; clear unregisters each one and
 * empties the list.
 */
package com.landetia.wx.webcomp.common;

import com.google.web.bindery.event.shared.HandlerRegistration;

import java.util.ArrayList;
import java.util.List;

public class HandlerRegistrationListHolder {

    private final List<HandlerRegistration> handlerRegistrations;

    public HandlerRegistrationListHolder() {
        handlerRegistrations = new ArrayList<>();
    }

    public void add(HandlerRegistration handlerRegistration) {
        handlerRegistrations.add(handlerRegistration);
    }

    public void clear() {
        // The finally empties the list even when a removeHandler call throws, so handlers after
        // the failing one stay registered but are no longer tracked.
        try {
            for (HandlerRegistration handlerRegistration : handlerRegistrations) {
                handlerRegistration.removeHandler();
            }
        } finally {
            handlerRegistrations.clear();
        }
    }

    public int size() {
        return handlerRegistrations.size();
    }

}
