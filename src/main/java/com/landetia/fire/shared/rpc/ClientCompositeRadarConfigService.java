/*
 * Client-side contract for reading and changing radar sites and the composites that group them.
 * Every call is asynchronous and reports through its AsyncCallback, and Void callbacks signal only
 * success or failure.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;

import java.util.List;

public interface ClientCompositeRadarConfigService
{
    void getRadarById(String id, AsyncCallback<RadarSiteWithLocation> asyncCallback);

    void getAllComposites(AsyncCallback<List<CompositeRadarSite>> asyncCallback);

    void getAllCompositesTempFiltered(AsyncCallback<List<CompositeRadarSite>> asyncCallback);

    void deleteRadar(String id, AsyncCallback<Void> asyncCallback);

    void createRadar(RadarSiteWithLocation radar, AsyncCallback<Void> asyncCallback);

    void updateRadar(RadarSiteWithLocation radar, AsyncCallback<Void> asyncCallback);

    void saveRadar(RadarSiteWithLocation radar, AsyncCallback<Void> asyncCallback);

    /** Saves the composite of a saved view (its id starts with "saved_view_id_"). */
    void saveSavedViewComposite(RadarSiteWithLocation radar, AsyncCallback<Void> asyncCallback);

    /**
     * Both membership calls identify the composite and the radar by their string ids.
     */
    void removeRadarFromComposite(String compositeId, String radarId, AsyncCallback<Void> asyncCallback);

    void addRadarToComposite(String compositeId, String radarId, AsyncCallback<Void> asyncCallback);

    void deleteAndSaveAllComposites(List<CompositeRadarSite> radarsToSave, AsyncCallback<Void> asyncCallback);

    void isComposite(String id, AsyncCallback<Boolean> asyncCallback);
}
