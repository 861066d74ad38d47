/*
 * Holds the outcome of looking up the logged-in user. Each constructor sets one field and leaves
 * the other null, and isSuccessful tells which case applies.
 */
package com.landetia.wx.client.authentication;

import com.landetia.platform.auth.resource.SessionUserData;

/**
 * The result of looking up the logged-in user: the session's user data, or the error.
 */
public class LoggedInUserRetrievedEvent {

    private final SessionUserData sessionUserData;
    private final Throwable error;

    public LoggedInUserRetrievedEvent(SessionUserData sessionUserData) {
        this.sessionUserData = sessionUserData;
        this.error = null;
    }

    public LoggedInUserRetrievedEvent(Throwable error) {
        this.sessionUserData = null;
        this.error = error;
    }

    /**
     * Success depends only on the error, so an event built with null user data still counts as
     * successful.
     */
    public boolean isSuccessful() {
        return error == null;
    }

    public SessionUserData getSessionUserData() {
        return sessionUserData;
    }

    public Throwable getError() {
        return error;
    }
}
