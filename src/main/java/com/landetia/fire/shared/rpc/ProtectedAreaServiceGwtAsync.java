/*
 * Async twin of ProtectedAreaServiceGwt used from the client. Each method keeps the synchronous
 * parameters and appends an AsyncCallback whose type boxes the synchronous return value, so Long
 * ids and the Boolean from validate arrive as objects.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.protectedarea.PointMarker;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ProtectedAreaType;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.List;

public abstract interface ProtectedAreaServiceGwtAsync {
    /**
     * InvalidAreaException from save, savePoint or update is not declared here. It arrives as the
     * Throwable in the callback's onFailure, so the client tells invalid geometry apart from other
     * failures there.
     */
    void save(ProtectedArea geometryDto, Srs wgs84, AsyncCallback<Long> callback);

    void savePoint(PointMarker geometryDto, Srs wgs84, AsyncCallback<Long> callback);

    void getById(Long id, AsyncCallback<ProtectedArea> callback);

    void getAll(AsyncCallback<List<ProtectedArea>> callback);

    void getEnabled(AsyncCallback<List<ProtectedArea>> callback);

    void getByType(ProtectedAreaType type, AsyncCallback<List<ProtectedArea>> callback);

    void getAllExcludeType(ProtectedAreaType type, AsyncCallback<List<ProtectedArea>> callback);

    void getProtectedAreasForLocation(LonLat location, AsyncCallback<List<ProtectedArea>> callback);

    void getProtectedAreasForLocationNoUser(LonLat location, AsyncCallback<List<ProtectedArea>> callback);

    void update(ProtectedArea protectedAreaEntity, AsyncCallback<Void> callback);

    void remove(Long id, AsyncCallback<Void> callback);

    /**
     * The synchronous validate declares no exception, so a false result arrives through onSuccess,
     * not onFailure.
     */
    void validate(ProtectedArea protectedAreaDto, AsyncCallback<Boolean> callback);
}
