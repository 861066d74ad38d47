/*
 * Fetches the current session user asynchronously and tells registered listeners how the fetch
 * turned out. retrieveLoggedInUser starts the remote call with the callback from
 * createLoggedInUserCallback. On success the user is stored before listeners are notified, so
 * getLoggedInUser already returns it inside their handlers. On failure listeners get an event that
 * carries the exception. Listeners live in a list created by the constructor and are called in
 * registration order.
 */
package com.landetia.wx.client.authentication;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.common.client.SessionUserDataGWTServiceAsync;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class AuthenticationController
{
    private final static Logger logger = Logger.getLogger(AuthenticationController.class.getName());

    /**
     * Null until the first successful retrieval.
     */
    private SessionUserData loggedInUser;

    private List<AuthenticationListener> listeners;

    public AuthenticationController()
    {
        setListeners(new ArrayList<AuthenticationListener>());
    }

    public SessionUserData getLoggedInUser()
    {
        return loggedInUser;
    }

    protected void setLoggedInUser(final SessionUserData loggedInUser)
    {
        this.loggedInUser = loggedInUser;
    }

    public void retrieveLoggedInUser()
    {
        getSessionUserDataService().getSessionUserData(createLoggedInUserCallback());
    }

    protected AsyncCallback<SessionUserData> createLoggedInUserCallback()
    {
        return new AsyncCallback<SessionUserData>() {
            @Override
            public void onFailure(final Throwable caught)
            {
                notifyEventListeners(new LoggedInUserRetrievedEvent(caught));
                // After listeners are told, the failure is also logged and passed to the GWT
                // uncaught-exception handler when one is installed.
                logger.info("AuthenticationController - failed to retrieve logged in user=" + caught.getMessage());
                if (GWT.getUncaughtExceptionHandler() != null) {
                    GWT.getUncaughtExceptionHandler().onUncaughtException(caught);
                }
            }

            @Override
            public void onSuccess(final SessionUserData sessionUserData)
            {
                // A user with no time zone gets the TIME_ZONE preference set to LOCAL before being
                // stored and broadcast.
                if (sessionUserData.getTimeZone() == null) {
                    sessionUserData.getPreferences().put("TIME_ZONE", "LOCAL");
                }
                setLoggedInUser(sessionUserData);
                notifyEventListeners(new LoggedInUserRetrievedEvent(sessionUserData));
            }
        };
    }

    protected SessionUserDataGWTServiceAsync getSessionUserDataService()
    {
        return SessionUserDataGWTServiceAsync.Util.getInstance();
    }

    protected void notifyEventListeners(final LoggedInUserRetrievedEvent event)
    {
        for (final AuthenticationListener aListener : getListeners()) {
            aListener.handleEvent(event);
        }
    }

    /**
     * There is no duplicate check, so a listener added twice is notified twice for each event.
     */
    public void addAuthenticationListener(final AuthenticationListener listener)
    {
        getListeners().add(listener);
    }

    protected List<AuthenticationListener> getListeners()
    {
        return listeners;
    }

    protected void setListeners(final List<AuthenticationListener> listeners)
    {
        this.listeners = listeners;
    }
}
