/*
 * Static JPA metamodel for GeoService; the provider fills id and value at startup, and ID and
 * VALUE give the same names as strings.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GeoService.class)
public abstract class GeoService_ {

	public static volatile SingularAttribute<GeoService, Long> id;
	public static volatile SingularAttribute<GeoService, String> value;
        public static final String ID = "id";
        public static final String VALUE = "value";

}
