/*
 * Decides, from Spring Environment properties, whether a user is given a default organization
 * membership and whether a username is rejected by per-realm blacklist or whitelist patterns. Both
 * not-found handlers first filter on three regular expressions for username, realm and
 * application, then look the user up through the lazily resolved user service. handleUserNotFound
 * builds a new User and handleSubscriptionNotFound reuses the stored one. Both then call
 * assignDefaultRole before persisting. handleUserAuthorized checks the blacklist, then the
 * whitelist, through getEnvStrings, which falls back to shorter dotted realm keys. Properties are
 * read from the environment on each call and are not cached.
 */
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;

/**
 * User authorization handler to handle the automatic creation of new users with a default
 * role and organization.
 */
public class UserAuthorizationHandlerImpl implements UserAuthorizationHandler {

    private static final Logger logger = LoggerFactory.getLogger(UserAuthorizationHandlerImpl.class);

    /**
     * Property keys. The keys ending in a dot are prefixes to which an escaped application code or
     * realm name is appended, so application "my app" reads "authz.default.role.my_app".
     */
    public static final String CREATE_USERNAME_REGEXP = "authz.create.username.regexp";
    public static final String CREATE_REALM_REGEXP = "authz.create.realm.regexp";
    public static final String CREATE_APPLICATION_REGEXP = "authz.create.application.regexp";
    public static final String DEFAULT_ROLE_FOR_APPLICATION_KEY = "authz.default.role.";
    public static final String DEFAULT_ROLE_KEY = "authz.default.role";
    public static final String DEFAULT_ORG_FOR_APPLICATION_KEY = "authz.default.organization.";
    public static final String DEFAULT_ORGANIZATION_KEY = "authz.default.organization";

    public static final String USERNAME_BLACKLIST_KEY = "authz.username.blacklist.";
    public static final String USERNAME_WHITELIST_KEY = "authz.username.whitelist.";

    /*
     * User service is resolved lazily through a provider.
     */
    private final Provider<UserServiceInternal> userService;
    /**
     * Source of every setting read here, queried directly on each call.
     */
    private final Environment environment;


    @SuppressWarnings("checkstyle:HideUtilityClassConstructor") // SpringBean
    @Autowired
    public UserAuthorizationHandlerImpl(final Provider<UserServiceInternal> userService,
                                        final Environment environment) {
        this.userService = userService;
        this.environment = environment;
    }
    

    /**
     * Each pattern defaults to ".*" when unset, so with no configuration every user, realm and
     * application is handled. String.matches needs the whole value to match, so "adm.*" accepts
     * "admin" but not "sysadmin". All three must match for the method to return true.
     */
    boolean checkIfHandleUser(String realmName, String userName, String application ) {
        final String userRegEx = environment.getProperty(CREATE_USERNAME_REGEXP, ".*");
        final String realmRegEx = environment.getProperty(CREATE_REALM_REGEXP, ".*");
        final String applicationRegEx = environment.getProperty(CREATE_APPLICATION_REGEXP, ".*");
        return userName.matches(userRegEx) 
                  && realmName.matches(realmRegEx)
                  && application.matches(applicationRegEx);
    }

