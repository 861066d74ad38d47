package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.SavedView;
import com.landetia.fire.shared.dto.preconfiguredproduct.SavedViewPreconfiguredProduct;

import java.util.List;

/**
 * Saved view specific preconfigured product service.
 */
public interface SavedViewPreconfiguredProductService {

    /**
     * Create and save new saved view specific preconfigured product based on parameters.
     *
     * @param productImageKey
     * @param username
     * @param savedViewName
     * @param productName
     */
    void createSavedViewPreconf(ProductImageKey productImageKey, String username, String savedViewName, String productName);

    /**
     * Deletes all saved view specific preconfigured products from the given saved view.
     *
     * @param username
     * @param savedViewName
     */
    void removeSavedViewPreconfs(String username, String savedViewName);

    /**
     * Return all saved view specific preconfigured product attached to the given saved view.
     *
     * @param savedView
     */
    List<SavedViewPreconfiguredProduct> getAllForSavedView(SavedView savedView);

}
