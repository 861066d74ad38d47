/*
 * Static JPA metamodel for OnlineResourceType, filled in by the persistence provider at startup,
 * with matching string constants for each of its eight attribute names. All attributes are strings
 * except id, which is a Long.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(OnlineResourceType.class)
public abstract class OnlineResourceType_ {
		
	public static volatile SingularAttribute<OnlineResourceType, String> role;
	public static volatile SingularAttribute<OnlineResourceType, String> arcrole;
	public static volatile SingularAttribute<OnlineResourceType, String> show;
	public static volatile SingularAttribute<OnlineResourceType, String> actuate;
	public static volatile SingularAttribute<OnlineResourceType, Long> id;	
	public static volatile SingularAttribute<OnlineResourceType, String> href;
	public static volatile SingularAttribute<OnlineResourceType, String> type;
	public static volatile SingularAttribute<OnlineResourceType, String> title;
	
	public static final String ROLE = "role";
	public static final String ARCROLE = "arcrole";
	public static final String SHOW = "show";
	public static final String ACTUATE = "actuate";
	public static final String ID = "id";	
	public static final String HREF = "href";
	public static final String TYPE = "type";
	public static final String TITLE = "title";	
	
}
