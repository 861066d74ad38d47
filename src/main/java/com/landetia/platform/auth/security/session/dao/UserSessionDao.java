/*
 * Reads and writes stored sessions, converting between the UserSessionDb entity and the
 * UserSession resource with map and merge. Every listing and counting method starts from the
 * repository's active sessions, meaning not stopped and not expired, and then filters them in
 * memory with predicates built here: by organization and application, by authenticated and
 * current, or by anonymous and current. expireSessions applies the same isCurrent test to the
 * active sessions, flags the ones past their timeout as expired and saves each one.
 */
package com.landetia.platform.auth.security.session.dao;

import com.landetia.platform.auth.resource.AppAuthConst;
import com.landetia.platform.auth.security.session.api.resource.UserSession;
import com.landetia.platform.auth.security.session.entity.UserSessionDb;
import com.landetia.platform.auth.security.session.repository.UserSessionRepository;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Stored web sessions. A session is active until it is stopped or expired; an active session is
 * current while it was last accessed within its timeout.
 */
@Component
public class UserSessionDao {

    private final UserSessionRepository userSessionRepository;

    @Autowired
    public UserSessionDao(UserSessionRepository userSessionRepository) {
        this.userSessionRepository = userSessionRepository;
    }

    /**
     * The two flags are excluded from the bulk copy and set explicitly, because the entity holds
     * nullable Booleans. A null in the entity reads as false.
     */
    static UserSession map(UserSessionDb userSessionDb) {
        UserSession userSession = new UserSession();
        BeanUtils.copyProperties(userSessionDb, userSession, "expired", "authenticated");
        userSession.setExpired(Boolean.TRUE.equals(userSessionDb.getExpired()));
        userSession.setAuthenticated(Boolean.TRUE.equals(userSessionDb.getAuthenticated()));
        return userSession;
    }

    /**
     * This is the reverse of map. All other matching properties, including id and null values,
     * overwrite the entity's, while the two flags are always written as non-null values.
     */
    static void merge(UserSession userSession, UserSessionDb userSessionDb) {
        BeanUtils.copyProperties(userSession, userSessionDb, "expired", "authenticated");
        userSessionDb.setExpired(userSession.isExpired());
        userSessionDb.setAuthenticated(userSession.isAuthenticated());
    }

    /**
     * A session with no last access, no timeout or a negative timeout always counts as current.
     * Otherwise both values are in milliseconds: last access 1000000 plus timeout 1800000 is still
     * current at now = 2800000, and stops being current one millisecond later.
     */
    static boolean isCurrent(UserSessionDb userSessionDb, long now) {
        Date lastAccess = userSessionDb.getLastAccessTime();
        Long timeout = userSessionDb.getTimeout();
        return lastAccess == null || timeout == null || timeout < 0 || lastAccess.getTime() + timeout >= now;
    }

    /**
     * Anonymous means not authenticated (false or null) and a user name exactly equal to
     * AppAuthConst.ANONYMOUS_USERNAME, compared with case.
     */
    static boolean isAnonymous(UserSessionDb userSessionDb) {
        return !Boolean.TRUE.equals(userSessionDb.getAuthenticated())
                && AppAuthConst.ANONYMOUS_USERNAME.equals(userSessionDb.getUserName());
    }

    /**
     * A null code disables that part of the filter. The application name is split on commas
     * without trimming, so "app1,app2" matches "app2" while "app1, app2" does not, because its
     * second entry is " app2".
     */
    static Predicate<UserSessionDb> of(String organizationCode, String applicationCode) {
        return s -> (organizationCode == null || organizationCode.equals(s.getPrimaryOrganizationCode()))
                && (applicationCode == null || (s.getApplicationName() != null
                        && List.of(s.getApplicationName().split(",")).contains(applicationCode)));
    }

