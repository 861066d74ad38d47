package com.landetia.platform.webui.admin.ui.map.client.layers;

import com.landetia.platform.webui.mapviewcontext.api.resource.GeoFormatType;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerType;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * container class for Layer related data
 */
public class LayerData
{
   /**
    * The lists start empty, so the getters return a non-null list even before a load has finished.
    */
   private List<LayerType> layerTypeList = new ArrayList<LayerType>();
   private List<GeoFormatType> geoFormatTypeList = new ArrayList<GeoFormatType>();
   private List<SRSDefinition> srsDefinitionList = new ArrayList<SRSDefinition>();
   
   /**
    * @return the layerTypeList
    */
   public List<LayerType> getLayerTypeList()
   {
      return layerTypeList;
   }
   /**
    * @param layerTypeList the layerTypeList to set
    */
   public void setLayerTypeList( List<LayerType> layerTypeList )
   {
      // The setters store the given list itself, so this holder and the caller share one list.
      this.layerTypeList = layerTypeList;
   }
   /**
    * @return the geoFormatTypeList
    */
   public List<GeoFormatType> getGeoFormatTypeList()
   {
      return geoFormatTypeList;
   }
   /**
    * @param geoFormatTypeList the geoFormatTypeList to set
    */
   public void setGeoFormatTypeList( List<GeoFormatType> geoFormatTypeList )
   {
      this.geoFormatTypeList = geoFormatTypeList;
   }
   /**
    * @return the srsDefinitionList
    */
   public List<SRSDefinition> getSrsDefinitionList()
   {
      return srsDefinitionList;
   }
   /**
    * @param srsDefinitionList the srsDefinitionList to set
    */
   public void setSrsDefinitionList( List<SRSDefinition> srsDefinitionList )
   {
      this.srsDefinitionList = srsDefinitionList;
   }
   
}
