package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.List;

/**
 * Client service proxy for calling _RemoteService_ classes.
 */
public interface ClientWarningService {

    void getById(String warningId, AsyncCallback<Warning> asyncCallback);

    void saveWarning(Warning warning, AsyncCallback<Warning> asyncCallback);

    /**
     * This is the companion to updateWarning below. Both take the whole Warning and hand the
     * Warning returned by the server to the callback.
     */
    void updateWarningAndPreconfs(Warning warning, AsyncCallback<Warning> asyncCallback);

    /**
     * Updates existing warning
     * @param warning containing new settings and values
     */
    void updateWarning(Warning warning, AsyncCallback<Warning> asyncCallback);

    /**
     * The warning is identified by its id string here, while the update methods send the whole
     * Warning object.
     */
    void removeWarningAndPreconfs(String warningId, AsyncCallback<Void> asyncCallback);

    void removeCriteriaAndPreconfs(String criteriaId, String warningId, AsyncCallback<Void> asyncCallback);

    void attachWarningToArea(String warningId, Long areaId, AsyncCallback<Long> asyncCallback);

    /**
     * This takes the whole ProtectedArea and yields a list of Long values, where
     * attachWarningToArea yields a single Long.
     */
    void attachAllWarningsToArea(ProtectedArea area,AsyncCallback<List<Long>> asyncCallback);

    void dettachWarningFromArea(String warningId, Long areaId, AsyncCallback<Void> asyncCallback);

    void detachAllWarningsFromArea(Long areaId, AsyncCallback<Void> asyncCallback);

    /**
     * protectedAreaUpdated and protectedAreaCreated take the area but return nothing, so the
     * callback signals only success or failure.
     */
    void protectedAreaUpdated(ProtectedArea area, AsyncCallback<Void> asyncCallback);

    void protectedAreaCreated(ProtectedArea area, AsyncCallback<Void> asyncCallback);

    /**
     * Get all warnings user can use
     *
     * @param username user name
     */
    void getAllWarningsUserCanUseByUsername(String username, AsyncCallback<List<Warning>> asyncCallback);

    /**
     * Get all warnings that currently logged in user can use himself
     */
    void getAllWarningsUserCanUse(AsyncCallback<List<Warning>> asyncCallback);

    /**
     * Get all warnings user owns
     *
     * @param username user name
     */
    void getAllWarningsUserOwnsByUsername(String username,  AsyncCallback<List<Warning>> asyncCallback);

    /**
     * Get all warnings that currently logged in user owns
     */
    void getAllWarningsUserOwns( AsyncCallback<List<Warning>> asyncCallback);

    /**
     * Return Warnings linked to the protected area id
     */
    void getAllWarningsLinkedToArea(Long protectedAreaId, AsyncCallback<List<Warning>> asyncCallback);
    
}