    /**
     * Returns true only when a new user was persisted. It returns false when the filter rejects
     * the call, the user already exists, no default organization or role is configured, or the
     * create call fails or throws.
     */
    @Override
    public boolean handleUserNotFound(final String realmName,
                                      final String username,
                                      final String application) {
        if (!checkIfHandleUser(realmName, username, application)) {
            return false;
        }
        final GenericResponse<User> response = userService.get().findUserByUsername(username);
        // An ok lookup means the user already exists, so nothing is created.
        if (response.isOk()) {
            return false;
        }
        
        logger.info("Realm: " + realmName + ": Create authorization for user " + username + " in application " + application);

        final User userToPersist = new User();
        userToPersist.setUsername(username);
        String email = null;
        // A username that is itself a valid email address becomes the email. Otherwise the email
        // is taken from the "attribute.email" session attribute.
        if (!EmailValidator.get().validate(username)) {
            Subject subject = SecurityUtils.getSubject();
            // Passing false returns null instead of creating a session just to read one attribute.
            Session session = subject.getSession(false);
            if (session != null) {
                email = (String) session.getAttribute("attribute.email");
            }
            if (StringUtils.isEmpty(email)) {
                // Create unique and faked email value.
                long value = System.currentTimeMillis();
                email = Long.toHexString(value) + "@update.me";
            }
        } else {
            email = username;
        }
        userToPersist.setEmail(email);
        try {
            // getRequiredProperty throws IllegalStateException when no default organization or
            // role is configured. It is caught here so the user is not created.
            assignDefaultRole(userToPersist, application);
        } catch (final IllegalStateException ex) {
            logger.warn("Failed assigning role to " + username + ": " + ex.getMessage(), ex);
            return false;
        }

        // A non-ok response and an exception from the user service are both logged and reported as
        // false. Neither is propagated to the caller.
        try {
            final GenericResponse<Long> res = userService.get().createUser(userToPersist);
            if (res.isOk()) {
                return true;
            }
            logger.error(res.toString());
        } catch (Exception exp) {
            final String msg = "Unable to persist user info to user database: " + userToPersist;
            logger.error(msg, exp);
        }
        return false;
    }

    /**
     * Runs for a user who already exists but has no access to the application, so it proceeds only
     * when the lookup succeeds. The stored user's memberships are overwritten with the default
     * one, then the user is updated.
     */
    @Override
    public boolean handleSubscriptionNotFound(final String realmName,
            final String username, final String application) {
        if (!checkIfHandleUser(realmName, username, application)) {
            return false;
        }
        final GenericResponse<User> response = userService.get().findUserByUsername(username);
        if ( !response.isOk()) {
            return false;
        }
        
        logger.info("Realm: " + realmName + ": Update authorization for user " + username + " in application " + application);

        final User userToPersist = response.getEntity();

        try {
            assignDefaultRole(userToPersist, application);
        } catch (final IllegalStateException ex) {
            logger.warn("Failed assigning role to " + username + ": " + ex.getMessage(), ex);
            return false;
        }

        try {
            final GenericResponse<Void> res = userService.get().updateUser(userToPersist, new HashSet<>());
            if (res.isOk()) {
                return true;
            }
            logger.error(res.getMessages().toString());
        } catch (Exception exp) {
            final String msg = "Unable to update user info to user database: " + userToPersist;
            logger.error(msg, exp);
        }
        return false;
    }

    /**
     * The blacklist is checked first, so a username matching both lists is rejected as
     * blacklisted. Every entry is a full-match regular expression. With no whitelist for the realm
     * or any shortened key, every user not on the blacklist passes. Otherwise at least one
     * whitelist entry must match.
     */
    @Override
    public void handleUserAuthorized(final String realmName,
            final String username, final String application,
            final Collection<OrganizationCodeRank> organizationCodeRanks) throws AuthenticationException {
        /*
         * Check for username blacklist. 
         */
        final String[] blacklist = getEnvStrings(USERNAME_BLACKLIST_KEY, realmName);
        // Null means no blacklist exists for the realm or any shortened form of its key.
        if (blacklist!=null)
            for (final String blacklistUserName : blacklist) {
                if (username.matches(blacklistUserName)) {
                    throw new UserBlacklistedException(username, realmName, "User " + username + " is blacklisted from realm " + realmName);
                }
            }
        /*
         * Check for username whitelist. 
         */
        final String[] whitelist = getEnvStrings(USERNAME_WHITELIST_KEY, realmName);
        if (whitelist!=null) {
            boolean inWhitelist = false;
            for (final String whitelistUserName : whitelist) {
                if (username.matches(whitelistUserName)) {
                    inWhitelist = true;
                    break;
                }
            }
            if (!inWhitelist) {
                throw new UserNotInWhitelistException(username, realmName, "User " + username + " not in whitelist from realm " + realmName);
            }
        }
    }
    
