/*
 * Receives the outcome of a logged-in user retrieval, whether success or failure.
 */
package com.landetia.wx.client.authentication;

public interface AuthenticationListener
{
    void handleEvent(LoggedInUserRetrievedEvent event);
}
