package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.shared.dto.SavedView;
import com.landetia.fire.shared.dto.preconfiguredproduct.SavedViewPreconfiguredProduct;

import java.util.List;

/**
 * This dao takes care of saved view specific operations for preconfigured products
 */
public interface SavedViewPreconfiguredProductDao {

    /**
     * Create new saved view specific {@link SavedViewPreconfiguredProduct product}
     *
     * @param preconfiguredProduct
     */
    void create(SavedViewPreconfiguredProduct preconfiguredProduct);

    /**
     * @param id
     * @return saved view specific {@link SavedViewPreconfiguredProduct product} by given id
     */
    SavedViewPreconfiguredProduct getById(String id);

    /**
     * Remove saved view specific {@link SavedViewPreconfiguredProduct product}
     *
     * @param preconfiguredProduct
     */
    void remove(SavedViewPreconfiguredProduct preconfiguredProduct);

    /**
     * @param savedView
     * @return All saved view specific {@link SavedViewPreconfiguredProduct products}
     */
    List<SavedViewPreconfiguredProduct> getAllForSavedView(SavedView savedView);
}
