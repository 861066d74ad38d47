/*
 * Draws a fixed three-joint legend for lightning network health using a configuration's in-range
 * and out-of-range colors. The constructor builds a plain map with dataType, joints, name, type
 * and version entries, turns it into JSON and initializes the JavaScript color scale module on a
 * label element. Drawing happens only once, in the constructor, so later changes to the
 * configuration are not shown. Missing, blank or "none" colors are replaced by a fixed fallback
 * color.
 */
package com.landetia.fire.client.map.colorscale;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.StyleInjector;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.landetia.fire.client.DuplicateAvoidingScriptInjector;
import com.landetia.fire.shared.dto.LightningNetworkHealthConfiguration;
import com.landetia.platform.storemodel.client.ClientJsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NetworkHealthColorScalePanel extends Composite
{
    private static final ColorScaleResources RES = GWT.create(ColorScaleResources.class);
    private static final ColorScaleResources.Css CSS = RES.css();
    private static final ColorScaleStrings STRINGS = GWT.create(ColorScaleStrings.class);
    /**
     * Fallback color returned by getColor when a configured color is null, blank or "none".
     */
    private static final String NONE_COLOR = "#00bf6400";
    
    private final Label scalePanel = new Label("");
    private final LightningNetworkHealthConfiguration config;

    /**
     * Only the color scale script and stylesheet are injected here, once when the class is first
     * used.
     */
    static
    {
        DuplicateAvoidingScriptInjector.inject(RES.colorScale(), "colorScaleModule");
        StyleInjector.inject(RES.colorScaleCss().getText());
    }
    
    public NetworkHealthColorScalePanel(final LightningNetworkHealthConfiguration networkHealthConfig)
    {
        config = networkHealthConfig;
        
        CSS.ensureInjected();

        scalePanel.setStyleName(CSS.scalePanel());
        scalePanel.ensureDebugId("colorscale-panel");

        HorizontalPanel dataTypeAndScale = new HorizontalPanel();
        dataTypeAndScale.add(scalePanel);
        
        initWidget(dataTypeAndScale);
        
        // Needs config to be assigned first, since the joints read its colors.
        drawColorScale();
    }
    
    /*
     * Hands the serialized color scale off to the JS color scale module.
     */
    private void drawColorScale()
    {
        final Map<String, Object> map = getColorScale();
        final String colorScaleJson = ClientJsonUtils.stringifyObjectToJson(map);
        initJsColorScale(scalePanel.getElement(), colorScaleJson);
    }
    
    private Map<String, Object> getColorScale()
    {
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("dataType", createDataTypeMap());
        map.put("joints", createJointsList());
        map.put("name", "Network Health");
        // Type and version are fixed values passed to the JS module together with the joints.
        map.put("type", "unrestricted");
        map.put("version", 1);
        
        return map;
    }
    
    private Map<String, String> createDataTypeMap()
    {
        final Map<String, String> dataTypeMap = new HashMap<String, String>();
        dataTypeMap.put("name", "network_health");
        dataTypeMap.put("units", "none");
        return dataTypeMap;
    }
    
    /**
     * Builds three joints: the first has value "" and only a colorAfter of the good color; the
     * second is labeled with the good label, with good before and bad after; the third is labeled
     * with the bad label and has only a colorBefore of the bad color.
     */
    private ArrayList<HashMap<String, Object>> createJointsList()
    {
        final ArrayList<HashMap<String, Object>> jointsList = new ArrayList<HashMap<String, Object>>();
        
        final String goodColor = getColor(config.getInRangeColor());
        final String badColor = getColor(config.getOutOfRangeColor());

        jointsList.add(createJoint("", null, goodColor));
        jointsList.add(createJoint(STRINGS.NetworkHealthGood(), goodColor, badColor));
        jointsList.add(createJoint(STRINGS.NetworkHealthBad(), badColor, null));
        
        return jointsList;
    }
    
    private String getColor(String color)
    {
        if (color == null)
            return NONE_COLOR;
        
        // Trimmed first, so a value of only spaces counts as blank and " none " matches "none"
        // regardless of case.
        color = color.trim();
        if (color.length() == 0 || color.equalsIgnoreCase("none"))
            return NONE_COLOR;
            
        return color;
    }
    
    private HashMap<String, Object> createJoint(final Object value, final String colorBefore, final String colorAfter)
    {
        final HashMap<String, Object> joint = new HashMap<String, Object>();
        // A null color leaves the key out of the map rather than storing null, which is how the
        // first and last joints get only one side.
        if (colorBefore != null)
            joint.put("colorBefore", colorBefore);
        
        joint.put("value", value);
        
        if (colorAfter != null)
            joint.put("colorAfter", colorAfter);
        
        return joint;
    }
    
    private static native void initJsColorScale(final Element element, final String colorScaleJson)
    /*-{
        element.colorScale = new $wnd.colorScaleModule($wnd.JSON.parse(colorScaleJson));
        element.colorScale.init({'container': element});
    }-*/;
}
