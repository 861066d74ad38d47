/*
 * Handles uncaught client exceptions. It unwraps UmbrellaException layers, logs to the browser
 * console, queues a one-line record of time, class, cause class, message and stack frames, and
 * shows the user a localized message chosen by exception type. A repeating timer, started when the
 * singleton is created, sends the queued records to the server every 10 seconds and empties the
 * queue.
 */
package com.landetia.fire.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.UmbrellaException;
import com.google.gwt.http.client.RequestTimeoutException;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.StatusCodeException;
import com.landetia.fire.shared.rpc.ClientLoggingService;
import com.landetia.fire.shared.rpc.ClientLoggingServiceImpl;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.storemodel.shared.StateDeserializeException;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.ServerException;
import com.landetia.wx.webcomp.widgets.ClientErrorDisplay;

import java.util.ArrayList;
import java.util.List;

/**
 * An uncaught exception handler that delegates to the browser console and also
 * reports crashes to the server side for automatic crash reporting.
 */
public final class UncaughtErrorReporter  implements GWT.UncaughtExceptionHandler {

    private final ClientLoggingService clientLoggingService = new ClientLoggingServiceImpl();

    /**
     * Creating the instance starts the batching timer, so no records are sent before getInstance
     * is first called.
     */
    private static UncaughtErrorReporter sInstance;

    public static UncaughtErrorReporter getInstance() {
        if (sInstance == null) {
            sInstance = new UncaughtErrorReporter();
        }
        return sInstance;
    }

    private final List<String> errors = new ArrayList<>();

    private final Timer submitErrorsTimer = new Timer() {

        @Override
        public void run() {
            if (errors.isEmpty()) {
                return;
            }
            // Both callbacks are empty and the list is cleared right after the call is issued, so
            // a batch whose send fails is not retried.
            clientLoggingService.logErrors(errors, new AsyncCallback<Void>() {

                @Override
                public void onFailure(Throwable caught) {
                }

                @Override
                public void onSuccess(Void result) {
                }
            });
            errors.clear();
        }
    };

    private UncaughtErrorReporter() {
        // Collected errors are sent to the server in batches
        submitErrorsTimer.scheduleRepeating(10 * 1000);
    }

    private static FireErrorStrings strings;

    /**
     * ServerException caused by RequestTimeoutException gives the timeout text. Caused by
     * StatusCodeException, it gives the connection-failed text for a failure status and the
     * generic server text otherwise; for example, 503 gives connection-failed and 500 gives
     * server. Any other ServerException gives the server text, StateDeserializeException gives the
     * URL text, and everything else gives unknown.
     */
    private String determineUserErrorMsg(Throwable e) {
        if (strings == null) {
            strings = GWT.create(FireErrorStrings.class);
        }
        if (e instanceof ServerException) {
            if (e.getCause() != null) {
                if (e.getCause() instanceof RequestTimeoutException) {
                    return strings.errorServerTimeout();
                } else if (e.getCause() instanceof StatusCodeException) {
                    StatusCodeException cause = (StatusCodeException) e.getCause();
                    if (isConnectionFailureStatus(cause.getStatusCode())) {
                        return strings.errorServerConnectionFailed();
                    }
                    return strings.errorServer();
                }
            }
            // Fall-through to default message
            return strings.errorServer();
        } else if (e instanceof StateDeserializeException) {
            return strings.errorUrl();
        }
        return strings.errorUnknown();
    }

    /**
     * Status 0, 503, or anything above 12000 counts as a connection failure; for example, 12029 is
     * true, while 12000 and 500 are false.
     */
    public static boolean isConnectionFailureStatus(int statusCode) {
        return (statusCode == 0 || statusCode > 12000 || statusCode == 503);
    }

    @Override
    public void onUncaughtException(Throwable e) {
        if (e == null) {
            ClientLog.error("Null Uncaught Exception");
            return;
        }
        // Stops at the first throwable that is not an umbrella, or at an umbrella that has no
        // cause.
        while (e instanceof UmbrellaException && e.getCause() != null) {
            e = e.getCause();
        }

        ClientLog.error("Uncaught Exception", e);

        // Exceptions with this message are logged to the console but are neither queued for the
        // server nor shown to the user.
        if (e.getMessage() != null && e.getMessage().contains("Permission denied to access property 'target'")) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        // Produces for example "<now>::java.lang.IllegalStateException:: ::msg::frame1::frame2";
        // the cause slot is a single space when there is no cause.
        sb.append(JxDateTimeBuilder.fromNow() + "::" + e.getClass().getName() + "::"
                + (e.getCause() == null ? " " : e.getCause().getClass().getName()) + "::" + e.getMessage());
        StackTraceElement[] stackTrace = e.getStackTrace();
        if (stackTrace != null) {
            for(StackTraceElement ste : stackTrace) {
                sb.append("::").append(ste.toString());
            }
        }
        // Records build up here until the next timer tick sends them.
        errors.add(sb.toString());

        ClientErrorDisplay.getInstance().addError(determineUserErrorMsg(e));
    }

}
