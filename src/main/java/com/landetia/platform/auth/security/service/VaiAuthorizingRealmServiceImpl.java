/*
 * Builds the authorization list for a user logging into an application while enforcing
 * subscription and concurrent-session limits. getAuthorizationInfoCheckingSubscription first
 * checks the system-wide session limit. It then fetches the user's organization ranks, letting an
 * optional UserAuthorizationHandler handle a missing user or subscription and retry once. Finally
 * it loads the authorizations and checks each subscription's own limit. The login fails unless at
 * least one subscription is under its limit, and lookup failures surface as
 * UserConfigurationException.
 */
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

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class VaiAuthorizingRealmServiceImpl implements AuthorizingRealmService {
	private static final Logger logger = LoggerFactory.getLogger(VaiAuthorizingRealmServiceImpl.class);

	@Autowired
	AuthorizationInfoService authorizationInfoService;
	/**
	 * Optional collaborators: a null value switches off session counting, configured limits or the
	 * handler hooks, and each check skips the parts whose service is absent.
	 */
	@Autowired(required=false)
	UserSessionService userSessionService;
	@Autowired(required=false)
	ConcurrentUsersConfigService concurrentUsersConfigService;
	@Autowired(required=false)
	UserAuthorizationHandler userAuthorizationHandler;


	@Override
	public List<AuthorizationData> getAuthorizationInfoCheckingSubscription(String realmName, String username, String application)
			throws ConcurrentUsersExceededException {
		try {
			checkSystemWideNumberOfConcurrentUsers();

			List<OrganizationCodeRank> organizationCodeRanks = 
					checkUserAndGetOrganizationCodeRanks(realmName, username, application, true);

			// No ranks means the user has no role in an organization subscribed to the
			// application; this is raised as a configuration problem, not as a limit.
			if (organizationCodeRanks == null || organizationCodeRanks.isEmpty()) {
		        String msg = "The user " + username + " does not have role in an organization with subscription to the application " + application;
		        logger.warn(msg);
		        throw new UserConfigurationException(username, application, msg);
			}
			
			StringBuilder errMsg = new StringBuilder();
			List<AuthorizationData> authorizations = authorizationInfoService.getAuthorizationInfo(username, organizationCodeRanks);
			int validAuthz = 0;
			// Each over-limit subscription adds a line to errMsg instead of failing; for example,
			// three authorizations with one over its limit give validAuthz 2, and the login
			// proceeds. The returned list is not filtered and still holds the over-limit entries.
			for (AuthorizationData authorization : authorizations) {
				try {
					checkNumberOfConcurrentUsers(authorization.getApplicationSubscription());
					validAuthz++;
				}
				catch (ConcurrentUsersExceededException ex) {
					String msg = "Number of concurrent users exceeded for " +
								 authorization.getOrganization().getCode() + " organization";
					logger.info(msg);
					errMsg.append(msg);
					errMsg.append("\n");
				}
			}
			
			// The login is refused only when every subscription is over its limit, or the list is
			// empty, and it carries all the collected messages.
			if (validAuthz == 0) {
				throw new ConcurrentUsersExceededException(username, application, errMsg.toString());
			}

			return authorizations;
		}
		catch (ResourceNotFoundException ex) {
		   // A missing resource from either lookup is reported as a configuration error for this
		   // user and application.
		   String msg = "Failed getting organizations for " + username + " in application " + application + " : " + ex.getMessage();
	       logger.warn(msg);
	       throw new UserConfigurationException(username, application, msg);	      
		}
	}

	/**
	 * handleUserNotFound is true only on the first call and the retry passes false, so recursion
	 * is at most one level deep. Example: the user is missing, handleUserNotFound returns true,
	 * the retry finds ranks, and handleUserAuthorized receives them.
	 */
	List<OrganizationCodeRank> checkUserAndGetOrganizationCodeRanks(String realmName, String username,
																	String application, boolean handleUserNotFound) {
		try {
			List<OrganizationCodeRank> res = authorizationInfoService.getOrganizationCodes(username, application);
			if (userAuthorizationHandler == null) {
				return res;
			}

			// On the retry an empty result skips this branch and still reaches
			// handleUserAuthorized with the empty list.
			if ((res == null || res.isEmpty()) && handleUserNotFound &&
					userAuthorizationHandler.handleSubscriptionNotFound(realmName, username, application)) {
				return checkUserAndGetOrganizationCodeRanks(realmName, username, application, false);
			}
			userAuthorizationHandler.handleUserAuthorized(realmName, username, application, res);
			return res;
		} catch (UserNotFoundException e) {
			// Without a handler, or when it declines, or on the retry, the UserNotFoundException
			// propagates to the caller.
			if (handleUserNotFound && userAuthorizationHandler != null &&
					userAuthorizationHandler.handleUserNotFound(realmName, username, application)) {
				return checkUserAndGetOrganizationCodeRanks(realmName, username, application, false);
			}
			throw e;
		}
	}
	
	/**
	 * Runs only when both services exist. A failed count is treated as exceeded, and a maximum of
	 * zero or less means no limit. Example: with a maximum of 100 and 100 current sessions, 100 >=
	 * 100 throws.
	 */
	protected void checkSystemWideNumberOfConcurrentUsers() throws ConcurrentUsersExceededException {
		if (concurrentUsersConfigService != null && userSessionService != null) {
			GenericResponse<Long> currentSessionsResponse = userSessionService.countCurrentSessions();
			if (!currentSessionsResponse.isOk()) {
				String msg = "Failed getting the current sessions count: " + currentSessionsResponse.getMessages();
				logger.warn(msg);
			    throw new ConcurrentUsersExceededException(msg);
			}
			long count = currentSessionsResponse.getEntity();
			int maxNumberAllowed = concurrentUsersConfigService.getSystemWideMaximumConcurrentLoggedInUsers();
			if (maxNumberAllowed > 0 && count >= maxNumberAllowed) {
				String msg = "Number of concurrent anonymous sessions exceeded " + 
							 " (" + count + "/" + maxNumberAllowed + ")";
			    logger.warn(msg);
				throw new ConcurrentUsersExceededException(msg);
			}
		}	
	}
	
	/**
	 * A positive configured limit for the organization and application wins; otherwise the
	 * subscription's own maximum is used, with null read as 0, and 0 disables the check. Example:
	 * config 0, subscription 5 and five current sessions give 5 >= 5 and throw.
	 */
	protected void checkNumberOfConcurrentUsers(ApplicationSubscription applicationSubscription) throws ConcurrentUsersExceededException {
		int maxNumberAllowed = 0;
		String organizationCode = applicationSubscription.getOrganizationCode();
		String applicationCode = applicationSubscription.getApplicationCode();
		if (concurrentUsersConfigService != null) {
			maxNumberAllowed = concurrentUsersConfigService.getMaximumConcurrentUsers(organizationCode,  applicationCode);
		}
		
		if (maxNumberAllowed <=0) {
			maxNumberAllowed = applicationSubscription.getMaxConcurrentUsers() != null ?
								applicationSubscription.getMaxConcurrentUsers() : 0;
		}
		
		if (maxNumberAllowed > 0  && userSessionService != null) {
			GenericResponse<Collection<UserSession>> currentSessionsResponse = userSessionService.findCurrentSessions(organizationCode,applicationCode);
			// An unreadable session list counts as exceeded rather than letting the login through.
			if (!currentSessionsResponse.isOk()) {
				String msg = "Failed getting the current sessions for " + organizationCode + ":" + applicationCode + " " + currentSessionsResponse.getMessages();
				logger.warn(msg);
			    throw new ConcurrentUsersExceededException(msg);
			}
			int count = currentSessionsResponse.getEntity().size();
			if (count >= maxNumberAllowed) {
				String msg = "Number of concurrent sessions exceeded for " +
								organizationCode + ":" + applicationCode + " (" + count + "/" + maxNumberAllowed + ")";
			    logger.warn(msg);
				throw new ConcurrentUsersExceededException(msg);
			}
		}
	}
}
