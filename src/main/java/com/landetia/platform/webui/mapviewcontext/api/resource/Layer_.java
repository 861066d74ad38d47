/*
 * Holds the JPA static metamodel for Layer. Each String constant gives an attribute's name for
 * string-based criteria paths. Each volatile static field gives the typed attribute that the
 * persistence provider fills in when the persistence unit starts, and these fields stay null until
 * then. Constants and fields are paired one-to-one by name, so a renamed Layer property has to
 * change in both places here.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Layer.class)
public abstract class Layer_
{
  /**
   * Each constant's value must match the Layer property name exactly, because it is resolved as an
   * attribute name when a query is built.
   */
  public static final String SERVER = "server";
  public static final String LAYER_TYPE = "layerType";
  public static final String DEFAULT_LAYER_OPACITY = "defaultLayerOpacity";
  public static final String COPYRIGHT = "copyright";
  public static final String LAYER_EXTENTS = "layerExtents";
  public static final String BASE_GROUP = "baseGroup";
  public static final String BASE_LAYER = "baseLayer";
  public static final String TIME_SUPPORT = "timeSupport";
  public static final String FORMAT = "format";
  public static final String LAYER_LEGEND = "layerLegend";
  public static final String QUERY_PARAMETERS_STRING = "queryParametersString";
  public static final String TITLE = "title";
  public static final String REQUEST_AS_TILES = "requestAsTiles";
  public static final String TRANSPARENT = "transparent";
  public static final String MAX_SCALE_DENOMINATOR = "maxScaleDenominator";
  public static final String LAYER_STYLES = "layerStyles";
  public static final String QUERYABLE = "queryable";
  public static final String MIN_SCALE_DENOMINATOR = "minScaleDenominator";
  public static final String GEO_OPERATIONS = "geoOperations";
  public static final String NAME = "name";
  public static final String SUPPORTED_PROJECTIONS = "supportedProjections";
  public static final String ID = "id";

  /**
   * volatile makes the value the provider writes during startup visible to any thread that later
   * builds queries with it.
   */
  public static volatile SingularAttribute<Layer,ServerDefinition> server;
  public static volatile SingularAttribute<Layer,LayerType> layerType;
  public static volatile SingularAttribute<Layer,Float> defaultLayerOpacity;
  public static volatile SingularAttribute<Layer,String> copyright;
  public static volatile SingularAttribute<Layer,MapViewBoundingBox> layerExtents;
  public static volatile SingularAttribute<Layer,Boolean> baseGroup;
  public static volatile SingularAttribute<Layer,Boolean> baseLayer;
  public static volatile SingularAttribute<Layer,LayerTimeSupport> timeSupport;
  public static volatile SingularAttribute<Layer,GeoFormatType> format;
  public static volatile SingularAttribute<Layer,MapLegend> layerLegend;
  public static volatile SingularAttribute<Layer,String> queryParametersString;
  public static volatile SingularAttribute<Layer,String> title;
  public static volatile SingularAttribute<Layer,Boolean> requestAsTiles;
  public static volatile SingularAttribute<Layer,Boolean> transparent;
  public static volatile SingularAttribute<Layer,Integer> maxScaleDenominator;
  /**
   * layerStyles is a list attribute and supportedProjections a set attribute, so criteria joins on
   * them are List- and Set-typed; every other attribute here is single-valued.
   */
  public static volatile ListAttribute<Layer,Style> layerStyles;
  public static volatile SingularAttribute<Layer,Boolean> queryable;
  public static volatile SingularAttribute<Layer,Integer> minScaleDenominator;
  public static volatile SingularAttribute<Layer,GeoProcessing> geoOperations;
  public static volatile SingularAttribute<Layer,String> name;
  public static volatile SetAttribute<Layer,SRSDefinition> supportedProjections;
  public static volatile SingularAttribute<Layer,Long> id;
}
