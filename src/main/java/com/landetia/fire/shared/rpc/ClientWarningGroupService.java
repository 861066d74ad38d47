package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.eventsandalerts.WarningGroup;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.List;

/**
 * Callback-based client view of the warning group RPC service. Every method returns immediately,
 * and results or failures arrive only through the callback. Area ids are boxed Long values and the
 * implementation passes them on unchecked, so a null id reaches the server as it is. Each call is
 * an independent asynchronous request. Steps that depend on each other, such as saving a group and
 * then attaching it to an area, must be chained through the callbacks, because the calls may
 * complete in any order.
 */
public interface ClientWarningGroupService {

	/**
	 * Returns warning group that has matching id
	 * @param warningGroupId id for warning group to get
	 * @param asyncCallback warning group with given id
	 */
	void getWarningGroupById(String warningGroupId, AsyncCallback<WarningGroup> asyncCallback);

	/**
	 * Returns all existing warning groups.
	 * @param asyncCallback of all warning groups
	 */
	void getAllWarningGroups(AsyncCallback<List<WarningGroup>> asyncCallback);

	/**
	 * Returns all warning groups that are associated with specified protected
	 * area
	 * @param areaId ID of protected area
	 * @param callback for result of all warning groups linked to specific protected area
	 */
	void getAllWarningGroupsLinkedToArea(Long areaId, AsyncCallback<List<WarningGroup>> callback);

	/**
	 * Returns all existing warning groups which include given warning
	 * @param warningId id for warning to get
	 * @param asyncCallback with list of warning groups
	 */
	void getWarningGroupsWithWarningId(String warningId, AsyncCallback<List<WarningGroup>> asyncCallback);

	/**
	 * Stores given warning group.
	 * @param groupToSave group to save
	 * @param asyncCallback with saved warning group
	 */
	void saveWarningGroup(WarningGroup groupToSave, AsyncCallback<WarningGroup> asyncCallback);

	/**
	 * Updates warning group.
	 * @param updatedGroup group to update
	 * @param asyncCallback with updated warning group
	 */
	void updateWarningGroup(WarningGroup updatedGroup, AsyncCallback<WarningGroup> asyncCallback);

	/**
	 * Updates warning group along with preconfigurations.
	 * @param updatedGroup group to update
	 * @param asyncCallback with updated warning group
	 */
	void updateWarningGroupAndPreconfs(WarningGroup updatedGroup, AsyncCallback<WarningGroup> asyncCallback);

	/**
	 * Creates preconfigurations for all warning groups that contain given warning
	 * @param warningId id for warning to create preconfigurations
	 * @param callback after creating
	 */
	void createPreconfsForWarningGroupsWithWarningId(String warningId, AsyncCallback<Void> callback);

	/**
	 * Creates all preconfiguration for given protected area after it is created
	 * @param area the protected area
	 * @param callback after preconfs are created
	 */
	void protectedAreaCreated(ProtectedArea area, AsyncCallback<Void> callback);

	/**
	 * Create/update all preconfiguration for given protected area after it is updated
	 * @param area the protected area
	 * @param callback after preconfs are created/updated
	 */
	void protectedAreaUpdated(ProtectedArea area, AsyncCallback<Void> callback);

	/**
	 * Attaches given warning group into given protected area
	 * @param groupId to attach
	 * @param areaId to attach
	 * @param asyncCallback after preconfigurations are created
	 */
	void attachWarningGroupToArea(String groupId, Long areaId, AsyncCallback<Long> asyncCallback);

	/**
	 * Attaches all warning groups into given protected area
	 * @param protectedArea to attach
	 * @param asyncCallback after preconfigurations are created
	 */
	void attachAllWarningGroupsToArea(ProtectedArea protectedArea, AsyncCallback<List<Long>> asyncCallback);

	/**
	 * Removes preconfiguration of the warning group
	 * @param warningId id of the warning group to detach
	 * @param protectedAreaId of protected area to detach
	 * @param asyncCallback after detaching
	 */
	void detachWarningGroupFromArea(String warningId, Long protectedAreaId, AsyncCallback<Void> asyncCallback);

	/**
	 * Removes preconfigurations of all warnings from protected area
	 * @param protectedAreaId of protected area to detach
	 * @param callback after detaching
	 */
	void detachAllWarningGroupsFromArea(Long protectedAreaId, AsyncCallback<Void> callback);

    /**
     * Removes warning from groups containing it and removes empty groups and preconfigs
     * @param warningId id of the warning to remove
     * @param callback after removing
     */
    void removeWarningFromWarningGroups(String warningId, AsyncCallback<Void> callback);

    /**
     * Removes warning group along with its preconfigurations
     * @param warningGroupId id of the warning group to remove
     * @param callback after removing
     */
    void removeWarningGroupAndPreconfs(String warningGroupId, AsyncCallback<Void> callback);

}
