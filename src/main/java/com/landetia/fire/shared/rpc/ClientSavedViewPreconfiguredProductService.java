package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.SavedView;
import com.landetia.fire.shared.dto.preconfiguredproduct.SavedViewPreconfiguredProduct;

import java.util.List;

/**
 *  Just a wrapper for service SavedViewPreconfiguredProductService.
 *
 *  These are the directly usable client methods, the implementations that just pass the call to the server side.
 *
 */
public interface ClientSavedViewPreconfiguredProductService {

    /**
     * Saves new SavedViewPreconfiguredProduct
     */
    void createSavedViewPreconf(ProductImageKey imageKey, String username, String savedViewName, String moment, AsyncCallback<Void> asyncCallback);

    /**
     * Removes existing SavedViewPreconfs by their savedview
     */
    void removeSavedViewPreconfs(String userName, String viewName, AsyncCallback<Void> asyncCallback);

    /**
     * Unlike the two methods above, this looks up by a SavedView object rather than by user name
     * and view name strings. Results arrive through the callback.
     */
    void getAllForSavedView(SavedView savedView, AsyncCallback<List<SavedViewPreconfiguredProduct>> asyncCallback);

}