    /**
     * Each call reloads all active sessions from the repository and converts only the ones the
     * filter keeps.
     */
    private List<UserSession> select(Predicate<UserSessionDb> filter) {
        return userSessionRepository.findActive().stream().filter(filter).map(UserSessionDao::map).collect(Collectors.toList());
    }

    public String create(UserSession userSession) {
        UserSessionDb userSessionDb = new UserSessionDb();
        merge(userSession, userSessionDb);
        // The entity id has no generated value, so the id returned is the one merge copied from
        // the resource.
        return userSessionRepository.save(userSessionDb).getId();
    }

    public UserSession findById(String userSessionId) {
        // Returns null for an unknown id. Stopped and expired sessions are returned as well,
        // because this lookup does not use findActive.
        return userSessionRepository.findById(userSessionId).map(UserSessionDao::map).orElse(null);
    }

    public boolean update(UserSession userSession) {
        Optional<UserSessionDb> userSessionDb = userSessionRepository.findById(userSession.getId());
        // An unknown id returns false and saves nothing.
        if (!userSessionDb.isPresent()) {
            return false;
        }
        // merge overwrites the stored row completely, so any property left null in the resource
        // becomes null in the row.
        merge(userSession, userSessionDb.get());
        userSessionRepository.save(userSessionDb.get());
        return true;
    }

    public boolean delete(String userSessionId) {
        Optional<UserSessionDb> userSessionDb = userSessionRepository.findById(userSessionId);
        // Returns whether a session with that id existed and was deleted.
        userSessionDb.ifPresent(userSessionRepository::delete);
        return userSessionDb.isPresent();
    }

    public void deleteAllSessionsForUsername(String username) {
        // The user name match ignores case and covers all sessions, whether active or ended.
        userSessionRepository.deleteAll(userSessionRepository.findByUserNameIgnoreCase(username));
    }

    public void deleteAllSessionsForNameId(String nameId) {
        userSessionRepository.deleteAll(userSessionRepository.findByNameId(nameId));
    }

    public Collection<UserSession> findActiveSessions() {
        // Returns all active sessions, whether authenticated or not.
        return select(s -> true);
    }

    public Collection<UserSession> findAll(String organizationCode, String applicationCode) {
        return select(of(organizationCode, applicationCode));
    }

    public Collection<UserSession> findCurrent() {
        long now = System.currentTimeMillis();
        // The clock is read once, so every session is compared against the same instant.
        // Unauthenticated sessions are left out.
        return select(s -> Boolean.TRUE.equals(s.getAuthenticated()) && isCurrent(s, now));
    }

    public Collection<UserSession> findCurrent(String organizationCode, String applicationCode) {
        long now = System.currentTimeMillis();
        // Applies the organization and application filter first, then the same authenticated and
        // current test as findCurrent().
        return select(of(organizationCode, applicationCode).and(s -> Boolean.TRUE.equals(s.getAuthenticated()) && isCurrent(s, now)));
    }

    public Long countCurrentSessions() {
        // The count is taken after loading and mapping every current session.
        return (long) findCurrent().size();
    }

    public Long countCurrentAnonymousSessions() {
        long now = System.currentTimeMillis();
        // Anonymous sessions are never authenticated, so none of them are included in
        // countCurrentSessions.
        return (long) select(s -> isAnonymous(s) && isCurrent(s, now)).size();
    }

    /**
     * Marks the active sessions not accessed within their timeout as expired.
     *
     * @return the ids of the sessions expired
     */
    public List<String> expireSessions() {
        long now = System.currentTimeMillis();
        List<String> expired = new ArrayList<>();
        // Only active sessions are checked, so sessions already stopped or expired are never
        // flagged again.
        for (UserSessionDb userSessionDb : userSessionRepository.findActive()) {
            if (!isCurrent(userSessionDb, now)) {
                userSessionDb.setExpired(true);
                // Each expired session is saved on its own, before its id is collected.
                userSessionRepository.save(userSessionDb);
                expired.add(userSessionDb.getId());
            }
        }
        return expired;
    }
}
