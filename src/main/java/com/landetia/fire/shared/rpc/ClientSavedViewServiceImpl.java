/*
 * Implements the saved-view client calls by passing each argument list unchanged to the GWT RPC
 * proxy created in the class's only field. Nothing is validated or cached, so null or empty names
 * reach the remote side as given, and each result returns later through the caller's callback.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.SavedView;

import java.util.List;

/**
 * Client proxy for calling _RemoteService_ classes.
 */
public final class ClientSavedViewServiceImpl implements ClientSavedViewService {

    /**
     * Created by GWT deferred binding when this object is constructed; every method uses this one
     * instance.
     */
    private final SavedViewServiceGwtAsync service =
            (SavedViewServiceGwtAsync) GWT.create(SavedViewServiceGwt.class);

    @Override
    public void getAllSavedViewsForCurrentUser(String username, AsyncCallback<List<SavedView>> asyncCallback) {
        service.getAllSavedViewsForCurrentUser(username, asyncCallback);
    }

    @Override
    public void save(String username, String savedViewName, String query, AsyncCallback<Void> asyncCallback) {
        // The query string is sent as is; this method neither parses nor checks it.
        service.save(username, savedViewName, query, asyncCallback);
    }

    @Override
    public void delete(String username, String savedViewName, AsyncCallback<Void> asyncCallback) {
        service.delete(username, savedViewName, asyncCallback);
    }

    @Override
    public void getAllByName(String name, AsyncCallback<List<SavedView>> asyncCallback) {
        service.getAllByName(name, asyncCallback);
    }

    @Override
    public void getId(String username, String name, AsyncCallback<Long> asyncCallback) {
        service.getId(username, name, asyncCallback);
    }

    @Override
    public void getByUserAndName(String userName, String name, AsyncCallback<SavedView> asyncCallback) {
        service.getByUserAndName(userName, name, asyncCallback);
    }
}
