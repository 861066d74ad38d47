/*
 * Implements the composite radar client contract by forwarding each call to a GWT RPC proxy for
 * CompositeRadarConfigServiceGwt, with arguments and callback unchanged. Only one method breaks
 * the one-to-one mapping: saveSavedViewComposite calls the proxy's saveRadar.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;

import java.util.List;

public final class ClientCompositeRadarConfigServiceImpl implements ClientCompositeRadarConfigService
{
    /**
     * The proxy is created per instance through GWT.create, and the cast throws ClassCastException
     * if the bound class does not implement CompositeRadarConfigServiceGwtAsync.
     */
    private final CompositeRadarConfigServiceGwtAsync service = (CompositeRadarConfigServiceGwtAsync) GWT
            .create(CompositeRadarConfigServiceGwt.class);

    @Override
    public void getRadarById(String radarId, AsyncCallback<RadarSiteWithLocation> asyncCallback)
    {
        service.getRadarById(radarId, asyncCallback);
    }

    @Override
    public void getAllComposites(AsyncCallback<List<CompositeRadarSite>> asyncCallback)
    {
        service.getAllComposites(asyncCallback);
    }

    @Override
    public void getAllCompositesTempFiltered(AsyncCallback<List<CompositeRadarSite>> asyncCallback)
    {
        service.getAllCompositesTempFiltered(asyncCallback);
    }

    @Override
    public void deleteRadar(String id, AsyncCallback<Void> asyncCallback)
    {
        service.deleteRadar(id, asyncCallback);
    }

    @Override
    public void createRadar(RadarSiteWithLocation radar, AsyncCallback<Void> asyncCallback)
    {
        service.createRadar(radar, asyncCallback);
    }

    @Override
    public void updateRadar(RadarSiteWithLocation radar, AsyncCallback<Void> asyncCallback)
    {
        service.updateRadar(radar, asyncCallback);
    }

    @Override
    public void saveRadar(RadarSiteWithLocation radar, AsyncCallback<Void> asyncCallback)
    {
        service.saveRadar(radar, asyncCallback);
    }

    @Override
    public void saveSavedViewComposite(RadarSiteWithLocation radar, AsyncCallback<Void> asyncCallback)
    {
        // Calls the same remote saveRadar as saveRadar above, so saved-view composites and other
        // radars reach one server method.
        service.saveRadar(radar, asyncCallback);
    }

    @Override
    public void removeRadarFromComposite(String compositeId, String radarId, AsyncCallback<Void> asyncCallback)
    {
        service.removeRadarFromComposite(compositeId, radarId, asyncCallback);
    }

    @Override
    public void addRadarToComposite(String compositeId, String radarId, AsyncCallback<Void> asyncCallback)
    {
        service.addRadarToComposite(compositeId, radarId, asyncCallback);
    }

    @Override
    public void deleteAndSaveAllComposites(List<CompositeRadarSite> radarsToSave, AsyncCallback<Void> asyncCallback)
    {
        // The whole list travels in a single request.
        service.deleteAndSaveAllComposites(radarsToSave, asyncCallback);
    }

    @Override
    public void isComposite(String radarId, AsyncCallback<Boolean> asyncCallback)
    {
        service.isComposite(radarId, asyncCallback);
    }
}
