/*
 * Logs the current Shiro subject in with a token built from the caller's login data and the
 * request's remote host, then returns the session user data of the principal the accepting realm
 * attached. Exceptions from the login are turned into the platform's exception types. Each wrong
 * password and each successful login is reported to the realm service. Logout reads the principal
 * before ending the subject, so the username can still be returned.
 */
package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.identity.api.service.RealmService;
import com.landetia.platform.auth.resource.AuthenticationTokenImpl;
import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiAuthenticationException;
import com.landetia.platform.auth.resource.VaiConcurrentUsersExceededException;
import com.landetia.platform.auth.resource.VaiExpiredCredentialsException;
import com.landetia.platform.auth.resource.VaiLockedAccountException;
import com.landetia.platform.auth.security.principal.SessionUserDataPrincipal;
import com.landetia.platform.auth.security.principal.SessionUserDataUtils;
import com.landetia.platform.auth.security.realm.UsernamePasswordApplicationToken;
import com.landetia.platform.auth.security.resource.ConcurrentUsersExceededException;
import com.landetia.platform.auth.security.resource.UserConfigurationException;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.localization.I18NMessages;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.ExcessiveAttemptsException;
import org.apache.shiro.authc.ExpiredCredentialsException;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.LockedAccountException;
import org.apache.shiro.subject.Subject;

/**
 * Logs in through the Shiro realms with a {@link UsernamePasswordApplicationToken}, counting wrong
 * passwords and successful logins on the identity, and tells why a login is refused.
 */
public class AuthenticationServiceImpl implements AuthenticationService<AuthenticationTokenImpl> {

    private static final Logger logger = LoggerFactory.getLogger(AuthenticationServiceImpl.class);

    protected final RealmService realmService;
    protected final I18NMessages<GenericMessages> messages;

    public AuthenticationServiceImpl(RealmService realmService, I18NMessages<GenericMessages> messages) {
        this.realmService = realmService;
        this.messages = messages;
    }

    @Override
    public SessionUserData login(HttpServletRequest request, HttpServletResponse response, AuthenticationTokenImpl token)
            throws VaiAuthenticationException {
        Subject subject = SecurityUtils.getSubject();
        // Without a request the token carries no host, and the realm copies this host into the
        // principal it builds.
        String host = request != null ? request.getRemoteHost() : null;
        try {
            subject.login(new UsernamePasswordApplicationToken(token.getUsername(), token.getPassword(), token.getApplication(), host));
        } catch (ExcessiveAttemptsException e) {
            throw e;
        } catch (LockedAccountException e) {
            throw new VaiLockedAccountException("Locked account: " + token.getUsername(), e);
        } catch (ExpiredCredentialsException e) {
            throw new VaiExpiredCredentialsException("Expired credentials: " + token.getUsername(), e);
        } catch (ConcurrentUsersExceededException e) {
            throw new VaiConcurrentUsersExceededException("Concurrent users exceeded: " + e.getMessage(), e);
        } catch (UserConfigurationException e) {
            throw new VaiAuthenticationException("No subscriptions: " + e.getMessage(), e);
        } catch (IncorrectCredentialsException e) {
            // Only a wrong password is counted as a failed login; unknown, locked or expired
            // accounts are not counted.
            realmService.failedLogin(token.getUsername());
            throw new VaiAuthenticationException("Invalid credentials: " + token.getUsername(), e);
        } catch (AuthenticationException e) {
            // Any other refusal, such as an unknown account, is logged at debug and reported with
            // the same message a wrong password gets.
            logger.debug("Login refused for {}: {}", token.getUsername(), e.getMessage());
            throw new VaiAuthenticationException("Invalid credentials: " + token.getUsername(), e);
        }
        // Reached only when the login threw nothing; the success is recorded before the principal
        // is read.
        realmService.successLogin(token.getUsername());
        // This is the principal the accepting realm placed in its authentication info.
        SessionUserDataPrincipal principal = SessionUserDataUtils.getSessionUserDataPrincipal(subject);
        return principal.getSessionUserData();
    }

    @Override
    public String logout(HttpServletRequest request, HttpServletResponse response) {
        Subject subject = SecurityUtils.getSubject();
        // Read before logout, because logout clears the subject's principals.
        SessionUserDataPrincipal principal = SessionUserDataUtils.getSessionUserDataPrincipal(subject);
        subject.logout();
        return principal != null ? principal.getUsername() : null;
    }
}
