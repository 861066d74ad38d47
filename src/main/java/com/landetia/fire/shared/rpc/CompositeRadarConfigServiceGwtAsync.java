/*
 * Async counterpart of CompositeRadarConfigServiceGwt used by the client. Each method has the same
 * parameters followed by an AsyncCallback. Methods that return nothing on the server use
 * AsyncCallback<Void>, whose onSuccess receives null once the call completes.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;

import java.util.List;

public interface CompositeRadarConfigServiceGwtAsync {
	void getRadarById(String radarId, AsyncCallback<RadarSiteWithLocation> asyncCallback);

	void getAllComposites(AsyncCallback<List<CompositeRadarSite>> asyncCallback);
    void getAllCompositesTempFiltered(AsyncCallback<List<CompositeRadarSite>> asyncCallback);

	void deleteRadar(String id, AsyncCallback<Void> asyncCallback);

	void createRadar(RadarSiteWithLocation radar, AsyncCallback<Void> asyncCallback);

	void updateRadar(RadarSiteWithLocation radar, AsyncCallback<Void> asyncCallback);

	void saveRadar(RadarSiteWithLocation radar, AsyncCallback<Void> asyncCallback);
	
	public void removeRadarFromComposite(String radarId, String composite, AsyncCallback<Void> asyncCallback);

    void addRadarToComposite(String radarId, String composite, AsyncCallback<Void> asyncCallback);

	/**
	 * Sends the full list in one request, so a single callback reports the outcome of all the
	 * changes that list carries.
	 */
	void deleteAndSaveAllComposites(List<CompositeRadarSite> radarConfig, AsyncCallback<Void> asyncCallback);

	/**
	 * Boolean replaces the synchronous primitive boolean because generic callbacks take object
	 * types.
	 */
	void isComposite(String radarId, AsyncCallback<Boolean> asyncCallback);
}
