/*
 * Declares the asynchronous saved-view operations the client may call; every method returns void
 * and hands its result or failure to the AsyncCallback given as its last argument.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.SavedView;

import java.util.List;

/**
 * Client service proxy for calling _RemoteService_ classes.
 */
public interface ClientSavedViewService {

    void getAllSavedViewsForCurrentUser(String username, AsyncCallback<List<SavedView>> asyncCallback);

    /**
     * This method is for saving a UI view
     */
    void save(String username, String savedViewName, String query, AsyncCallback<Void> asyncCallback);

    void delete(String username, String savedViewName, AsyncCallback<Void> asyncCallback);

    void getAllByName(String name, AsyncCallback<List<SavedView>> asyncCallback);

    /**
     * The identifier arrives boxed as a Long in the callback, looked up by user name and view name
     * together.
     */
    void getId(String username, String name, AsyncCallback<Long> asyncCallback);

    void getByUserAndName(String userName, String name, AsyncCallback<SavedView> asyncCallback);

}
