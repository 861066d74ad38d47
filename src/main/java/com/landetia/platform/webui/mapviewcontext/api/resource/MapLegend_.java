/*
 * Supplies the JPA static metamodel for MapLegend, pairing each attribute-name constant with a
 * typed attribute field that the persistence provider fills at startup.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MapLegend.class)
public abstract class MapLegend_ {

	public static final String APPEND_SL_DTO_REQUEST = "appendSLDToRequest";
	public static final String DISPLAY_HEIGHT = "displayHeight";
	public static final String LEGEND_SOURCE = "legendSource";
	public static final String ID = "id";
	public static final String REQUEST_HEIGHT = "requestHeight";
	public static final String REQUEST_WIDTH = "requestWidth";

	public static volatile SingularAttribute<MapLegend, Boolean> appendSLDToRequest;
	/**
	 * MapLegend's int properties appear here as Integer because metamodel attribute types are
	 * boxed, and legendSource is the single-valued association to OnlineResourceType.
	 */
	public static volatile SingularAttribute<MapLegend, Integer> displayHeight;
	public static volatile SingularAttribute<MapLegend, OnlineResourceType> legendSource;
	public static volatile SingularAttribute<MapLegend, Long> id;
	public static volatile SingularAttribute<MapLegend, Integer> requestHeight;
	public static volatile SingularAttribute<MapLegend, Integer> requestWidth;

}
