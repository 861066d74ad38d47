/*
 * Synchronous GWT RPC contract for managing radar sites and their membership in composites.
 * Individual radars are created, updated, saved or deleted by id, and are attached to or detached
 * from a composite named by a string. deleteAndSaveAllComposites instead takes the whole composite
 * list in one request.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;

import java.util.List;

@RemoteServiceRelativePath("../rpc/CompositeRadarConfigServiceGwt")
public interface CompositeRadarConfigServiceGwt extends RemoteService  {

    RadarSiteWithLocation getRadarById(String radarId);

    List<CompositeRadarSite> getAllComposites();
    List<CompositeRadarSite> getAllCompositesTempFiltered();

    void deleteRadar(String id);

    void createRadar(RadarSiteWithLocation radar);

    void updateRadar(RadarSiteWithLocation radar);

    void saveRadar(RadarSiteWithLocation radar);

    void removeRadarFromComposite(String radarId, String composite);

    void addRadarToComposite(String radarId, String composite);

    /** Save all composite changes, saves, deletes, radar additions and removals usin a single call
     */
    void deleteAndSaveAllComposites(List<CompositeRadarSite> radarConfig);

    /**
     * The primitive boolean result appears in the async twin as a Boolean callback.
     */
    boolean isComposite(String radarId);
}
