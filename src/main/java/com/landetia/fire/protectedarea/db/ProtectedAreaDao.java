/*
 * Contract for storing and reading protected areas, where most operations take the caller's
 * Credentials to decide which rows are visible or may be changed. getById and getAllEnabled take
 * no Credentials, so nothing in their signatures limits which rows they see.
 */
package com.landetia.fire.protectedarea.db;

import com.landetia.fire.shared.dto.protectedarea.Credentials;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ProtectedAreaType;

import java.util.List;

public interface ProtectedAreaDao {

    ProtectedArea getById(Long id);

    /**
     * Saves the protected area
     */
    Long save(ProtectedArea protectedArea,Credentials credentials);

    /**
     * Gets all protected areas for given user
     */
    List<ProtectedArea> getAll(Credentials credentials);

    List<ProtectedArea> getAllEnabled();

    void update(ProtectedArea protectedArea, Credentials credentials);

    void remove(Long id, Credentials credentials);

    List<ProtectedArea> getByType(ProtectedAreaType protectedAreaType, Credentials credentials);

    List<ProtectedArea> getAllExcludeType(ProtectedAreaType protectedAreaType, Credentials credentials);

    List<ProtectedArea> getEnabled(Credentials credentials);

}
