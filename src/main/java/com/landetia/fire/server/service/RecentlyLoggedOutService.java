/*
 * Remembers for 60 seconds which session ids have logged out, so other code can ask whether a
 * given session ended recently. Logout records the current subject's session, and the check looks
 * up the same cache by id string.
 */
package com.landetia.fire.server.service;

import com.codahale.metrics.annotation.Timed;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.Subject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class RecentlyLoggedOutService {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecentlyLoggedOutService.class);
    /**
     * Entries expire 60 seconds after they are put, so logging out the same session again restarts
     * that window.
     */
    private final Cache<String, Boolean> recentlyLoggedOut = CacheBuilder.newBuilder().expireAfterWrite(60, TimeUnit.SECONDS).build();

    @Timed
    public void logout() {
        Subject subject = SecurityUtils.getSubject();
        if (subject != null) {
            Session session = subject.getSession();
            if (session != null) {
                // Stored in its string form, so callers of isRecentlyLoggedOut must pass the same
                // string representation of the id.
                String sessionId = session.getId().toString();
                LOGGER.debug("Logged out a session");
                recentlyLoggedOut.put(sessionId, true);
            }
        }
    }

    @Timed
    public boolean isRecentlyLoggedOut(String sessionId) {
        // True only if logout stored this id within the last 60 seconds; an expired or unknown id
        // gives false.
        boolean result = recentlyLoggedOut.getIfPresent(sessionId) != null;
        LOGGER.debug("Is recently logged out=" + result);
        return result;
    }
}
