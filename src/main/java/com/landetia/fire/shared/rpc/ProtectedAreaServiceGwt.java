/*
 * Synchronous GWT RPC contract for protected areas. Saving an area or a point marker returns a
 * Long id, which getById and remove take, and the remaining queries select areas by type, by the
 * enabled flag and by location. Saving and updating declare InvalidAreaException, while validate
 * reports its outcome as a boolean.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.shared.dto.protectedarea.PointMarker;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ProtectedAreaType;
import com.landetia.fire.shared.exception.InvalidAreaException;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.List;

@RemoteServiceRelativePath("../rpc/ProtectedAreaServiceGwt")
public interface ProtectedAreaServiceGwt extends RemoteService {
    /**
     * The Srs argument travels with the geometry as its spatial reference system; save and
     * savePoint take the same pair of arguments.
     */
    Long save(ProtectedArea geometryDto, Srs wgs84) throws InvalidAreaException;

    Long savePoint(PointMarker geometryDto, Srs wgs84) throws InvalidAreaException;

    ProtectedArea getById(Long id);

    List< ProtectedArea > getAll();

    List< ProtectedArea > getEnabled();

    List< ProtectedArea > getByType(ProtectedAreaType type);

    List< ProtectedArea > getAllExcludeType(ProtectedAreaType type);

    List< ProtectedArea > getProtectedAreasForLocation(LonLat location);

    List< ProtectedArea > getProtectedAreasForLocationNoUser(LonLat location);

    void update(ProtectedArea protectedAreaEntity) throws InvalidAreaException;

    void remove(Long id);

    boolean validate(ProtectedArea protectedAreaDto);

}