    /**
     * Gets string array property value for the given root key and realm.
     * The escaped realm is appended to the root key. If no value is found, the realm key
     * is shortened by removing its last dot and everything following it, and the lookup
     * is repeated until a value is found or no dot remains.
     * 
     * @param rootKey Property root key, without trailing realm.
     * @param realm Realm. Escaped according to escapeForPropertiesKey.
     * @return  Key string values, or null if not found.
     */
    String[] getEnvStrings(final String rootKey, final String realm) {
        String realmKey = escapeForPropertiesKey(realm);
        // Spring converts a comma-separated property value into the array. For example,
        // "admin,test.*" yields two patterns.
        String[] results = environment.getProperty(rootKey + realmKey, String[].class);
        if (results == null) {
            // Find last dot in key and remove everything following this.
            // If no dot is found, no handling is done to the key.
            int dotPos = realmKey.lastIndexOf('.');
            // For example, realm "corp.eu.ldap" tries the keys ending in "corp.eu.ldap", then
            // "corp.eu", then "corp". The condition dotPos > 0 stops before an empty realm key, so
            // a dot at index 0 is never stripped.
            while (results == null && dotPos > 0) {
                realmKey = realmKey.substring(0, dotPos);
                results = environment.getProperty(rootKey + realmKey, String[].class);
                dotPos = realmKey.lastIndexOf('.');
            }
        }
        return results;
    }

    /**
     * Replaces ':', '=' and space with '_', since these act as separators in properties-file keys.
     * Realm "ldap:corp main" becomes "ldap_corp_main". Dots are kept, and getEnvStrings relies on
     * them for its fallback.
     */
    private static String escapeForPropertiesKey(final String name) {
        String escaped = name.replace(':','_');
        escaped = escaped.replace('=','_');
        escaped = escaped.replace(' ','_');
        return escaped;
    }

    /**
     * The application-specific organization and role are each looked up on their own before the
     * global default, so an application may override only one of them. Any existing memberships on
     * the user are replaced by a list holding exactly one membership with rank 1.
     */
    void assignDefaultRole(final User userToPersist, final String applicationCode) throws IllegalStateException {
        // try to get default organization for application
        String defaultOrganization = environment.getProperty(DEFAULT_ORG_FOR_APPLICATION_KEY + escapeForPropertiesKey(applicationCode));
        if (defaultOrganization == null) {
            // if none defined, use default org.
            defaultOrganization = environment.getRequiredProperty(DEFAULT_ORGANIZATION_KEY);
        }
        
        // try to get default role for application
        String defaultRole = environment.getProperty(DEFAULT_ROLE_FOR_APPLICATION_KEY + escapeForPropertiesKey(applicationCode));
        if (defaultRole == null) {
            // if none defined, use default role.
          defaultRole = environment.getRequiredProperty(DEFAULT_ROLE_KEY);
        }

        logger.info("Add authorization for user " + userToPersist.getUsername() 
                  + " in application " + applicationCode
                  + " with role " + defaultRole 
                  + " in organization " + defaultOrganization);

        final List<String> roleCodes = new ArrayList<>(1);
        roleCodes.add(defaultRole);

        final OrganizationMembership membership = new OrganizationMembership();
        membership.setOrganizationCode(defaultOrganization);
        membership.setRoleCodes(roleCodes);
        membership.setRank(1);
        // The membership carries the same username as the user being persisted.
        membership.setUsername(userToPersist.getUsername());

        final List<OrganizationMembership> membershipSet = new ArrayList<>(1);
        membershipSet.add(membership);

        userToPersist.setOrganizationMemberships(membershipSet);
    }
}
