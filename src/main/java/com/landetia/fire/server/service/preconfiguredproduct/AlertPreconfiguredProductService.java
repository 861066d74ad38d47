package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.datamanager.rest.dto.DMRestVolumeConfiguration;
import com.landetia.fire.shared.dto.PregenProductSelection;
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

    /** A live volume configuration arrived: products are refreshed when its source and task are new. */
    void newLiveRadarData(DMRestVolumeConfiguration volumeConfiguration);

    /** A pregenerated product configuration arrived: products are refreshed when the selection is new. */
    void newPregenRadarData(PregenProductSelection productSelection);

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
