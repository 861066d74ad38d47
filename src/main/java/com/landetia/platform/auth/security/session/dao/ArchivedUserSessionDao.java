/*
 * Copies every session that the session repository reports as stopped or expired into the archive
 * table, saving one row at a time, then deletes the originals from the session table with one
 * deleteAll call. Both repositories are injected through the constructor, and
 * archiveOldUserSessions is the only operation.
 */
package com.landetia.platform.auth.security.session.dao;

import com.landetia.platform.auth.security.session.entity.ArchivedUserSessionDb;
import com.landetia.platform.auth.security.session.entity.UserSessionDb;
import com.landetia.platform.auth.security.session.repository.ArchivedUserSessionRepository;
import com.landetia.platform.auth.security.session.repository.UserSessionRepository;
import java.util.List;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Moves stopped and expired sessions from the session table to the archive.
 */
@Component
public class ArchivedUserSessionDao {

    private final UserSessionRepository userSessionRepository;
    private final ArchivedUserSessionRepository archivedUserSessionRepository;

    @Autowired
    public ArchivedUserSessionDao(UserSessionRepository userSessionRepository,
                                  ArchivedUserSessionRepository archivedUserSessionRepository) {
        this.userSessionRepository = userSessionRepository;
        this.archivedUserSessionRepository = archivedUserSessionRepository;
    }

    /**
     * @return the number of sessions archived
     */
    public int archiveOldUserSessions() {
        // findEnded matches sessions with a stop timestamp or with expired equal to true, so a
        // session with no stop timestamp and a null expired flag stays in place.
        List<UserSessionDb> ended = userSessionRepository.findEnded();
        for (UserSessionDb userSessionDb : ended) {
            ArchivedUserSessionDb archived = new ArchivedUserSessionDb();
            // Properties are matched by name, and both entity types declare the same fourteen
            // properties, so the archive row keeps the live session's id and every other column.
            BeanUtils.copyProperties(userSessionDb, archived);
            archivedUserSessionRepository.save(archived);
        }
        // Deletion runs only after the loop, so a save that throws ends the method before any live
        // session is removed.
        userSessionRepository.deleteAll(ended);
        // For example, three ended sessions give three archive rows, three deletions and a result
        // of 3. With none, the result is 0.
        return ended.size();
    }
}
