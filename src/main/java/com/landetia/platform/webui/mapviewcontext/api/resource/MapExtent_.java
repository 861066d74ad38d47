/*
 * Supplies the JPA static metamodel for MapExtent: string names of its five attributes and the
 * typed attribute fields the provider fills at startup, with lat and lon typed as Double because
 * metamodel types are boxed.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MapExtent.class)
public abstract class MapExtent_ {

	public static final String NAME = "name";
	public static final String LON = "lon";
	public static final String ZOOM = "zoom";
	public static final String ID = "id";
	public static final String LAT = "lat";

	public static volatile SingularAttribute<MapExtent, String> name;
	public static volatile SingularAttribute<MapExtent, Double> lon;
	public static volatile SingularAttribute<MapExtent, Integer> zoom;
	public static volatile SingularAttribute<MapExtent, Long> id;
	public static volatile SingularAttribute<MapExtent, Double> lat;

}
