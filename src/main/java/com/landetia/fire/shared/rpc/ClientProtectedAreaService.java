/*
 * Declares the client's asynchronous operations on protected areas. These cover saving areas or
 * point markers with a given Srs, querying them by id, type, enabled state or location, and
 * updating, removing and validating them. Every method returns void and reports its result through
 * the trailing callback, which carries only Void for update and remove.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.protectedarea.PointMarker;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ProtectedAreaType;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.List;

/**
 * GWT client side interface for {@link ProtectedAreaService}.
 *
 */
public interface ClientProtectedAreaService {

    /**
     * The callback receives a Long once the save completes; the Srs is sent alongside the area.
     */
    void save(ProtectedArea query, Srs srsId, AsyncCallback<Long> callback);

    void savePoint(PointMarker point, Srs srsId, AsyncCallback<Long> callback);

    void getById(Long id, AsyncCallback<ProtectedArea> callback);

    void getAll(AsyncCallback<List<ProtectedArea>> asyncCallback);

    void getEnabled(AsyncCallback<List<ProtectedArea>> asyncCallback);

    void getByType(ProtectedAreaType type, AsyncCallback<List<ProtectedArea>> asyncCallback);

    void getAllExcludeType(ProtectedAreaType excludedType, AsyncCallback<List<ProtectedArea>> asyncCallback);

    /**
     * Location queries take a single LonLat point; the NoUser variant below has the same signature
     * and result type.
     */
    void getProtectedAreasForLocation(LonLat location, AsyncCallback<List<ProtectedArea>> asyncCallback);

    void getProtectedAreasForLocationNoUser(LonLat location, AsyncCallback<List<ProtectedArea>> asyncCallback);

    void update(ProtectedArea query, AsyncCallback<Void> callback);

    void remove(Long id, AsyncCallback<Void> callback);

    /**
     * Validates the given ProtectedArea
     */
    void validate(ProtectedArea query, AsyncCallback<Boolean> callback);
}
