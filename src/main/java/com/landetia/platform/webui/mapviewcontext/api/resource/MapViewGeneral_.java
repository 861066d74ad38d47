/*
 * Static JPA metamodel for MapViewGeneral. The volatile attributes are filled in by the
 * persistence provider when it starts up, and the string constants give the same attribute names
 * for string-based criteria queries.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MapViewGeneral.class)
public abstract class MapViewGeneral_ {
	
	public static volatile SingularAttribute<MapViewGeneral, MapViewBoundingBox> boundingBox;
	public static volatile SingularAttribute<MapViewGeneral, String> tileResolutions;
	/**
	 * Typed Integer although the entity field is a primitive int, because metamodel attributes
	 * take reference types.
	 */
	public static volatile SingularAttribute<MapViewGeneral, Integer> numberOfZoomLevels;
	public static volatile SetAttribute<MapViewGeneral, SRSDefinition> supportedProjections;
	public static volatile SingularAttribute<MapViewGeneral, Long> id;
	
	public static final String BOUNDING_BOX = "boundingBox";
	public static final String TILE_RESOLUTIONS = "tileResolutions";
	public static final String NUMBER_OF_ZOOM_LEVELS = "numberOfZoomLevels";
	public static final String SUPPORTED_PROJECTIONS = "supportedProjections";
	public static final String ID = "id";

}
