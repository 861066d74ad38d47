/*
 * Declares the local operations on places of interest: saving and updating a shape in a given
 * spatial reference system, fetching one by id, listing all, enabled or type-filtered shapes,
 * finding shapes for a location in two variants, and validating a shape. Saving and updating can
 * fail with InvalidAreaException.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.server.dto.poi.PoiShape;
import com.landetia.fire.server.dto.poi.ShapeType;
import com.landetia.fire.shared.exception.InvalidAreaException;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.wx.gwtrpc.LocalMethod;

import java.util.List;

public interface PlacesOfInterestService extends ProtectedAreaService {

	@LocalMethod
	public Long savePoi(PoiShape newPoi, Srs srs) throws InvalidAreaException;

	@LocalMethod
	public PoiShape getPoiById(Long id);

	@LocalMethod
	public List<PoiShape> getAllPois();

	@LocalMethod
	public List<PoiShape> getEnabledPois();

	@LocalMethod
	public List<PoiShape> getPoisByType(ShapeType type);

	@LocalMethod
	public List<PoiShape> getAllPoisExcludeType(ShapeType type);

	@LocalMethod
	public List<PoiShape> getPoisForLocation(LonLat location);

	@LocalMethod
	public List<PoiShape> getPoisForLocationNoUser(LonLat location);

	@LocalMethod
	public void updatePoi(PoiShape poi, Srs srs) throws InvalidAreaException;
	
	@LocalMethod
	public boolean validatePoi(PoiShape poi);
}
