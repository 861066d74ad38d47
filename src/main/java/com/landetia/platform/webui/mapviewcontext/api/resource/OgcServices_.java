/*
 * Static JPA metamodel for OgcServices, one attribute per mapped property, filled in by the
 * persistence provider at startup. The string constants give the attribute names for string-based
 * query building.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel( OgcServices.class )
public abstract class OgcServices_ {
	
	public static volatile SingularAttribute<OgcServices, Integer> serviceStartMinute;
	public static volatile SingularAttribute<OgcServices, Integer> serviceUpdateInterval;
	public static volatile SingularAttribute<OgcServices, String> serviceLayerName;
	public static volatile SingularAttribute<OgcServices, String> serviceURL;
	public static volatile SingularAttribute<OgcServices, Integer> lastCurrentBuffer;
	public static volatile SingularAttribute<OgcServices, String> comment;
	public static volatile SingularAttribute<OgcServices, Long> id;
	public static volatile SingularAttribute<OgcServices, String> serviceName;
	
	public static final String SERVICE_START_MINUTE = "serviceStartMinute";
	public static final String SERVICE_UPDATE_INTERVAL = "serviceUpdateInterval";
	public static final String SERVICE_LAYER_NAME = "serviceLayerName";
	/**
	 * Holds the attribute name "serviceURL", matching the serviceURL attribute above.
	 */
	public static final String SERVICE_UR_L = "serviceURL";
	public static final String LAST_CURRENT_BUFFER = "lastCurrentBuffer";
	public static final String COMMENT = "comment";
	public static final String ID = "id";
	public static final String SERVICE_NAME = "serviceName";
	
}
