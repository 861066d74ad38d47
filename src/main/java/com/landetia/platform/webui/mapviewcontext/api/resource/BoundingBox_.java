/*
 * Static JPA metamodel for BoundingBox: the persistence provider fills the volatile attribute
 * fields at startup for type-checked criteria queries, and the string constants give the same
 * attribute names for queries built by name.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(BoundingBox.class)
public abstract class BoundingBox_ {

	public static volatile SingularAttribute<BoundingBox, Double> miny;
	public static volatile SingularAttribute<BoundingBox, Double> minx;
	public static volatile SingularAttribute<BoundingBox, Double> maxy;
	public static volatile SingularAttribute<BoundingBox, Double> maxx;
	public static volatile SingularAttribute<BoundingBox, Long> id;
        public static final String MINY="miny";
        public static final String MINX="minx";
        public static final String MAXY="maxy";
        public static final String MAXX="maxx";
        public static final String ID="id";

}
