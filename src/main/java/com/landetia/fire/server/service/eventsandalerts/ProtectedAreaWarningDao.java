package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.eventsandalerts.ProtectedAreaWarning;
import com.landetia.jx.core.time.JxDateTime;

import java.util.List;

/**
 * DAO for protected area warning.
 */
public interface ProtectedAreaWarningDao {

    /**
     * Gets protected area warning by id.
     *
     * @param protectedAreaWarningId
     *            protected area warning id.
     * @return protected area warning with given id.
     */
    ProtectedAreaWarning getById(Long protectedAreaWarningId);

    /**
     * Gets all protected area warnings.
     *
     * @return all protected area warnings.
     */
    List<ProtectedAreaWarning> getAll();

    /**
     * Gets protected area warnings by protected area id.
     *
     * @param areaId
     *            protected area id.
     * @return protected area warnings by protected area id.
     */
    List<ProtectedAreaWarning> getAllWithAreaId(Long areaId);

    /**
     * Gets protected area warnings by warning id.
     *
     * @param warningId
     *            warning id.
     * @return protected area warnings by warning id.
     */
    List<ProtectedAreaWarning> getAllWithWarningId(String warningId);

    /**
     * Saves and creates protected area warning.
     *
     * @param protectedAreaWarning
     *            protected area warning
     * @return protected area warning id.
     */
    List<ProtectedAreaWarning> getAllWithWarningGroupId(String warningGroupId);

    Long create(ProtectedAreaWarning protectedAreaWarning);

    /**
     * Removes protected area warning with given id.
     *
     * @param protectedAreaWarningId
     *            protected area warning id.
     * @param removedBy
     *            who removes protected area warning.
     * @param removedTime
     *            when protected area warning is removed.
     */
    void invalidate(Long protectedAreaWarningId, String removedBy, JxDateTime removedTime);

    /**
     * Removes protected area warning with given warning id.
     *
     * @param warningId
     *            warning id.
     * @param removedBy
     *            who removes protected area warning.
     * @param removedTime
     *            when protected area warning is removed.
     */
    void invalidateAllWithWarningId(String warningId, String removedBy, JxDateTime removedTime);

    /**
     * Removes protected area warning with given protected area id.
     *
     * @param protectedAreaId
     *            protected area id.
     * @param removedBy
     *            who removes protected area warning.
     * @param removedTime
     *            when protected area warning is removed.
     */
    void invalidateAllWithWarningGroupId(String warningGroupId, String removedBy, JxDateTime removedTime);

    void invalidateAllWithAreaId(Long protectedAreaId, String removedBy, JxDateTime removedTime);

}
