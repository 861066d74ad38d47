package com.landetia.platform.auth.security.session.repository;

import com.landetia.platform.auth.security.session.entity.ArchivedUserSessionDb;
import org.springframework.data.repository.CrudRepository;

/**
 * Archived web sessions.
 */
public interface ArchivedUserSessionRepository extends CrudRepository<ArchivedUserSessionDb, String> {
}
