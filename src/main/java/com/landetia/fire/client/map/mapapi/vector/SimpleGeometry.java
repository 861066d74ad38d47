package com.landetia.fire.client.map.mapapi.vector;

import com.landetia.platform.core.shared.dto.Srs;

/**
 * Base interface for geometries that unlike Geometry, can not have properties associated with them.
 *
 */
public interface SimpleGeometry {

	/**
	 * Returns a geometry reprojected from one spatial reference system to another.
	 */
	Geometry transform(Srs fromEpsg, Srs toEpsg);
}
