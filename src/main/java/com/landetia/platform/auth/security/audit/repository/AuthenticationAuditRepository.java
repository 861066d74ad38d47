/*
 * A Spring Data CRUD repository of audit rows keyed by Long, with one paged read and one date
 * query whose strict less-than leaves out rows stamped exactly at the given date.
 */
package com.landetia.platform.auth.security.audit.repository;

import com.landetia.platform.auth.security.audit.entity.AuthenticationAuditDb;
import java.util.Collection;
import java.util.Date;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Slice;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

/**
 * Stored authentication audit records.
 */
public interface AuthenticationAuditRepository extends CrudRepository<AuthenticationAuditDb, Long> {

    /**
     * Derived from the method name: rows come newest audit time first, and a Slice pages without
     * counting all rows.
     */
    Slice<AuthenticationAuditDb> findAllByOrderByAuditTimeDesc(Pageable pageable);

    /** Records written before the date. */
    @Query("select a from AuthenticationAuditDb a where a.auditTime < ?1")
    Collection<AuthenticationAuditDb> findOlder(Date date);
}
