package com.landetia.platform.auth.security.service.client;

import com.landetia.platform.auth.resource.AuthorizationData;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.principal.SessionUserDataPrincipal;
import com.landetia.platform.auth.security.principal.SessionUserDataUtils;
import com.landetia.wx.rest.ResourceNotFoundException;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import javax.annotation.PostConstruct;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;
import org.springframework.core.env.Environment;

/**
 * Service interface of SessionUserDataServiceImpl.
 */
public interface SessionUserDataService {

    SessionUserData getSessionUserData() throws VaiUnknownAccountException;

    Boolean setCurrentViewContext(String organizationCode, String viewContextCode) throws VaiUnknownAccountException;

    String getSessionPreference(String preferenceCode) throws VaiUnknownAccountException;

    void addOrUpdateSessionPreference(String preferenceCode, String preferenceValue) throws VaiUnknownAccountException;

    void removeSessionPreference(String preferenceCode) throws VaiUnknownAccountException;

    Boolean isUserAuthenticated();

    Boolean isSessionActive();

    void validateUserAssociatedWithSession() throws VaiUnknownAccountException;

    SessionUserData getAnonymousSessionUserData();
}
