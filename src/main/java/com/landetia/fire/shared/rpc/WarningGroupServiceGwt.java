/*
 * Synchronous GWT RPC contract for warning groups. It looks groups up by id, by linked protected
 * area or by contained warning id, saves and updates them, removes them, and attaches them to or
 * detaches them from protected areas. Several operations also handle preconfs along with the
 * groups. Two methods take a whole ProtectedArea so the server can respond to its creation or
 * update.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.shared.dto.eventsandalerts.WarningGroup;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.List;

/**
 * This path is relative to the module base URL, so it points one directory above it.
 */
@RemoteServiceRelativePath("../rpc/WarningGroupServiceGwt")
public interface WarningGroupServiceGwt extends RemoteService {
	WarningGroup getWarningGroupById(String warningGroupId);
	List<WarningGroup> getAllWarningGroups();
	List<WarningGroup> getAllWarningGroupsLinkedToArea(Long protectedAreaId);
	List<WarningGroup> getWarningGroupsWithWarningId(String warningId);
	void removeWarningGroupAndPreconfs(String warningGroupId);
	void removeWarningFromWarningGroups(String warningId);
	WarningGroup saveWarningGroup(WarningGroup warningGroup);
	WarningGroup updateWarningGroup(WarningGroup warningGroup);
	WarningGroup updateWarningGroupAndPreconfs(WarningGroup warningGroup);
	void createPreconfsForWarningGroupsWithWarningId(String warningId);
	void protectedAreaCreated(ProtectedArea protectedArea);
	void protectedAreaUpdated(ProtectedArea protectedArea);
	Long attachWarningGroupToArea(String wgEntityId, Long protectedAreaId);
	List<Long> attachAllWarningGroupsToArea(ProtectedArea protectedArea);
	void detachWarningGroupFromArea(String warningGroupEntityId, Long protectedAreaId);
	void detachAllWarningGroupsFromArea(Long protectedAreaId);
}
