/*
 * Static registry mapping link strings to navigation callbacks: setGoToHandler registers one,
 * replacing any earlier handler for the same link, and goTo runs it.
 */
package com.landetia.fire.client;

import java.util.HashMap;
import java.util.Map;

public final class GlobalClientNavigation {

    private GlobalClientNavigation() {
        throw new AssertionError("Global utility");
    }

    private static final Map<String, GoToHandler> GO_TO_HANDLERS = new HashMap<>();

    /**
     * A handler must be registered for the link first; otherwise get returns null and the call
     * throws NullPointerException.
     */
    public static void goTo(String link) {
        GO_TO_HANDLERS.get(link).go();
    }

    public static void setGoToHandler(String link, GoToHandler handler) {
        GO_TO_HANDLERS.put(link, handler);
    }

    public interface GoToHandler {
        void go();
    }

}
