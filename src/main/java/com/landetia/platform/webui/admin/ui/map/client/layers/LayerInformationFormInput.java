/*
 * Builds the admin form for a map layer's basic properties and converts between its inputs and a
 * Layer. The constructor adds the inputs to the panel in display order, fills the type and format
 * choices from LayerData, preselects the defaults and validates once. setValue copies a Layer into
 * the inputs, and getValue builds a new Layer through updateValue, which writes the inputs onto an
 * existing Layer. The titleList object given to the constructor is passed to the unique-title
 * input and is later changed by setValue.
 */
package com.landetia.platform.webui.admin.ui.map.client.layers;

import com.google.gwt.core.client.GWT;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.GeoFormatType;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerType;
import com.landetia.platform.webui.mapviewcontext.api.resource.OnlineResourceType;
import com.landetia.platform.webui.mapviewcontext.api.resource.ServerDefinition;
import com.landetia.wx.forminput.client.DefinedStringValidator;
import com.landetia.wx.forminput.client.TextInputBase;
import com.landetia.wx.forminput.client.UrlValidator;
import com.landetia.wx.forminput.client.admin.AdminBooleanInput;
import com.landetia.wx.forminput.client.admin.AdminSingleChoiceInput;
import com.landetia.wx.forminput.client.admin.AdminStringInput;
import com.landetia.wx.forminput.client.admin.AdminUniqueStringInput;
import com.landetia.wx.webcomp.common.SelectElement;

import java.util.ArrayList;
import java.util.List;

