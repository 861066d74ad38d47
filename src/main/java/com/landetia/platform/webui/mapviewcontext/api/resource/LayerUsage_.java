/*
 * Static JPA metamodel for LayerUsage. The persistence provider fills it in at startup, and its
 * string constants name the same attributes for queries.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(LayerUsage.class)
public abstract class LayerUsage_ {
    public static volatile SingularAttribute<LayerUsage, Integer> maxZoomLevel;
    public static volatile SingularAttribute<LayerUsage, Boolean> visible;
    public static volatile SingularAttribute<LayerUsage, MapViewContext> context;
    /**
     * Named ZLevel because the property comes from getZLevel, and JavaBeans leaves unchanged a
     * name whose first two letters are capitals. Z_LEVEL below uses the same spelling, so queries
     * must say ZLevel, not zLevel.
     */
    public static volatile SingularAttribute<LayerUsage, Integer> ZLevel;
    public static volatile SingularAttribute<LayerUsage, MapMenuItem> secondLevelMenuItem;
    public static volatile SingularAttribute<LayerUsage, Long> id;
    public static volatile SingularAttribute<LayerUsage, Float> layerOpacity;
    public static volatile SingularAttribute<LayerUsage, Integer> minZoomLevel;
    public static volatile SingularAttribute<LayerUsage, MapMenuItem> menuItem;
    /**
     * Only persistent properties appear here; the transient olLayerId is not among them.
     */
    public static volatile SingularAttribute<LayerUsage, Layer> layer;

    public static final String MAX_ZOOM_LEVEL = "maxZoomLevel";
    public static final String VISIBLE = "visible";
    public static final String CONTEXT = "context";
    public static final String Z_LEVEL = "ZLevel";
    public static final String SECOND_LEVEL_MENU_ITEM = "secondLevelMenuItem";
    public static final String ID = "id";
    public static final String LAYER_OPACITY = "layerOpacity";
    public static final String MIN_ZOOM_LEVEL = "minZoomLevel";
    public static final String MENU_ITEM = "menuItem";
    public static final String LAYER = "layer";
}
