/*
 * Supplies the JPA static metamodel for MapMenuItem: a name constant and a typed attribute for
 * each of its five persistent properties, the attributes being set by the persistence provider at
 * startup.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MapMenuItem.class)
public abstract class MapMenuItem_ {

	public static final String SECOND_LEVEL = "secondLevel";
	public static final String ORDER_INDEX = "orderIndex";
	public static final String DESCRIPTION = "description";
	public static final String ID = "id";
	public static final String MENU_ITEM_TITLE = "menuItemTitle";

	public static volatile SingularAttribute<MapMenuItem, Boolean> secondLevel;
	public static volatile SingularAttribute<MapMenuItem, Integer> orderIndex;
	public static volatile SingularAttribute<MapMenuItem, String> description;
	public static volatile SingularAttribute<MapMenuItem, Long> id;
	public static volatile SingularAttribute<MapMenuItem, String> menuItemTitle;

}
