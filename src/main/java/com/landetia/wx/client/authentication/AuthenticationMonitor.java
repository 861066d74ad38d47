/*
 * Polls the server at a fixed interval to check that the session is still alive and that the
 * deployed build has not changed. Each tick of the repeating command calls pingServer, and the
 * callback sends a response to handlePingResponse and a transport failure to handlePingFailure. A
 * success resets the failure counter and posts an OK status. A failure posts an ERROR status and,
 * for signed-in users, counts towards a limit past which the browser goes to the after-failure
 * page. Stopped sessions, recognised error causes and changed build signatures leave the page by
 * redirect or reload.
 */
package com.landetia.wx.client.authentication;

import com.google.gwt.core.client.GWT;
import com.google.gwt.http.client.RequestException;
import com.google.gwt.regexp.shared.MatchResult;
import com.google.gwt.regexp.shared.RegExp;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.StatusCodeException;
import com.landetia.wx.client.ClientIniConfigurationAccess;
import com.landetia.wx.common.client.SessionUserDataGWTServiceAsync;
import com.landetia.wx.common.client.messages.MessageInfo;
import com.landetia.wx.common.client.messages.MessageStatus;
import com.landetia.wx.common.client.messages.Messages;
import com.landetia.wx.common.client.messages.StatusMessages;
import com.landetia.wx.common.client.model.PingResponse;
import com.landetia.wx.common.client.time.WxRepeatingCommand;
import com.landetia.wx.common.client.time.WxScheduler;

import java.util.logging.Level;
import java.util.logging.Logger;

public class AuthenticationMonitor
{
    private final static Logger logger = Logger.getLogger(AuthenticationMonitor.class.getName());

    protected static final StatusMessages STATUS_MESSAGES = GWT.create(StatusMessages.class);

    protected static final String AUTH_MONITOR = "AUTH_MONITOR";

    protected static final String SERVER_ERROR_CAUSE = "serverError";

    protected static final String SESSION_STOPPED_CAUSE = "sessionStopped";

    /**
     * Milliseconds between polls, read from the client ini configuration in the browser and 60000
     * outside it.
     */
    protected final int pollingValue;

    /**
     * Failure limit read from configuration in the browser and 5 otherwise; incFailureCount shows
     * how it is applied.
     */
    protected final int maxPermittedSuccessiveFailures;

    private WxRepeatingCommand repeatingCommand;

    private int failureCount;

    private final boolean anonymousUser;

    /**
     * Holds the signature from the first ping response, and later responses are compared against
     * it.
     */
    private String currentBuildSignature = null;

    public AuthenticationMonitor(final boolean anonymousUser)
    {
        this.anonymousUser = anonymousUser;
        if (GWT.isClient()) {
            pollingValue = ClientIniConfigurationAccess.getAuthenticationMonitorPollingInterval();
            maxPermittedSuccessiveFailures = ClientIniConfigurationAccess
                    .getAuthenticationMonitorNumberOfSuccessiveFailures();
        }
        else {
            pollingValue = 60000;
            maxPermittedSuccessiveFailures = 5;
        }
        setFailureCount(0);
    }

    public void startPolling()
    {
        // Returning true keeps the command scheduled, so polling continues until stopPolling
        // cancels it.
        repeatingCommand = new WxRepeatingCommand() {
            @Override
            protected boolean executeCommand()
            {
                executePoll();
                return true;
            }
        };
        WxScheduler.getScheduler().scheduleFixedPeriod(repeatingCommand, pollingValue);
    }

    public void stopPolling()
    {
        if (repeatingCommand != null) {
            repeatingCommand.cancel();
        }
    }

    protected void executePoll()
    {
        logger.finer("AuthenticationMonitor - Monitor poll started");
        try {
            // Exceptions thrown while issuing the call always count towards the failure limit,
            // even for anonymous users. Failures reported to the callback are handled separately.
            makeSessionUserDataServiceCall();
        } catch (final Exception e) {
            logRequestFailure(e);
            incFailureCount();
        }
        logger.finer("AuthenticationMonitor - Monitor poll  complete");
    }

    protected void incFailureCount()
    {
        // The count is compared before it is incremented. With a limit of 5, the count climbs from
        // 1 to 6 over six failures and the seventh failure redirects.
        if (getFailureCount() > maxPermittedSuccessiveFailures) {
            redirectAfterFailure();
        } else {
            setFailureCount(getFailureCount() + 1);
        }
    }

    private void logRequestFailure(final Throwable caught)
    {
        logger.log(Level.WARNING, "Error on attempt to call user server. Failure count=" + getFailureCount()
                + " Exception occurring=" + caught.getMessage());
    }

    protected void makeSessionUserDataServiceCall() throws RequestException
    {
        SessionUserDataGWTServiceAsync.Util.getInstance().pingServer(!anonymousUser, createCallback());
    }

