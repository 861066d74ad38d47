package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.resource.OrganizationCodeRank;
import com.landetia.platform.auth.security.resource.UserBlacklistedException;
import com.landetia.platform.auth.security.resource.UserNotInWhitelistException;
import com.landetia.platform.auth.usermgmt.api.resource.OrganizationMembership;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.platform.auth.usermgmt.service.UserServiceInternal;
import com.landetia.platform.auth.util.EmailValidator;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.rest.GenericResponse;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import javax.inject.Provider;
import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.Subject;
import org.springframework.core.env.Environment;

/**
 * Service interface of UserAuthorizationHandlerImpl.
 */
public interface UserAuthorizationHandler {

    boolean handleUserNotFound(String realmName, String username, String application);

    boolean handleSubscriptionNotFound(String realmName, String username, String application);

    void handleUserAuthorized(String realmName, String username, String application, Collection<OrganizationCodeRank> organizationCodeRanks) throws AuthenticationException;
}
