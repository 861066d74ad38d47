/*
 * Holds the layer, menu item, SRS definition and map extent lists used with view contexts, with
 * menu items split into first and second level. Every list starts empty, so the getters return
 * non-null lists until a setter is given null.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts;

import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;

import java.util.ArrayList;
import java.util.List;

public class ViewContextData {

    private List<Layer> layerList;
    private List<MapMenuItem> mapMenuItemList;
    private List<MapMenuItem> secondLevelMapMenuItemList;
    private List<SRSDefinition> srsDefinitionList;
    private List<MapExtent> mapExtentList;

    public ViewContextData() {
        layerList = new ArrayList<Layer>();
        mapMenuItemList = new ArrayList<MapMenuItem>();
        secondLevelMapMenuItemList = new ArrayList<MapMenuItem>();
        srsDefinitionList = new ArrayList<SRSDefinition>();
        mapExtentList = new ArrayList<MapExtent>();
    }

    public List<Layer> getLayerList() {
        return layerList;
    }

    public void setLayerList(List<Layer> layerList) {
        this.layerList = layerList;
    }

    public List<MapMenuItem> getMapMenuItemList() {
        return mapMenuItemList;
    }

    public List<MapMenuItem> getSecondLevelMapMenuItemList() {
        return secondLevelMapMenuItemList;
    }

    /**
     * Unlike the other setters, this one keeps its two list objects and refills them, so lists
     * obtained earlier from the getters see the new items.
     */
    public void setMapMenuItemList(List<MapMenuItem> allMenuItemList) {
        mapMenuItemList.clear();
        secondLevelMapMenuItemList.clear();

        for (MapMenuItem item: allMenuItemList) {
            // A null isSecondLevel counts as first level. For items A (true), B (null) and C
            // (false), the second-level list is [A] and the first-level list is [B, C].
            if (item.isSecondLevel() != null && item.isSecondLevel()) {
                secondLevelMapMenuItemList.add(item);
            }
            else mapMenuItemList.add(item);
        }
    }

    public List<SRSDefinition> getSrsDefinitionList() {
        return srsDefinitionList;
    }

    public void setSrsDefinitionListList(List<SRSDefinition> srsDefinitionListList) {
        // Stores the given list itself, so later changes the caller makes to it show through
        // getSrsDefinitionList.
        this.srsDefinitionList = srsDefinitionListList;
    }

    public List<MapExtent> getMapExtentList() {
        return mapExtentList;
    }

    public void setMapExtentList(List<MapExtent> mapExtentList) {
        this.mapExtentList = mapExtentList;
    }
}
