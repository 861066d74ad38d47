/*
 * Spring Data repository for live sessions. findActive and findEnded split the table between them:
 * a row is active only when it has no stop timestamp and its expired flag is null or false.
 */
package com.landetia.platform.auth.security.session.repository;

import com.landetia.platform.auth.security.session.entity.UserSessionDb;
import java.util.List;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

/**
 * Stored web sessions.
 */
public interface UserSessionRepository extends CrudRepository<UserSessionDb, String> {

    /** Sessions neither stopped nor expired. */
    @Query("select s from UserSessionDb s where s.stopTimestamp is null and (s.expired is null or s.expired = false)")
    List<UserSessionDb> findActive();

    /** Sessions stopped or expired. */
    @Query("select s from UserSessionDb s where s.stopTimestamp is not null or s.expired = true")
    List<UserSessionDb> findEnded();

    /**
     * A derived query that compares user names without regard to case.
     */
    List<UserSessionDb> findByUserNameIgnoreCase(String userName);

    /**
     * A derived query with an exact match on the name id.
     */
    List<UserSessionDb> findByNameId(String nameId);
}
