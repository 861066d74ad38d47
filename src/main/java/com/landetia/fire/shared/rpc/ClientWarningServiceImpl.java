/*
 * Sends warning operations, and the links between warnings and protected areas, to the server
 * through a single GWT RPC proxy, forwarding each argument and callback in the declared order. No
 * method checks its input or combines calls, so a null warning id or area id reaches the remote
 * side as given. Results come back through the supplied callback: a Warning for save and update, a
 * Long or a list of Longs for the attach calls, a list of warnings for the queries, and only
 * completion for removals, detaches and area notifications.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.List;

/**
 * Client proxy for calling _RemoteService_ classes.
 */
public final class ClientWarningServiceImpl implements ClientWarningService {

    /**
     * Created by GWT deferred binding when the object is built, and shared by every method below.
     */
    private final WarningServiceGwtAsync service =
            (WarningServiceGwtAsync) GWT.create(WarningServiceGwt.class);

    @Override
    public void getById(String warningId, AsyncCallback<Warning> asyncCallback) {
        service.getById(warningId,asyncCallback);
    }

    @Override
    public void saveWarning(Warning warning, AsyncCallback<Warning> asyncCallback) {
        service.saveWarning(warning,asyncCallback);
    }

    /**
     * This method and updateWarning reach two separate remote methods; both take and return a
     * Warning, so choosing between them is up to the caller.
     */
    @Override
    public void updateWarningAndPreconfs(Warning warning, AsyncCallback<Warning> asyncCallback) {
        service.updateWarningAndPreconfs(warning,asyncCallback);
    }

    @Override
    public void updateWarning(Warning warning, AsyncCallback<Warning> asyncCallback) {
        service.updateWarning(warning, asyncCallback);
    }

    @Override
    public void removeWarningAndPreconfs(String warningId, AsyncCallback<Void> asyncCallback) {
        service.removeWarningAndPreconfs(warningId,asyncCallback);
    }

    /**
     * Takes the criteria id first and the warning id second; both are Strings, so swapping them
     * still compiles.
     */
    @Override
    public void removeCriteriaAndPreconfs(String criteriaId, String warningId, AsyncCallback<Void> asyncCallback) {
        service.removeCriteriaAndPreconfs(criteriaId,warningId,asyncCallback);
    }

    @Override
    public void attachWarningToArea(String warningId, Long areaId, AsyncCallback<Long> asyncCallback) {
        service.attachWarningToArea(warningId,areaId,asyncCallback);
    }

    /**
     * Sends the whole ProtectedArea rather than its id, and expects a list of Longs in return.
     */
    @Override
    public void attachAllWarningsToArea(ProtectedArea area,AsyncCallback<List<Long>> asyncCallback) {
        service.attachAllWarningsToArea(area,asyncCallback);
    }

    /**
     * Detaches one warning by warning id and area id, whereas detachAllWarningsFromArea below
     * needs only the area id.
     */
    @Override
    public void dettachWarningFromArea(String warningId, Long areaId, AsyncCallback<Void> asyncCallback) {
        service.dettachWarningFromArea(warningId,areaId,asyncCallback);
    }

    @Override
    public void detachAllWarningsFromArea(Long areaId, AsyncCallback<Void> asyncCallback) {
        service.detachAllWarningsFromArea(areaId,asyncCallback);
    }

    /**
     * This method and protectedAreaCreated report only completion, so the caller learns of a
     * failure solely through onFailure.
     */
    @Override
    public void protectedAreaUpdated(ProtectedArea area, AsyncCallback<Void> asyncCallback) {
        service.protectedAreaUpdated(area,asyncCallback);
    }

    @Override
    public void protectedAreaCreated(ProtectedArea area, AsyncCallback<Void> asyncCallback) {
        service.protectedAreaCreated(area,asyncCallback);
    }

    @Override
    public void getAllWarningsUserCanUseByUsername(String username, AsyncCallback<List<Warning>> asyncCallback) {
        service.getAllWarningsUserCanUseByUsername(username,asyncCallback);
    }

    @Override
    public void getAllWarningsUserCanUse(AsyncCallback<List<Warning>> asyncCallback) {
        service.getAllWarningsUserCanUse(asyncCallback);
    }

    @Override
    public void getAllWarningsUserOwnsByUsername(String username,  AsyncCallback<List<Warning>> asyncCallback) {
        service.getAllWarningsUserOwnsByUsername(username, asyncCallback);
    }

    @Override
    public void getAllWarningsUserOwns(AsyncCallback<List<Warning>> asyncCallback) {
        service.getAllWarningsUserOwns(asyncCallback);
    }

    @Override
    public void getAllWarningsLinkedToArea(Long protectedAreaId, AsyncCallback<List<Warning>> asyncCallback) {
        service.getAllWarningsLinkedToArea(protectedAreaId,asyncCallback);
    }

}
