/*
 * Resolves the current user's locale from the Shiro subject. A subject with principals takes the
 * locale stored in its SessionUserData, a web subject without principals takes the "user-locale"
 * cookie, and any other subject falls back to "en". Exceptions raised during the lookup, including
 * a missing security manager, also yield the default.
 */
package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.security.principal.SessionUserDataPrincipal;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.localization.I18NLocale;

import java.util.Locale;

import javax.servlet.ServletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.UnavailableSecurityManagerException;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.web.subject.support.WebDelegatingSubject;
import org.springframework.stereotype.Component;

@Component
public class I18NLocaleShiroImpl implements I18NLocale {

    private static final Logger logger = LoggerFactory.getLogger(I18NLocaleShiroImpl.class);
    /**
     * Used as the fallback language whenever no stored or cookie value is found.
     */
    public static final String DEFAULT_LOCALE = "en";

    @Override
    public Locale getLocale() {
        String locale = DEFAULT_LOCALE;
        try {
            Subject subject = SecurityUtils.getSubject();

                // Principals take precedence, so a web subject that has principals never reads the
                // cookie.
                if (subject.getPrincipals() != null) {
                locale = getLocaleFromSession(subject);
            } else if (subject instanceof WebDelegatingSubject) {
                locale = getLocaleFromCookie(subject);
            }
        } catch (UnavailableSecurityManagerException usme) {
            //Probably this happens when attempting to get the subject before the security manager is built
            logger.debug("Attempting to get the subject before the security manager is built: {}", usme.getMessage());
        } catch (Exception ex) {
            logger.warn("Failed getting the locale: {}", ex.getMessage(), ex);
        }
        // The string is passed as the language argument, so a value of "fr" gives Locale("fr").
        return new Locale(locale);
    }

    /**
     * @param subject a subject with principals.
     */
    private static String getLocaleFromSession(Subject subject) {
        SessionUserDataPrincipal sessionUserDataPrincipal = subject.getPrincipals().oneByType(SessionUserDataPrincipal.class);

        // Falls back when the collection holds no such principal or its session data has no
        // locale.
        if (sessionUserDataPrincipal != null && sessionUserDataPrincipal.getSessionUserData().getLocale() != null) {
            return sessionUserDataPrincipal.getSessionUserData().getLocale();
        }
        return DEFAULT_LOCALE;
    }

    /**
     * NOTE: Here we read the locale from the cookies.
     * A subject with principals reads the locale from the session.
     *
     * @param subject a web subject without principals
     */
    private static String getLocaleFromCookie(Subject subject) {
        ServletRequest request = ((WebDelegatingSubject) subject).getServletRequest();

        if (request instanceof HttpServletRequest) {
            HttpServletRequest httpServletRequest = (HttpServletRequest) request;
            Cookie[] cookies = httpServletRequest.getCookies();
            // getCookies returns null when the request carries no cookies.
            if (cookies == null) {
                return DEFAULT_LOCALE;
            }
            // Only the first cookie named "user-locale" counts. If its value is empty, the default
            // is used and no later cookie is searched.
            for (Cookie cookie : cookies) {
                if ("user-locale".equals(cookie.getName())) {
                    if (!StringUtils.isEmpty(cookie.getValue())) {
                        return cookie.getValue();
                    } else {
                        return DEFAULT_LOCALE;
                    }
                }
            }
            return DEFAULT_LOCALE;
        } else {
            // A non-HTTP request has no cookies to read.
            return DEFAULT_LOCALE;
        }

    }

}
