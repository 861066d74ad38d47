/*
 * Thin transactional layer over RadarDao and CompositeMappingDao; each public call through the
 * Spring proxy runs in a wxTransactionManager transaction, which the MANDATORY mapping DAO
 * requires. Composite listing takes each composite id from RadarDao, loads the site and keeps only
 * composite sites with at least one member radar. A second filter then drops ids with temporary or
 * saved-view prefixes. Bulk replacement starts from that filtered list, so it only removes
 * composites that pass both filters.
 */
package com.landetia.fire.server.service.composite;

import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("compositeRadarConfigService")
@Transactional(transactionManager = "wxTransactionManager")
public class CompositeRadarConfigServiceImpl implements CompositeRadarConfigService {

    @Inject
    private RadarDao radarDao;

    @Inject
    private CompositeMappingDao compositeMappingDao;

    @Override
    public RadarSiteWithLocation getRadarById(String id) {
        return radarDao.getById(id);
    }

    @Override
    public List<CompositeRadarSite> getAllComposites() {
        final List<CompositeRadarSite> compositeRadars = new ArrayList<>();

        // getRadarById is a self-call, so it runs inside this method's transaction and does not
        // start its own.
        radarDao.getAllCompositeIds().forEach(id -> {
            RadarSiteWithLocation radar = getRadarById(id);
            if (validateComposite(radar)) {
                compositeRadars.add((CompositeRadarSite) radar);
            }
        });

        return compositeRadars;
    }

    @Override
    public List<CompositeRadarSite> getAllCompositesTempFiltered() {
        List<CompositeRadarSite> tempFiltered = new ArrayList<>();

        List<CompositeRadarSite> compositeRadars = getAllComposites();
        for (CompositeRadarSite composite : compositeRadars) {
            // Exact, case-sensitive prefix match: an id like temp_comp_id_1 or saved_view_id_1 is
            // dropped, and any other id is kept.
            if (!composite.getId().getValue().startsWith("temp_comp_id_")
                    && !composite.getId().getValue().startsWith("saved_view_id_")) {
                tempFiltered.add(composite);
            }
        }
        return tempFiltered;
    }

    @Override
    public void deleteRadar(String id) {
        radarDao.remove(id);
    }

    @Override
    public void saveRadar(RadarSiteWithLocation radar) {
        radarDao.createOrUpdate(radar);
    }

    @Override
    public void createRadar(RadarSiteWithLocation radar) {
        radarDao.create(radar);
    }

    @Override
    public void updateRadar(RadarSiteWithLocation radar) {
        radarDao.update(radar);
    }

    @Override
    public void removeRadarFromComposite(String compositeId, String radarId) {
        compositeMappingDao.deleteRadarFromComposite(compositeId, radarId);
    }

    @Override
    public void addRadarToComposite(String compositeId, String radarId) {
        compositeMappingDao.addRadarToComposite(compositeId, radarId);
    }

    @Override
    public void deleteAndSaveAllComposites(List<CompositeRadarSite> radarsToSave) {

        // Only non-empty composites that are not temporary or saved views are deleted, so the
        // others survive the replacement; deletes and creates share one transaction and roll back
        // together on a runtime exception.
        List<CompositeRadarSite> existingRadars = getAllCompositesTempFiltered();
        for (CompositeRadarSite radar : existingRadars) {
            deleteRadar(radar.getId().getValue());
        }

        for (CompositeRadarSite radar : radarsToSave) {
            createRadar(radar);
        }

    }

    @Override
    public boolean isComposite(String id) {
        // Null or empty ids return false without a DAO lookup; a missing site or a plain radar
        // site also gives false.
        if (id != null && !id.isEmpty()) {
            RadarSiteWithLocation maybeComposite = getRadarById(id);

            return ( maybeComposite != null && maybeComposite instanceof CompositeRadarSite);
        }

        return false;
    }

    /**
     * Check composite radar validity: a valid composite contains at least one radar.
     */
    private boolean validateComposite(RadarSiteWithLocation radar) {
        // A null radar fails the instanceof test and counts as invalid, as does a composite with
        // an empty radar list.
        if (radar instanceof CompositeRadarSite
                && ((CompositeRadarSite) radar).getRadars().size() > 0) {
            return true;
        }
        return false;
    }

}
