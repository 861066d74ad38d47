/*
 * Declares the storage operations for alert-linked preconfigured products: lookup by product id,
 * listing by protected area warning id or by criteria id, plus create, remove, bulk removal by
 * criteria and update. The implementation in this package joins each product to its warning link
 * row.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;

import java.util.List;

public interface AlertPreconfiguredProductDao {

    /**
    *
    * @param id
    * @return PreconfiguredProduct
    */
    AlertPreconfiguredProduct getById(String id);

    /**
     *
     * @param areaWarningId
     * @return List of PreconfiguredProducts
     */
    List<AlertPreconfiguredProduct> getAllWithAreaWarningId(Long areaWarningId);

    /**
     *
     * @param criteriaId
     * @return List of PreconfiguredProducts
     */
    List<AlertPreconfiguredProduct> getAllWithCriteriaId(String criteriaId);

    void create(AlertPreconfiguredProduct preconfiguredProduct);

    void remove(AlertPreconfiguredProduct preconfiguredProduct);

    void removeAllWithCriteriaId(String criteriaId);

    void update(AlertPreconfiguredProduct preconfiguredProduct);
}
