/*
 * Reads and saves the identity locking and expiry rules, kept as the first row the repository
 * returns from identity_config. Reading builds a fresh IdentityConfig and copies only the non-null
 * columns over its defaults, so an empty table yields the defaults. Saving updates that row, or
 * creates one with id 1 when the table is empty, inside a writable transaction; the class default
 * is read-only.
 */
package com.landetia.platform.auth.identity.service;

import com.landetia.platform.auth.identity.api.resource.IdentityConfig;
import com.landetia.platform.auth.identity.entity.IdentityConfigDb;
import com.landetia.platform.auth.identity.repository.IdentityConfigRepository;
import java.util.Iterator;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Identity locking and expiry rules kept in one stored row; the defaults of {@link IdentityConfig}
 * when there is none.
 */
@Component
@IdentityTx(readOnly = true)
public class IdentityConfigServiceImpl implements IdentityConfigService {

    private final IdentityConfigRepository identityConfigRepository;

    @Autowired
    public IdentityConfigServiceImpl(IdentityConfigRepository identityConfigRepository) {
        this.identityConfigRepository = identityConfigRepository;
    }

    /**
     * Returns the first row findAll yields, or null for an empty table; any further rows are not
     * read.
     */
    private IdentityConfigDb readIdentityConfigDb() {
        Iterator<IdentityConfigDb> rows = identityConfigRepository.findAll().iterator();
        return rows.hasNext() ? rows.next() : null;
    }

    @Override
    public IdentityConfig readIdentityConfig() {
        IdentityConfig identityConfig = new IdentityConfig();
        IdentityConfigDb identityConfigDb = readIdentityConfigDb();
        if (identityConfigDb != null) {
            // Boolean.TRUE.equals maps a null column to false instead of failing on unboxing.
            identityConfig.setLockOnFailure(Boolean.TRUE.equals(identityConfigDb.getLockOnFailure()));
            // Each null check keeps IdentityConfig's default; for example, a row whose lock_time
            // is null still reads as -1.
            if (identityConfigDb.getLockOnFailureMaxAttempts() != null) {
                identityConfig.setLockOnFailureMaxAttempts(identityConfigDb.getLockOnFailureMaxAttempts());
            }
            if (identityConfigDb.getLockTime() != null) {
                identityConfig.setLockTime(identityConfigDb.getLockTime());
            }
            if (identityConfigDb.getPasswordValidityTime() != null) {
                identityConfig.setPasswordValidityTime(identityConfigDb.getPasswordValidityTime());
            }
        }
        return identityConfig;
    }

    @Override
    @IdentityTx
    public void saveIdentityConfig(IdentityConfig identityConfig) {
        // Reusing the existing row keeps its id, so save updates that row rather than inserting
        // another.
        IdentityConfigDb identityConfigDb = readIdentityConfigDb();
        if (identityConfigDb == null) {
            identityConfigDb = new IdentityConfigDb();
            // The id is not generated, so it is set here by hand; 1 is used only when no row
            // exists yet.
            identityConfigDb.setId(1L);
        }
        identityConfigDb.setLockOnFailure(identityConfig.isLockOnFailure());
        identityConfigDb.setLockOnFailureMaxAttempts(identityConfig.getLockOnFailureMaxAttempts());
        // getLockTime may return null, which is written to the column as is; the next read then
        // falls back to -1.
        identityConfigDb.setLockTime(identityConfig.getLockTime());
        identityConfigDb.setPasswordValidityTime(identityConfig.getPasswordValidityTime());
        identityConfigRepository.save(identityConfigDb);
    }
}
