package com.landetia.wx.common.service;

import com.google.gwt.user.client.rpc.RpcToken;
import com.google.gwt.user.client.rpc.RpcTokenException;
import com.google.gwt.user.client.rpc.XsrfToken;
import com.google.gwt.user.server.Util;
import com.google.gwt.user.server.rpc.NoXsrfProtect;
import com.google.gwt.user.server.rpc.RPCRequest;
import com.google.gwt.user.server.rpc.XsrfProtect;
import com.google.gwt.user.server.rpc.XsrfTokenServiceServlet;
import com.google.gwt.util.tools.shared.Md5Utils;
import com.google.gwt.util.tools.shared.StringUtils;

import java.lang.reflect.Method;

import javax.servlet.http.Cookie;

/**
 * {@link BaseGWTService} whose {@link XsrfProtect}-annotated methods need the XSRF token handed out
 * by GWT's XsrfTokenServiceServlet: the MD5 hex of the session cookie named by the context
 * parameter {@code gwt.xsrf.session_cookie_name} (JSESSIONID when it is not set).
 */
public class XsrfProtectedBaseGWTService extends BaseGWTService {

    private static final long serialVersionUID = 1L;

    private static final String DEFAULT_SESSION_COOKIE_NAME = "JSESSIONID";

    @Override
    protected void onAfterRequestDeserialized(RPCRequest rpcRequest) {
        Method method = rpcRequest.getMethod();
        if (Util.isMethodXsrfProtected(method, XsrfProtect.class, NoXsrfProtect.class, RpcToken.class)) {
            validateXsrfToken(rpcRequest.getRpcToken(), method);
        }
    }

    protected void validateXsrfToken(RpcToken token, Method method) throws RpcTokenException {
        if (!(token instanceof XsrfToken)) {
            throw new RpcTokenException("XSRF token missing");
        }
        String cookieName = getServletContext().getInitParameter(XsrfTokenServiceServlet.COOKIE_NAME_PARAM);
        Cookie sessionCookie = Util.getCookie(getThreadLocalRequest(),
            cookieName != null ? cookieName : DEFAULT_SESSION_COOKIE_NAME, false);
        if (sessionCookie == null || sessionCookie.getValue() == null || sessionCookie.getValue().isEmpty()) {
            throw new RpcTokenException("Session cookie is missing or empty! Unable to verify XSRF cookie");
        }
        String expectedToken = StringUtils.toHexString(Md5Utils.getMd5Digest(sessionCookie.getValue().getBytes()));
        if (!expectedToken.equals(((XsrfToken) token).getToken())) {
            throw new RpcTokenException("Invalid XSRF token");
        }
    }
}
