/*
 * Spring Data repository for UserPreferenceDb keyed by Long id, looking rows up by user and by
 * code, exactly or by pattern.
 */
package com.landetia.platform.auth.usermgmt.repository;

import com.landetia.platform.auth.usermgmt.entity.UserPreferenceDb;
import java.util.List;
import org.springframework.data.repository.CrudRepository;

/**
 * Stored UserPreference rows.
 */
public interface UserPreferenceRepository extends CrudRepository<UserPreferenceDb, Long> {

    /**
     * Returns null when the user has no row with that code.
     */
    UserPreferenceDb findByUserIdAndCode(Long userId, String code);

    List<UserPreferenceDb> findByUserId(Long userId);

    /**
     * The code is a LIKE pattern used as given, so the caller adds wildcards such as %.
     */
    List<UserPreferenceDb> findByUserIdAndCodeLike(Long userId, String code);

    List<UserPreferenceDb> findByCode(String code);

    /**
     * Same pattern rule, across all users.
     */
    List<UserPreferenceDb> findByCodeLike(String code);
}
