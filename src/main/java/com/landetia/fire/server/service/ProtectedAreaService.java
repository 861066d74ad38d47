package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.protectedarea.PointMarker;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ProtectedAreaType;
import com.landetia.fire.shared.exception.InvalidAreaException;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.List;

/**
 * ProtectedArea and Point service.
 *
 */
public interface ProtectedAreaService {

    /**
     * Save the protected area to the database.
     *
     * @param protectedArea
     *            the protected area
     * @param srs
     *            spatial reference system
     * @return a persisted protected area id
     * @throws InvalidAreaException
     *             if the geometry is invalid
     */
    Long save(ProtectedArea protectedArea, Srs srs) throws InvalidAreaException;

    /**
     * Save the point to the database.
     *
     * @param point
     *            the point marker
     * @param srs
     *            spatial reference system
     * @return a persisted protected area id
     * @throws InvalidAreaException
     *             if the geometry is invalid
     */
    Long savePoint(PointMarker point, Srs srs) throws InvalidAreaException;

    /**
     * Retrieve a saved protected area based on its unique identifier.
     *
     * @param id
     *            unique identifier of the protected area
     * @return The protected area
     */
    ProtectedArea getById(Long id);

    /**
     * Retrieve all saved protected areas.
     *
     * @return Collection of all protected areas available
     */
    List<ProtectedArea> getAll();

    /**
     * Retrieve all saved and enabled protected areas.
     *
     * @return Collection of all enabled protected areas available.
     */
    List<ProtectedArea> getEnabled();

    /**
     * Retrieve all saved protected areas of a specific type.
     *
     * @param protectedAreaType the type of protected area
     * @return collection of protected areas matching the type
     */
    List<ProtectedArea> getByType(ProtectedAreaType protectedAreaType);

    /**
     * Retrieve all saved protected areas other than the given type.
     *
     * @param protectedAreaType the type of protected area to exclude
     * @return collection of protected areas not matching the type
     */
    List<ProtectedArea> getAllExcludeType(ProtectedAreaType protectedAreaType);

    /**
     * Checks if the selected point is contained within any of the polygons.
     * @param lonLat - selected point
     * @return list of protected areas
     */
    List<ProtectedArea> getProtectedAreasForLocation(LonLat lonLat);

    /**
     * Checks if the selected point is contained within any of the polygons.
     * @param lonLat - selected point
     * @return list of protected areas
     */
    List<ProtectedArea> getProtectedAreasForLocationNoUser(LonLat lonLat);

    /**
     * Update a protected area.
     *
     * @param protectedArea
     *            the protected area to update
     * @throws InvalidAreaException
     *             if the geometry is invalid
     */
    void update(ProtectedArea protectedArea) throws InvalidAreaException;

    /**
     * Remove saved protected area.
     *
     * @param areaId
     *            unique identifier of the protected area to remove
     */
    void remove(Long areaId);

    /**
     * Validate the protected area, checking for a valid geometry.
     *
     * @param protectedArea - the protected area to validate.
     * @return true if the protected area is valid
     */
    boolean validate(ProtectedArea protectedArea);

}
