/*
 * Sends warning group queries, edits and attach or detach operations on protected areas to the
 * WarningGroupServiceGwt RPC proxy without changing any argument. Each call returns at once and
 * the outcome arrives later through the callback, so two calls issued back to back, such as an
 * update followed by a query, are not guaranteed to complete in that order.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.eventsandalerts.WarningGroup;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.List;

public final class ClientWarningGroupServiceImpl implements ClientWarningGroupService {

	/**
	 * Proxy generated by GWT from WarningGroupServiceGwt, created once when this object is
	 * constructed.
	 */
	private final WarningGroupServiceGwtAsync service = GWT.create(WarningGroupServiceGwt.class);

	@Override
	public void getWarningGroupById(String warningGroupId, AsyncCallback<WarningGroup> asyncCallback) {
		service.getWarningGroupById(warningGroupId, asyncCallback);
	}

	@Override
	public void getAllWarningGroups(AsyncCallback<List<WarningGroup>> asyncCallback) {
		service.getAllWarningGroups(asyncCallback);
	}

	@Override
	public void getAllWarningGroupsLinkedToArea(Long areaId, AsyncCallback<List<WarningGroup>> asyncCallback) {
		// The area id is a boxed Long, so a null id is forwarded unchanged.
		service.getAllWarningGroupsLinkedToArea(areaId, asyncCallback);
	}

	@Override
	public void getWarningGroupsWithWarningId(String warningId, AsyncCallback<List<WarningGroup>> asyncCallback) {
		service.getWarningGroupsWithWarningId(warningId, asyncCallback);
	}

    @Override
    public void removeWarningFromWarningGroups(String warningId, AsyncCallback<Void> callback) {
        // Forwarded as is; any removal of emptied groups and preconfigurations described by the
        // interface happens behind the proxy, not here.
        service.removeWarningFromWarningGroups(warningId, callback);
    }

    @Override
    public void removeWarningGroupAndPreconfs(String warningGroupId, AsyncCallback<Void> callback) {
        service.removeWarningGroupAndPreconfs(warningGroupId, callback);
    }

	@Override
	public void saveWarningGroup(WarningGroup groupToSave, AsyncCallback<WarningGroup> asyncCallback) {
		service.saveWarningGroup(groupToSave, asyncCallback);
	}

	@Override
	public void updateWarningGroup(WarningGroup updatedGroup, AsyncCallback<WarningGroup> asyncCallback) {
		service.updateWarningGroup(updatedGroup, asyncCallback);
	}

	@Override
	public void updateWarningGroupAndPreconfs(WarningGroup updatedGroup, AsyncCallback<WarningGroup> asyncCallback) {
		// Unlike updateWarningGroup, the interface documents this variant as also updating
		// preconfigurations; both reach the proxy the same way.
		service.updateWarningGroupAndPreconfs(updatedGroup, asyncCallback);
	}

	@Override
	public void createPreconfsForWarningGroupsWithWarningId(String warningId, AsyncCallback<Void> callback) {
		service.createPreconfsForWarningGroupsWithWarningId(warningId, callback);
	}

	@Override
	public void protectedAreaCreated(ProtectedArea area, AsyncCallback<Void> callback) {
		service.protectedAreaCreated(area, callback);
	}

	@Override
	public void protectedAreaUpdated(ProtectedArea area, AsyncCallback<Void> callback) {
		service.protectedAreaUpdated(area, callback);
	}

	@Override
	public void attachWarningGroupToArea(String groupId, Long areaId, AsyncCallback<Long> callback) {
		// The callback receives a Long from the server; this class neither reads nor checks it.
		service.attachWarningGroupToArea(groupId, areaId, callback);
	}

	@Override
	public void attachAllWarningGroupsToArea(ProtectedArea protectedArea, AsyncCallback<List<Long>> callback) {
		// The whole ProtectedArea object is serialized and sent, not just its id as in
		// attachWarningGroupToArea.
		service.attachAllWarningGroupsToArea(protectedArea, callback);
	}

	@Override
	public void detachWarningGroupFromArea(String warningId, Long protectedAreaId, AsyncCallback<Void> callback) {
		service.detachWarningGroupFromArea(warningId, protectedAreaId, callback);
	}

	@Override
	public void detachAllWarningGroupsFromArea(Long protectedAreaId, AsyncCallback<Void> callback) {
		service.detachAllWarningGroupsFromArea(protectedAreaId, callback);
	}
}
