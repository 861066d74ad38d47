/*
 * Asynchronous counterpart of the warning-group RPC. Each method takes the synchronous arguments
 * plus a callback typed with the boxed return value, or Void where nothing is returned. Calls
 * return immediately, so code that needs one call to finish before another must start the second
 * from the first's onSuccess.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.eventsandalerts.WarningGroup;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.List;

public interface WarningGroupServiceGwtAsync {
	/**
	 * Keep the names and parameter order of WarningGroupServiceGwt here, with the callback last,
	 * or GWT rejects the pair when compiling.
	 */
	void getWarningGroupById(String warningGroupId, AsyncCallback<WarningGroup> callback);
	void getAllWarningGroups(AsyncCallback<List<WarningGroup>> callback);
	void getAllWarningGroupsLinkedToArea(Long protectedAreaId, AsyncCallback<List<WarningGroup>> callback);
	void getWarningGroupsWithWarningId(String warningId, AsyncCallback<List<WarningGroup>> callback);
	void removeWarningGroupAndPreconfs(String warningGroupId, AsyncCallback<Void> callback);
	void removeWarningFromWarningGroups(String warningId, AsyncCallback<Void> callback);
	void saveWarningGroup(WarningGroup warningGroup, AsyncCallback<WarningGroup> callback);
	void updateWarningGroup(WarningGroup warningGroup, AsyncCallback<WarningGroup> callback);
	void updateWarningGroupAndPreconfs(WarningGroup warningGroup, AsyncCallback<WarningGroup> callback);
	void createPreconfsForWarningGroupsWithWarningId(String warningId, AsyncCallback<Void> callback);
	void protectedAreaCreated(ProtectedArea protectedArea,AsyncCallback<Void> callback);
	void protectedAreaUpdated(ProtectedArea protectedArea,AsyncCallback<Void> callback);
	/**
	 * This parameter is named warningGroupEntityId, while the synchronous method uses wgEntityId;
	 * only the types and their order must match.
	 */
	void attachWarningGroupToArea(String warningGroupEntityId, Long protectedAreaId, AsyncCallback<Long> callback);
	/**
	 * The List<Long> mirrors the synchronous return type and reaches onSuccess unchanged.
	 */
	void attachAllWarningGroupsToArea(ProtectedArea protectedArea, AsyncCallback<List<Long>> callback);
	void detachWarningGroupFromArea(String warningGroupEntityId, Long protectedAreaId, AsyncCallback<Void> callback);
	void detachAllWarningGroupsFromArea(Long protectedAreaId, AsyncCallback<Void> callback);
}
