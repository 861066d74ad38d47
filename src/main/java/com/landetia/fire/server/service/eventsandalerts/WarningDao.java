package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.jx.core.time.JxDateTime;

import java.util.List;

/**
 * Dao for Warning objects.
 */
public interface WarningDao {

    /**
     * Gets warning with given id.
     *
     * @param warningId
     *            warning id to get the warning with.
     * @return warning with given id.
     */
    Warning getById(String warningId);

    /**
     * Saves and creates a new warning.
     *
     * @param warning
     *            warning to save.
     * @return warning id.
     */
    String save(Warning warning);

    /**
     * Invalidates warning with given id.
     *
     * @param warningId
     *            warning id.
     * @param removedBy
     *            who invalidates the warning.
     * @param removedTime
     *            when is the warning invalidated.
     */
    void invalidate(String warningId, String removedBy, JxDateTime removedTime);

    /**
     * Gets all warnings for given user.
     *
     * @param userId
     *            user id to get warnings with.
     * @return all warnings for user.
     */
    List<Warning> getAllWarningsForUser(String userId);

    /**
     * Gets all warnings linked to given protected area.
     *
     * @param areaId
     *            protected area id.
     * @return all warnings for protected area.
     */
    List<Warning> getAllWarningsLinkedToArea(Long areaId);

}
