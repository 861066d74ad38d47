/*
 * Coordinates the preconfigured products of protected area warnings. It rebuilds them for every
 * warning on a fixed schedule or when new radar data is first seen, and removes them by warning,
 * criteria or area. Creation is handed to the persister, either blocking or as a Future, while
 * reads and removals go to the alert product DAO. Removal methods run the validator's permission
 * check first. An area update removes that area's products before starting creation again for each
 * of its warnings.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.server.service.eventsandalerts.ProtectedAreaWarningDao;
import com.landetia.fire.server.service.eventsandalerts.check.AlertCheckManager;
import com.landetia.fire.datamanager.rest.dto.DMRestVolumeConfiguration;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.eventsandalerts.ProtectedAreaWarning;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("alertPreconfiguredProductService")
@Transactional(transactionManager = "wxTransactionManager", propagation = Propagation.REQUIRED)
public class AlertPreconfiguredProductServiceImpl implements AlertPreconfiguredProductService {

    private static final Logger LOGGER = LoggerFactory.getLogger(AlertPreconfiguredProductServiceImpl.class);

    @Inject
    private AlertPreconfiguredProductDao alertPreconfiguredProductDao;

    @Inject
    private ProtectedAreaWarningDao protectedAreaWarningDao;

    @Inject
    private PreconfiguredProductValidator preconfiguredProductValidator;

    @Inject
    private AlertPreconfiguredProductPersister alertPreconfiguredProductPersister;

    @Inject
    @Lazy
    private AlertCheckManager alertCheckManager;

    /** Live source/task names and pregenerated selections seen so far. */
    private final Set<Object> knownRadarData = ConcurrentHashMap.newKeySet();

    /**
     * This runs once in an hour.
     */
    @Override
    @Scheduled(fixedDelayString = "3600000", initialDelayString = "60000")
    public void refreshPreconfiguredProducts() {
        // The fixed delay of 3600000 ms is 60 minutes, counted from the end of one run to the
        // start of the next; the first run comes 60000 ms, one minute, after startup.
        LOGGER.info("Refreshing Preconfigured Products");
        List<ProtectedAreaWarning> protectedAreaWarnings = protectedAreaWarningDao.getAll();
        // With no warnings the method returns before the closing log line, so "refreshed" is only
        // logged when at least one warning was processed.
        if (protectedAreaWarnings == null || protectedAreaWarnings.isEmpty()) {
            return;
        }

        // Warnings are handled one after another through the create that returns no Future.
        protectedAreaWarnings.forEach(paw -> {
            createPreconfsForProtAreaWarn(paw.getId());
        });

        LOGGER.info("Preconfigured Products refreshed");
    }

    @Override
    public void newLiveRadarData(DMRestVolumeConfiguration volumeConfiguration) {
        // add returns true only for a key not yet in the set, so only the first sighting
        // refreshes: for source s1 and name t1 the key is "s1/t1", and a second arrival of that
        // pair does nothing. The concurrent key set lets only one of two simultaneous callers win.
        if (volumeConfiguration != null
                && knownRadarData.add(volumeConfiguration.getSourceId() + "/" + volumeConfiguration.getName())) {
            refreshPreconfiguredProducts();
        }
    }

    @Override
    public void newPregenRadarData(PregenProductSelection productSelection) {
        // The selection object itself is the key, so repeats are detected by its own equals and
        // hashCode.
        if (productSelection != null && knownRadarData.add(productSelection)) {
            refreshPreconfiguredProducts();
        }
    }

    @Override
    @Transactional(transactionManager = "wxTransactionManager", propagation = Propagation.REQUIRED)
    public void createPreconfsForProtAreaWarn(Long protectedAreaWarningId) {
        // The explicit REQUIRED setting matches the class level: this call joins an open
        // transaction or starts one.
        alertPreconfiguredProductPersister.createPreconfsForPaw(protectedAreaWarningId);
    }

    @Override
    @Transactional(transactionManager = "wxTransactionManager", propagation = Propagation.REQUIRED)
    public Future<Boolean> createPreconfsForProtAreaWarnAsync(Long protectedAreaWarningId) {
        return alertPreconfiguredProductPersister.createPreconfsForPawAsync(protectedAreaWarningId);
    }

    @Override
    public void removePreconfiguredProductsByProtectedAreaWarning(Long protectedAreaWarningId) {

        preconfiguredProductValidator.validatePermissions();

        if (protectedAreaWarningId == null) {
            throw new PreconfiguredProductException("Protected Area Warning id cannot be null");
        }
        // The alert check drops the link's conditions, as the persister has it load them once created.
        alertCheckManager.criteriaRemovedFromArea(protectedAreaWarningId);

        // The alert check manager has already been told before this lookup, so it is notified even
        // when the warning no longer exists and nothing else happens.
        ProtectedAreaWarning protectedAreaWarning = protectedAreaWarningDao.getById(protectedAreaWarningId);

        if (protectedAreaWarning == null) {
            return;
        }

        List<AlertPreconfiguredProduct> precProducts = alertPreconfiguredProductDao.getAllWithAreaWarningId(protectedAreaWarningId);

        if (precProducts == null || precProducts.isEmpty()) {
            return;
        }

        precProducts.forEach(product -> alertPreconfiguredProductDao.remove(product));
    }

    @Override
    public void removePreconfiguredProductsByCriteria(String criteriaId) {

        preconfiguredProductValidator.validatePermissions();

        if (criteriaId == null) {
            throw new PreconfiguredProductException("Criteria id cannot be null");
        }

        // Unlike removal by warning, this is one bulk DELETE in the DAO and does not notify the
        // alert check manager.
        alertPreconfiguredProductDao.removeAllWithCriteriaId(criteriaId);
    }

    @Override
    public void removePreconfiguredProductsByArea(Long protectedAreaId) {

        preconfiguredProductValidator.validatePermissions();

        if (protectedAreaId == null) {
            throw new PreconfiguredProductException("Protected area id cannot be null");
        }

        // Products are gathered per warning of the area; the DAO in this package returns an empty
        // list rather than null, so the inner forEach meets no null.
        List<ProtectedAreaWarning> protectedAreaWarnings = protectedAreaWarningDao.getAllWithAreaId(protectedAreaId);
        if (protectedAreaWarnings == null || protectedAreaWarnings.isEmpty()) {
            return;
        }
        protectedAreaWarnings.forEach(paw -> {
            List<AlertPreconfiguredProduct> preconfProds = alertPreconfiguredProductDao.getAllWithAreaWarningId(paw.getId());
            preconfProds.forEach(prod -> alertPreconfiguredProductDao.remove(prod));
        });
    }

    /**
     * Protected area has updated, calculate and save new preconfigured products
     * @param protectedAreaId
     */
    @Override
    public void protectedAreaUpdated(Long protectedAreaId) {
        preconfiguredProductValidator.validatePermissions();

        if (protectedAreaId == null) {
            throw new PreconfiguredProductException("Protected area id cannot be null");
        }

        // Called through this, so permissions are validated a second time inside; removal finishes
        // before any creation starts.
        removePreconfiguredProductsByArea(protectedAreaId);

        List<ProtectedAreaWarning> protectedAreaWarnings = protectedAreaWarningDao.getAllWithAreaId(protectedAreaId);
        if (protectedAreaWarnings == null || protectedAreaWarnings.isEmpty()) {
            return;
        }
        protectedAreaWarnings.forEach(paw -> {
            // The returned Future is dropped, so this method neither waits for creation nor sees
            // its outcome.
            createPreconfsForProtAreaWarnAsync(paw.getId());
        });
    }

    /**
    *
    * @param id
    * @return PreconfiguredProduct
    */
    @Override
    public AlertPreconfiguredProduct getById(String id) {
        // Plain pass-through; the DAO throws for a null id.
        return alertPreconfiguredProductDao.getById(id);
    }

    /**
     *
     * @param areaWarningId
     * @return List of PreconfiguredProducts
     */
    @Override
    public List<AlertPreconfiguredProduct> getAllWithAreaWarningId(Long areaWarningId) {
        return alertPreconfiguredProductDao.getAllWithAreaWarningId(areaWarningId);
    }

    /**
     *
     * @param criteriaId
     * @return List of PreconfiguredProducts
     */
    @Override
    public List<AlertPreconfiguredProduct> getAllWithCriteriaId(String criteriaId) {
        return alertPreconfiguredProductDao.getAllWithCriteriaId(criteriaId);
    }
}