public class LayerInformationFormInput extends FormInputPanel<Layer> 
{
    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);

    private AdminStringInput      title;
    private AdminSingleChoiceInput<LayerType> layerTypes;
    private AdminStringInput      url;
    private AdminStringInput      name;
    private AdminBooleanInput     baseLayer;
    private AdminBooleanInput     transparent;
    private AdminBooleanInput     requestAsTiles;
    private AdminSingleChoiceInput<GeoFormatType>   geoFormatTypes;
    private AdminSingleChoiceInput<Integer>    defaultOpacity;
    private List<String> titleList;
    /**
     * Index of the last layer-type entry whose value is "wms"; it stays 0 when none matches, so
     * the first entry is then preselected.
     */
    private int defaultLayerTypeIndex = 0;
    /**
     * Index of the last format entry whose value is "image/png", 0 when none matches.
     */
    private int defaultGeoFormatTypeIndex = 0;
    
    public LayerInformationFormInput(LayerData layerData, List<String> titleList)
    {
        this.titleList = titleList;
        // The title input rejects a value already in titleList and reports it with titleNotUnique;
        // the error display returned by add is handed back to the input so it can show its own
        // messages.
        title = new AdminUniqueStringInput(new DefinedStringValidator(), titleList, MESSAGES.titleNotUnique());
        title.setInputError(add(MESSAGES.title(), title, true, null, MESSAGES.valueRequired()));
        List<SelectElement<LayerType>> lst = new ArrayList<>();
        int index = 0;
        for(LayerType type : layerData.getLayerTypeList())
        {
            lst.add(new SelectElement<>(type.getValue(), type));
            // The value is checked for null before equals; if several entries are "wms", the later
            // one wins.
            if(type.getValue() != null && type.getValue().equals("wms"))
            {
                defaultLayerTypeIndex = index;
            }
            index++;
        }
        layerTypes = new AdminSingleChoiceInput<>(lst);
        add(MESSAGES.type(), layerTypes, true, null);
        // The URL is optional and, as its help text says, may hold several comma separated URLs,
        // hence the multiline input.
        url = new AdminStringInput(TextInputBase.Type.MULTILINE, new UrlValidator(true, false));
        add(MESSAGES.url(), url, false, SafeHtmlUtils.fromSafeConstant(MESSAGES.relativeUrlInfoHtmlAndMultipleCommaSeparated()),
              MESSAGES.invalidUrl(),true);
        name = new AdminStringInput(new DefinedStringValidator());
        add(MESSAGES.layer(), name, true, null, MESSAGES.valueRequired());
        baseLayer = new AdminBooleanInput();
        add(MESSAGES.baseLayer(), baseLayer, false, null);
        transparent = new AdminBooleanInput();
        add(MESSAGES.transparent(), transparent, false, null);
        requestAsTiles = new AdminBooleanInput();
        add(MESSAGES.requestAsTiles(), requestAsTiles, false, null);
        List<SelectElement<GeoFormatType>> formatTypeLst = new ArrayList<>();
        index = 0;
        for(GeoFormatType type : layerData.getGeoFormatTypeList())
        {
            formatTypeLst.add(new SelectElement<>(type.getValue(), type));
            if(type.getValue() != null && type.getValue().equals("image/png"))
            {
                defaultGeoFormatTypeIndex = index;
            }
            index++;
        }
        geoFormatTypes = new AdminSingleChoiceInput<>(formatTypeLst);
        add(MESSAGES.mimeType(), geoFormatTypes, true, null);
        // Ten choices from 10 to 100 in steps of 10, so index 9 in setDefaultValues is the 100 %
        // entry.
        Integer[] opacityValues = {10,20,30,40,50,60,70,80,90,100};
        List<SelectElement<Integer>> opacityList = new ArrayList<>();
        for(Integer intValue : opacityValues)
        {
            opacityList.add(new SelectElement<>(String.valueOf(intValue) + " %", intValue));
        }
        defaultOpacity = new AdminSingleChoiceInput<>(opacityList);
        add(MESSAGES.defaultOpacity(), defaultOpacity, true, null);
        // Defaults can only be set once every choice input exists, and validate runs last so the
        // observer sees the state of the prefilled form.
        setDefaultValues();
        validate();
    }

    private void setDefaultValues()
    {
        layerTypes.setDefaultSelectionIndex(defaultLayerTypeIndex);
        geoFormatTypes.setDefaultSelectionIndex(defaultGeoFormatTypeIndex);
        // 9 is the last opacity entry, so new layers start fully opaque.
        defaultOpacity.setDefaultSelectionIndex(9);
    }
    
    /**
     * Writes every input onto the given layer and returns that same object, so fields the form
     * does not show keep their values.
     */
    public Layer updateValue(Layer layer) 
    {
        layer.setTitle(title.getValue());
        layer.setLayerType(layerTypes.getValue());
        String href = url.getValue();
        // An existing online resource always gets the field's href, so clearing the field clears
        // it; otherwise ServerDefinition and OnlineResourceType are created only for a non-empty
        // URL, and a blank URL leaves the server null.
        if(layer.getServer() != null && layer.getServer().getOnlineResource() != null)
        {
            layer.getServer().getOnlineResource().setHref(href);
        }
        else if(href != null && !href.isEmpty())
        {
            if(layer.getServer() == null)
            {
                layer.setServer(new ServerDefinition());
            }
            if(layer.getServer().getOnlineResource() == null)
            {
                layer.getServer().setOnlineResource(new OnlineResourceType());
            }
            layer.getServer().getOnlineResource().setHref(href);
        }
        layer.setName(name.getValue());
        layer.setBaseLayer(baseLayer.getValue());
        layer.setTransparent(transparent.getValue());
        layer.setRequestAsTiles(requestAsTiles.getValue());
        // Percent to fraction: the 70 % choice is stored as 0.7f.
        layer.setDefaultLayerOpacity((float)(defaultOpacity.getValue().doubleValue() / 100));
        layer.setFormat(geoFormatTypes.getValue());
        return layer;
    }

    @Override
    public Layer getValue() 
    {
        Layer layer = new Layer();
        // Starting from a new Layer means any field not on this form has the Layer's default
        // value.
        return updateValue(layer);
    }

    @Override
    public void setValue(Layer layer) {
        // the edited layer's own title must not count as a duplicate
    	titleList.remove(layer.getTitle());
        title.setValue(layer.getTitle());
        layerTypes.setValue(layer.getLayerType());
        // A layer without a server or online resource shows an empty URL field (null).
        url.setValue(layer.getServer() != null && layer.getServer().getOnlineResource() != null 
                ? layer.getServer().getOnlineResource().getHref() : null);
        name.setValue(layer.getName()); 
        baseLayer.setValue(layer.isBaseLayer());
        transparent.setValue(layer.isTransparent());
        requestAsTiles.setValue(layer.isRequestAsTiles());
        // Opacity is rounded to the nearest tenth and turned into a percent so it matches a
        // choice: 0.73 gives round(7.3)=7, which is 70; 0.75 gives round(7.5)=8, which is 80.
        defaultOpacity.setValue((int)(Math.round(layer.getDefaultLayerOpacity().doubleValue() * 10) * 10));
        geoFormatTypes.setValue(layer.getFormat());
    }
}