    private AsyncCallback<PingResponse> createCallback()
    {
        return new AsyncCallback<PingResponse>() {
            @Override
            public void onFailure(final Throwable caught)
            {
                handlePingFailure(caught);
            }

            @Override
            public void onSuccess(final PingResponse result)
            {
                handlePingResponse(result);
            }
        };
    }

    protected void handlePingResponse(final PingResponse result)
    {
        // The signature is checked before the success test, so a build change triggers a reload
        // whatever the session state.
        checkBuildSignature(result.getBuildSignature());
        
        if (result.isSuccessful()) {
            setFailureCount(0);
            fireStatusChangeEvent(MessageStatus.OK);
        } else if (anonymousUser) {
            logger.warning("Anonymous user session has been stopped. Redirect to the error page");
            redirectError(SESSION_STOPPED_CAUSE);
        } else {
            logger.warning("User session has been stopped. Redirect to the after failure page");
            redirectAfterFailure();
        }
    }

    protected void handlePingFailure(final Throwable caught)
    {
        // A cause embedded in an error page inside the failure message wins. Failing that, an HTTP
        // 500 for an anonymous user is mapped to serverError.
        String cause = extractErrorCause(caught.getMessage());
        if (cause == null && caught instanceof StatusCodeException) {
            StatusCodeException statusCodeException = (StatusCodeException) caught;
            if (statusCodeException.getStatusCode() == 500 && anonymousUser) {
                // for an anonymous user, a HTTP 500 error is treated as a server error
                cause = SERVER_ERROR_CAUSE;
            }
        }
        if (cause != null) {
            redirectError(cause);
        } else {
            logRequestFailure(caught);
            fireStatusChangeEvent(MessageStatus.ERROR);
            // Anonymous users are never counted here, so callback failures alone cannot redirect
            // them to the after-failure page.
            if (!anonymousUser) {
                incFailureCount();
            }
        }
    }
    
    private void checkBuildSignature(String buildSignature) {
        // If the first response carried no signature, the field stays null and the next response's
        // signature is adopted instead.
        if (currentBuildSignature != null) {
            if (!currentBuildSignature.equals(buildSignature)) {
                logger.warning("Build signature has changed. Reloading the application...");
                reloadPage();
            }
        }
        else {
            currentBuildSignature = buildSignature;
        }
        
    }

    protected String extractErrorCause(final String message)
    {
        // Captures the alphanumeric cause from a marker comment such as <!-- wxErrorPage:
        // cause=serverError -->, and returns null when the marker is absent.
        final RegExp pattern = RegExp.compile("<!-- wxErrorPage: cause=([a-zA-Z0-9]+) -->");
        final MatchResult matcher = pattern.exec(message);
        final boolean matchFound = matcher != null;
        if (matchFound) {
            return matcher.getGroup(1);
        }
        return null;
    }

    protected void fireStatusChangeEvent(final MessageStatus messageStatus)
    {
        // The status is set under the AUTH_MONITOR key with the localized monitor text and
        // triggered.
        Messages.getInstance().setStatusMessageAndTrigger(AUTH_MONITOR,
                new MessageInfo(STATUS_MESSAGES.authenticationMonitor(), messageStatus, null));
    }

    protected void reloadPage() {
        Window.Location.reload();
    }
    
    void redirect(final String url)
    {
        Window.Location.assign(url);
    }

    @Deprecated /* redirectAfterFailure */
    protected void revertToLoginPage()
    {
        redirect(ClientIniConfigurationAccess.getAuthenticationMonitorAfterFailureUrl());
    }

    /**
     * Delegates to the deprecated method, so a subclass that overrides revertToLoginPage still
     * changes this behaviour.
     */
    protected void redirectAfterFailure()
    {
        revertToLoginPage();
    }

    @Deprecated /* use redirectError */
    protected void revertToErrorPage(final String cause)
    {
        String url = ClientIniConfigurationAccess.getAuthenticationMonitorErrorUrl();
        // With the cause serverError, the URL becomes the configured error URL followed by ?, the
        // configured parameter name, = and serverError. A null or empty cause leaves the URL
        // unchanged.
        if (cause != null && !cause.isEmpty()) {
            url += "?" + ClientIniConfigurationAccess.getAuthenticationMonitorErrorCauseParam() + "=" + cause;
        }
        redirect(url);
    }

    /**
     * Routes through the deprecated revertToErrorPage, so an override of either method takes
     * effect.
     */
    protected void redirectError(final String cause)
    {
        revertToErrorPage(cause);
    }


    public int getFailureCount()
    {
        return failureCount;
    }

    public void setFailureCount(final int failureCount)
    {
        this.failureCount = failureCount;
    }
}
