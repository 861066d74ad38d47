/*
 * Serves stored site configurations and turns the enabled ones into product selections, mapping
 * each configured site to a source id through the matching service. The selection lookup maps the
 * requested id through that same service before searching the converted list, so both sides are
 * compared in the same form.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.mvf.database.MvfSiteConfigurationDao;
import com.landetia.fire.mvf.shared.MvfSiteConfiguration;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.SourceId;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

@Service("productConfigurationService")
public class ProductConfigurationServiceImpl implements ProductConfigurationService {

    @Inject
    private MvfSiteConfigurationDao siteConfigurationDao;
    
    @Inject
    private SourceIdMatchingService sourceIdMatchingService;
    
    @Override
    public List<PregenProductSelection> getEnabledMvfProductSelections() {
        // Loads every configuration and keeps only those whose enabled flag is true, so disabled
        // sites never reach the conversion step.
        List<MvfSiteConfiguration> enabledConfigs = 
            siteConfigurationDao.getAll().stream().filter(c -> c.isEnabled()).collect(Collectors.toList());
        return convertToPregenProductSelections(enabledConfigs);
    }
    
    @Override
    public List<MvfSiteConfiguration> getAllMvfSiteConfigurations() {
        // Unlike the selection getters, this returns disabled configurations too.
        return siteConfigurationDao.getAll();
    }
    
    @Override
    public PregenProductSelection getMvfProductSelection(SourceId sourceId) {
        // Mapped with the same service used during conversion, so a requested id and a stored site
        // that map to the same id compare equal.
        SourceId id = sourceIdMatchingService.getSourceId(sourceId);
        // The enabled list is rebuilt on every call and the first match in DAO order wins; when no
        // enabled configuration maps to the id, null is returned.
        Optional<PregenProductSelection> first = 
            getEnabledMvfProductSelections().stream().filter(
                s -> s.getSourceId().equals(id)).findFirst();
        if (first.isPresent()) {
            return first.get();
        }
        return null;
    }
    

    @Override
    public void replaceConfigurations(List<MvfSiteConfiguration> configurations) {
        siteConfigurationDao.replace(configurations);
    }
    
    
    private List<PregenProductSelection> convertToPregenProductSelections(List<MvfSiteConfiguration> enabledConfigs) {
        List<PregenProductSelection> result = new ArrayList<>();
        for (MvfSiteConfiguration config : enabledConfigs) {
            // The raw site string is wrapped as a SourceId and then mapped, so each selection
            // carries the matched id where the matching service finds one.
            SourceId sourceId = sourceIdMatchingService.getSourceId(new SourceId(config.getSite()));
            result.add(new PregenProductSelection(sourceId, config.getProductType(), config.getProductName()));
        }
        return result;
    }
}
