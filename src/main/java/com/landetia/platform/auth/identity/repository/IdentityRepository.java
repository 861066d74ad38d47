/*
 * Finds stored identities by email, one at a time or in bulk.
 */
package com.landetia.platform.auth.identity.repository;

import com.landetia.platform.auth.identity.entity.IdentityDb;
import java.util.Collection;
import java.util.List;
import org.springframework.data.repository.CrudRepository;

/**
 * Stored identities.
 */
public interface IdentityRepository extends CrudRepository<IdentityDb, Long> {

    /**
     * Returns null when no row matches, and fails when more than one does, such as two emails that
     * differ only in case.
     */
    IdentityDb findByEmailIgnoreCase(String email);

    List<IdentityDb> findByEmailIn(Collection<String> emails);
}
