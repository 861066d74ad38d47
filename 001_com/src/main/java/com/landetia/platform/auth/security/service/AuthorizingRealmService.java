package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.resource.ApplicationSubscription;
import com.landetia.platform.auth.resource.AuthorizationData;
import com.landetia.platform.auth.resource.OrganizationCodeRank;
import com.landetia.platform.auth.security.resource.ConcurrentUsersExceededException;
import com.landetia.platform.auth.security.resource.UserConfigurationException;
import com.landetia.platform.auth.security.session.api.resource.UserSession;
import com.landetia.platform.auth.security.session.api.service.UserSessionService;
import com.landetia.platform.auth.usermgmt.api.resource.UserNotFoundException;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResourceNotFoundException;
import java.util.Collection;
import java.util.List;

/**
 * Service interface of VaiAuthorizingRealmServiceImpl.
 */
public interface AuthorizingRealmService {

    List<AuthorizationData> getAuthorizationInfoCheckingSubscription(String realmName, String username, String application) throws ConcurrentUsersExceededException;
}
