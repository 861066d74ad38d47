/*
 * Declares the service for reading and changing radar sites and composites: lookup by id, listing
 * of valid composites with or without temporary ones, create, update, save and delete, membership
 * edits, a composite check, and bulk replacement of stored composites.
 */
package com.landetia.fire.server.service.composite;

import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;

import java.util.List;

public interface CompositeRadarConfigService {
    RadarSiteWithLocation getRadarById(String id);

    List<CompositeRadarSite> getAllComposites();

    List<CompositeRadarSite> getAllCompositesTempFiltered();

    void deleteRadar(String id);

    void createRadar(RadarSiteWithLocation radar);

    void updateRadar(RadarSiteWithLocation radar);

    void saveRadar(RadarSiteWithLocation radar);

    void removeRadarFromComposite(String compositeId, String radarId);

    void addRadarToComposite(String compositeId, String radarId);

    void deleteAndSaveAllComposites(List<CompositeRadarSite> radars);

    boolean isComposite(String id);
}
