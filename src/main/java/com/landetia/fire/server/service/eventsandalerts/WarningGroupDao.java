package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.eventsandalerts.WarningGroup;
import com.landetia.jx.core.time.JxDateTime;

import java.util.List;

/**
 * Retrieve, update and persist server warning group records.
 */
public interface WarningGroupDao
{
    /**
     * Retrieves a warning group.
     *
     * @param groupId The group to search for.
     * @return The warning group, or null if it doesn't exist.
     */
    WarningGroup getById(String groupId);

    /**
     * Retrieves all valid warning groups.
     * 
     * @return All valid warning groups.
     */
    List<WarningGroup> getAll();

    /**
     * Retrieves all warning groups linked to a protected area.
     *
     * @param areaId The protected area to fetch warning groups for.
     * @return The warning groups linked to the protected area.
     */
    List<WarningGroup> getAllLinkedToArea(Long areaId);

    /**
     * Removes (invalidates) a warning group.
     *
     * @param groupId The id of the group to remove.
     * @param removedBy The user who removed the group.
     * @param removedTime The time at which the group was removed.
     */
    void invalidateById(String groupId, String removedBy, JxDateTime removedTime);

    /**
     * Saves a warning group to the database.
     *
     * @param warningGroup The warning group to save.
     * @return The id of the warning group that was saved.
     */
    String save(WarningGroup warningGroup);
}
