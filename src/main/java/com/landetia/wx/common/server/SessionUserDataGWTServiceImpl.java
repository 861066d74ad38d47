/*
 * Answers GWT RPC calls about the current session. Getting the session user data and switching the
 * view context are forwarded to injected platform services. pingServer reports either whether the
 * user is authenticated or whether the session is active, together with a build signature that is
 * read once from the Spring Environment and then cached.
 */
package com.landetia.wx.common.server;

import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.auth.security.service.client.ViewContextService;
import com.landetia.wx.common.client.SessionUserDataGWTService;
import com.landetia.wx.common.client.model.PingResponse;
import com.landetia.wx.common.service.BaseGWTService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;

public class SessionUserDataGWTServiceImpl extends BaseGWTService implements SessionUserDataGWTService {

    private static final long serialVersionUID = 2115470112590466474L;

    protected static final String BUILD_SIGNATURE_KEY = "build.signature";

    @Autowired
    private transient SessionUserDataService sessionUserDataService;

    @Autowired
    private transient ViewContextService viewContextService;
    
    @Autowired
    private transient Environment environment;

    /**
     * Cached after the first getBuildSignature call and kept for the life of this servlet
     * instance.
     */
    private String buildSignature;

    @Override
    public SessionUserData getSessionUserData() throws VaiUnknownAccountException {
        return sessionUserDataService.getSessionUserData();
    }

    @Override
    public Boolean setCurrentViewContext(final String organizationCode, final String viewContextCode)
            throws VaiUnknownAccountException {
        return viewContextService.setCurrentViewContext(organizationCode, viewContextCode);
    }

    /**
     * When the build.signature property is absent, the fallback is "rt" plus the current
     * milliseconds, for example "rt12345". Because the result is cached, later pings return that
     * same value.
     */
    protected String getBuildSignature() {
        if (buildSignature == null) {
            String defaultSignature = "rt" + System.currentTimeMillis();
            buildSignature = environment.getProperty(BUILD_SIGNATURE_KEY, defaultSignature);
        }
        return buildSignature;
    }

    @Override
    public PingResponse pingServer(boolean checkAuthenticatedSession) {
        
        // The flag picks the check: true asks whether the user is authenticated, false only
        // whether the session is active.
        if (checkAuthenticatedSession) {
            return new PingResponse(sessionUserDataService.isUserAuthenticated().booleanValue(), getBuildSignature());
        }
        else {
            return new PingResponse(sessionUserDataService.isSessionActive().booleanValue(), getBuildSignature());
        }
    }
}
