/*
 * Declares operations that turn live or pregenerated product data into sets of well-known-text
 * polygons using a data scale converter. It also declares one that gives the corner points of a
 * raster shape placed at a geographic point.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaPlanData;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.platform.core.shared.dto.GeoPoint;

import java.util.List;
import java.util.Set;

public interface GeoPolygonService
{

	Set<WellKnownTextType> getLiveProductPolygons( CriteriaPlanData currentProductData,
			DataScaleConverter productDataScaleConverter );
	
	Set<WellKnownTextType> getPregenProductPolygons( CriteriaPlanData currentProductData,
			DataScaleConverter productDataScaleConverter );
	
	List<GeoPoint> getGeoPointPolygonCorners( RasterShape rectangle, GeoPoint geoPoint );

}
