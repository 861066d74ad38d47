/*
 * Looks up the stored passwords of one identity. They come either all at once, as a SortedSet in
 * IdentityPasswordDb.compareTo order, or one page at a time through an explicit query with the
 * same newest-first order.
 */
package com.landetia.platform.auth.identity.repository;

import com.landetia.platform.auth.identity.entity.IdentityPasswordDb;
import java.util.SortedSet;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

/**
 * Stored passwords of identities, newest first.
 */
public interface IdentityPasswordRepository extends CrudRepository<IdentityPasswordDb, Long> {

    SortedSet<IdentityPasswordDb> findByIdentityId(Long identityId);

    /**
     * The count query gives Spring Data the total for the Page. Ordering by id after updated
     * matches compareTo's tie-break, so a page of size 3 holds the three rows that come first in
     * the SortedSet.
     */
    @Query(value = "select p from IdentityPasswordDb p where p.identityId = ?1 order by p.updated desc, p.id desc",
           countQuery = "select count(p) from IdentityPasswordDb p where p.identityId = ?1")
    Page<IdentityPasswordDb> findByIdentityId(Long identityId, Pageable pageable);
}
