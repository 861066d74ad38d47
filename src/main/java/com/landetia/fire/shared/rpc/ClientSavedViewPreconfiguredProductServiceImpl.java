/*
 * Sends saved-view preconfigured-product operations to the server through one GWT RPC proxy,
 * forwarding each argument and callback untouched. Create and remove report only completion,
 * through a Void callback, while getAllForSavedView delivers its list later to its callback.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.SavedView;
import com.landetia.fire.shared.dto.preconfiguredproduct.SavedViewPreconfiguredProduct;

import java.util.List;

/**
 * Client proxy for calling _RemoteService_ classes.
 */
public final class ClientSavedViewPreconfiguredProductServiceImpl implements ClientSavedViewPreconfiguredProductService {

    /**
     * Generated once by GWT deferred binding when the object is built, and shared by all three
     * methods.
     */
    private final SavedViewPreconfiguredProductServiceGwtAsync service =
            (SavedViewPreconfiguredProductServiceGwtAsync) GWT.create(SavedViewPreconfiguredProductServiceGwt.class);

    @Override
   public void createSavedViewPreconf(ProductImageKey imageKey, String username, String savedViewName, String moment, AsyncCallback<Void> asyncCallback) {
        service.createSavedViewPreconf(imageKey, username, savedViewName, moment, asyncCallback);
    }

    /**
     * Selects what to remove by user name and view name, not by a SavedView object as
     * getAllForSavedView does.
     */
    @Override
   public void removeSavedViewPreconfs(String userName, String viewName, AsyncCallback<Void> asyncCallback) {
        service.removeSavedViewPreconfs(userName, viewName, asyncCallback);
    }

    @Override
    public void getAllForSavedView(SavedView savedView, AsyncCallback<List<SavedViewPreconfiguredProduct>> asyncCallback) {
        service.getAllForSavedView(savedView,asyncCallback);
    }

}
