package com.landetia.wx.common.client.gwtservice;

import com.google.gwt.core.client.Callback;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.HasRpcToken;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
import com.google.gwt.user.client.rpc.XsrfToken;
import com.google.gwt.user.client.rpc.XsrfTokenService;
import com.google.gwt.user.client.rpc.XsrfTokenServiceAsync;

import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * To use an {@link com.google.gwt.user.client.rpc.RemoteService} class with a
 * token for protection against Cross-Site-Request-Forgery,
 * use {@link #get()}.checkToken(service, callback)
 */
public final class XsrfProtectedGwtService {

    private static final Logger log = Logger.getLogger(XsrfProtectedGwtService.class.getName());

    public static final String XSRF_SERVLET_MAPPING = "gwt/xsrf";
    /**
     * Use {@link #get()} to access the singleton.
     */
    public static final XsrfProtectedGwtService instance = GWT.create(XsrfProtectedGwtService.class);
    
    private final XsrfTokenServiceAsync tokenService;
    private XsrfToken xsrfToken = null;
    private String sessionId = null;
    
    private XsrfProtectedGwtService() {
        // The token servlet has to be mapped at the module base URL plus "gwt/xsrf" on the server.
        tokenService = (XsrfTokenServiceAsync) GWT.create(XsrfTokenService.class);
        ((ServiceDefTarget) tokenService).setServiceEntryPoint(GWT.getModuleBaseURL() + XSRF_SERVLET_MAPPING);
    }

    /**
     * Get the static instance of this class.
     */
    public static XsrfProtectedGwtService get() {
        return instance;
    }

    /**
     * Obtain (as necessary) and set a token on a {@link HasRpcToken}. This is convenient as
     * {@link com.google.gwt.user.client.rpc.RemoteService} interfaces should extend
     * {@link HasRpcToken}:
     * {@code
     *   public interface HelloService extends RemoteService, HasRpcToken {
     *   ...
     *   }
     * }
     * The <code>service</code> will have it's token set and then <code>callback.
     * onSuccess(null)</code> is invoked. In case of errors, <code>callback.onFailure
     * </code> is invoked.
     *
     * @param service  service to set the token on, usually a
     *                 {@link com.google.gwt.user.client.rpc.RemoteService}, though any service
     *                 will work.
     * @param callback callback to be invoked on success or errors.
     */
    public void checkToken(Object service, Callback<Void, Throwable> callback) {
        // A service without HasRpcToken is reported through the callback instead of by throwing.
        if (service instanceof HasRpcToken) {
            this.checkToken((HasRpcToken) service, callback);
        } else {
            callback.onFailure(new RuntimeException(
                    "Service is not an instance of HasRpcToken"));
        }
    }

    synchronized void checkToken(HasRpcToken service, Callback<Void, Throwable> callback) {
        // A token is requested only while either the token or the session id is missing. After
        // that, the one cached token is set on every service. Changing to another session id drops
        // the cached token.
        if (xsrfToken != null && sessionId != null) {
            executeService(service, callback);
        } else {
            getNewTokenAndExecuteService(service, callback);
        }
    }

    private synchronized void executeService(HasRpcToken service, Callback<Void, Throwable> callback) {
        service.setRpcToken(xsrfToken);
        // onSuccess(null) only signals that the token is set and the caller may now invoke the
        // service.
        callback.onSuccess(null);
    }

    private void getNewTokenAndExecuteService(HasRpcToken service, Callback<Void, Throwable> callback) {
        // Requests are not de-duplicated. Several checks made before the first reply each fetch a
        // token, and the last reply to arrive stays cached.
        tokenService.getNewXsrfToken(new AsyncCallback<XsrfToken>() {
            public void onSuccess(XsrfToken token) {
                processNewToken(token, service, callback);

            };

            public void onFailure(Throwable caught) {
                log.log(Level.SEVERE, "Failed to get XSRF token", caught);
                // On failure the cached token is left as it was and the caller receives the
                // original error.
                callback.onFailure(caught);
            }
        });
    }

    private synchronized void processNewToken(XsrfToken token, HasRpcToken service, Callback<Void, Throwable> callback) {
        // The token is stored before the callback runs, so checks made afterwards reuse it as long
        // as a session id is set.
        setXsrfToken(token);
        executeService(service, callback);
    }

    public synchronized void setSessionId(String sessionId) {
        if (!Objects.equals(sessionId, this.sessionId)) {
            this.xsrfToken = null;
        }
        this.sessionId = sessionId;
    }

    private synchronized void setXsrfToken(XsrfToken xsrfToken) {
        this.xsrfToken = xsrfToken;
    }


}
