/*
 * Declares the warning-group operations: lookups, removal, versioned updates, and linking groups
 * to protected areas together with the preconfigured products tied to those links.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.eventsandalerts.WarningGroup;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.List;

public interface WarningGroupService {

    WarningGroup getWarningGroupById(String warningGroupId);

    List<WarningGroup> getAllWarningGroups();

    List<WarningGroup> getAllWarningGroupsLinkedToArea(Long areaId);

    List<WarningGroup> getWarningGroupsWithWarningId(String warningId);

    void removeWarningGroupAndPreconfs(String warningGroupId);

    void removeWarningFromWarningGroups(String warningId);

    WarningGroup saveWarningGroup(WarningGroup warningGroup);

    /**
     * In WarningGroupServiceImpl an update replaces the group with a copy under a new id, so
     * callers must keep the returned group's id.
     */
    WarningGroup updateWarningGroup(WarningGroup warningGroup);

    WarningGroup updateWarningGroupAndPreconfs(WarningGroup warningGroup);

    void createPreconfsForWarningGroupsWithWarningId(String warningId);

    void protectedAreaCreated(ProtectedArea area);

    void protectedAreaUpdated(ProtectedArea area);

    Long attachWarningGroupToArea(String warningGroupId, Long protectedAreaId);

    List<Long> attachAllWarningGroupsToArea(ProtectedArea area);

    void detachWarningGroupFromArea(String warningGroupId, Long protectedAreaId);

    void detachAllWarningGroupsFromArea(Long protectedAreaId);

}
