package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.eventsandalerts.PrioritizedWarning;
import com.landetia.jx.core.time.JxDateTime;

import java.util.List;

/**
 * Retrieve and persist server warning priority records.
 */
public interface PrioritizedWarningDao
{
    /**
     * Retrieves Prioritized warnings for the given Warning Group.
     *
     * @param warningGroupId The warning group id.
     * @return The list of warnings for the warning group id.
     */
    List<PrioritizedWarning> getAllByWarningGroupId(String warningGroupId);

    /**
     * Removes (invalidates) Prioritized warnings for the given Warning Group.
     *
     * @param warningGroupId The warning group id.
     * @param removedBy The user who removed group.
     * @param removeTime The time at which the group was removed.
     */
    void invalidateAllByWarningGroupId(String warningGroupId, String removedBy, JxDateTime removeTime);

    /**
     * Saves Prioritized warning to database linked to given group.
     *
     * @param warningGroupId The warning group id.
     * @param prioritizedWarning The prioritized warning to be stored to database linked to given group.
     * @return The id of the saved prioritized warning.
     */
    String save(String warningGroupId, PrioritizedWarning prioritizedWarning);
}
