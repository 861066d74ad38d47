package com.landetia.platform.auth.identity.repository;

import com.landetia.platform.auth.identity.entity.PasswordConfigDb;
import org.springframework.data.repository.CrudRepository;

/**
 * Stored password rules.
 */
public interface PasswordConfigRepository extends CrudRepository<PasswordConfigDb, Long> {
}
