package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Entry point for building, removing and reading the preconfigured products of protected area
 * warnings.
 */
public interface AlertPreconfiguredProductService {

    void createPreconfsForProtAreaWarn(Long protectedAreaWarningId);

    /**
     * Same as createPreconfsForProtAreaWarn, but returns a Future for tracking completion.
     */
    Future<Boolean> createPreconfsForProtAreaWarnAsync(Long protectedAreaWarningId);

    void refreshPreconfiguredProducts();

    void removePreconfiguredProductsByProtectedAreaWarning(Long protectedAreaWarningId);

    void removePreconfiguredProductsByCriteria(String criteriaId);

    void removePreconfiguredProductsByArea(Long protectedAreaId);

    /**
     * Replaces the products of every warning that belongs to the given area.
     */
    void protectedAreaUpdated(Long protectedAreaId);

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
}
