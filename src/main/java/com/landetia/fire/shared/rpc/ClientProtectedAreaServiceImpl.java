/*
 * Implements the protected area interface by forwarding every call to one GWT RPC proxy created
 * when the wrapper is constructed. No method checks or transforms its arguments, so nulls and
 * unvalidated areas reach the proxy as given. All results, including the Long values from both
 * save calls, come back later through the callbacks.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.protectedarea.PointMarker;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ProtectedAreaType;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.List;

/**
 * GWT client side implementation for {@link ProtectedAreaService}.
 *
 */
public final class ClientProtectedAreaServiceImpl implements ClientProtectedAreaService {

    /**
     * This single proxy is shared by all twelve methods of the wrapper.
     */
    private final ProtectedAreaServiceGwtAsync service = GWT.create(ProtectedAreaServiceGwt.class);

    @Override
    public void save(ProtectedArea query, Srs srsId, AsyncCallback<Long> callback) {
        service.save(query, srsId, callback);
    }

    @Override
    public void savePoint(PointMarker point, Srs srsId, AsyncCallback<Long> callback) {
        service.savePoint(point, srsId, callback);
    }

    @Override
    public void getById(Long id, AsyncCallback<ProtectedArea> callback) {
        service.getById(id, callback);
    }

    @Override
    public void getAll(AsyncCallback<List<ProtectedArea>> callback) {
        service.getAll(callback);
    }

    @Override
    public void getEnabled(AsyncCallback<List<ProtectedArea>> asyncCallback) {
        service.getEnabled(asyncCallback);
    }

    @Override
    public void getByType(ProtectedAreaType type, AsyncCallback<List<ProtectedArea>> callback) {
        service.getByType(type, callback);
    }

    @Override
    public void getAllExcludeType(ProtectedAreaType excludedType,
            AsyncCallback<List<ProtectedArea>> asyncCallback) {
        service.getAllExcludeType(excludedType, asyncCallback);
    }

    @Override
    public void getProtectedAreasForLocation(LonLat location, AsyncCallback<List<ProtectedArea>> asyncCallback) {
        service.getProtectedAreasForLocation(location, asyncCallback);
    }

    @Override
    public void getProtectedAreasForLocationNoUser(LonLat location, AsyncCallback<List<ProtectedArea>> asyncCallback) {
        service.getProtectedAreasForLocationNoUser(location, asyncCallback);
    }

    /**
     * The parameter is named protectedArea here, while the interface calls it query; the object is
     * forwarded unchanged.
     */
    @Override
    public void update(ProtectedArea protectedArea, AsyncCallback<Void> callback) {
        service.update(protectedArea, callback);
    }

    @Override
    public void remove(Long id, AsyncCallback<Void> callback) {
        service.remove(id, callback);
    }

    /**
     * The Boolean verdict arrives asynchronously, so a caller that wants to save only valid areas
     * must call save from inside this callback's onSuccess.
     */
    @Override
    public void validate(ProtectedArea query, AsyncCallback<Boolean> callback) {
        service.validate(query, callback);
    }

}
