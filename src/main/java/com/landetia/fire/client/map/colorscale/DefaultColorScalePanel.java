/*
 * Shows one color scale next to a translated data type name and unit, and keeps itself hidden
 * until both a scale and labels are present. Callers set the data type first; setDataType clears
 * the labels, and a later name/units update translates them through ColorScaleStrings and redraws
 * from ColorScaleCache only when the visible text actually changes. update stores a non-null scale
 * and draws it by converting joint values to local units, serializing to JSON and handing that to
 * a JavaScript color scale module loaded in the static block. The static localize/standardize
 * helpers convert joints between standard and local units.
 */
package com.landetia.fire.client.map.colorscale;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.StyleInjector;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.landetia.fire.client.ClientStringUtils;
import com.landetia.fire.client.DuplicateAvoidingScriptInjector;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.shared.dto.JointsColorScale;
import com.landetia.fire.colorscale.shared.util.ColorScaleSerializer;
import com.landetia.platform.storemodel.client.ClientJsonUtils;
import com.landetia.wx.localization.client.ClientLocalization;

import java.util.Map;

/**
 * The default implementation of the color scale panel which displays a
 * color scale together with its data type name and units.
 */
public class DefaultColorScalePanel extends Composite implements ColorScalePanel
{
    private static final ColorScaleResources RES = GWT.create(ColorScaleResources.class);
    private static final ColorScaleResources.Css CSS = RES.css();
    /**
     * Used through get(key) to translate data type names and unit keys.
     */
    private static final ColorScaleStrings STRINGS = GWT.create(ColorScaleStrings.class);
    
    private final Label dataTypeLabel = new Label("");
    private final Label dataUnits = new Label("");
    private DataType dataType;
    private final Label scalePanel = new Label("");
    /**
     * True once a name/units update has run since the last clear; together with colorScale it
     * decides visibility.
     */
    private boolean dataTypeLabelsValid = false;
    /**
     * Last non-null scale passed to update; clearPanel does not reset it.
     */
    private ColorScaleWithId colorScale;

    /**
     * Runs once when the class is first used, so the jQuery, chroma and color scale module scripts
     * and the stylesheet exist before any instance calls initJsColorScale, which expects
     * $wnd.colorScaleModule.
     */
    static
    {
        DuplicateAvoidingScriptInjector.inject(RES.jQuery(), "jQuery");
        DuplicateAvoidingScriptInjector.inject(RES.chroma(), "chroma");
        DuplicateAvoidingScriptInjector.inject(RES.colorScale(), "colorScaleModule");
        StyleInjector.inject(RES.colorScaleCss().getText());
    }
    
    public DefaultColorScalePanel()
    {
        CSS.ensureInjected();

        FlowPanel dataTypePanel = new FlowPanel();
        
        dataTypePanel.add(dataTypeLabel);
        dataUnits.setStyleName(CSS.dataTypeUnitLabel());
        dataTypePanel.add(dataUnits);
        dataTypePanel.setStyleName(CSS.dataTypePanel());
        dataTypeLabel.ensureDebugId("colorscale-product-info");
        dataTypeLabel.setStyleName(CSS.dataTypeNameLabel());
        scalePanel.setStyleName(CSS.scalePanel());
        scalePanel.ensureDebugId("colorscale-panel");

        HorizontalPanel dataTypeAndScale = new HorizontalPanel();
        dataTypeAndScale.add(scalePanel);
        dataTypeAndScale.add(dataTypePanel);
        
        initWidget(dataTypeAndScale);
    }
    
    @Override
    public void clearPanel()
    {
        dataTypeLabelsValid = false;
        dataTypeLabel.setText("");
        dataUnits.setText("");
        
        updateVisibility();
    }
    
    @Override
    public void updateDataTypeName(final String dataTypeName)
    {
        // Requires setDataType to have been called with a non-null type, since the unit comes from
        // the formatter for dataType.name().
        updateDataTypeNameAndUnitsImpl(dataTypeName, ClientLocalization.getDataValueFormatter(this.dataType.name()).getUnit());
    }
    
        
    public void updateDataTypeNameAndUnits(final String dataTypeName, final String dataTypeUnits)
    {
        // A null unit key becomes an empty unit label; otherwise the key is translated and cleaned
        // like the name.
        updateDataTypeNameAndUnitsImpl(dataTypeName, dataTypeUnits == null ? "" :
                ClientStringUtils.cleanupString(STRINGS.get(dataTypeUnits)));
    }
    
    private void updateDataTypeNameAndUnitsImpl(final String dataTypeName, final String translatedDataTypeUnits)
    {
        // Set before the comparison, so the flag is true even when the text turns out to be
        // unchanged.
        dataTypeLabelsValid = true;
        final String translatedDataTypeName = ClientStringUtils.cleanupString(STRINGS.get(dataTypeName));
        
        
        // Just compare strings to determine if anything has changed, and
        // set the new label only if it has.
        if (labelsChanged(translatedDataTypeName, translatedDataTypeUnits))
        {
            dataTypeLabel.setText(translatedDataTypeName);
            dataUnits.setText(translatedDataTypeUnits);
            updateVisibility();
            
            // Labels changed, we need to redraw the color scale with the
            // newly localized product label.
            if (dataType != null)
            {
                // A null cache result is ignored by update, leaving the previous drawing in place.
                update(ColorScaleCache.INSTANCE.getActive(dataType));
            }
        }
    }
    
    @Override
    public void setDataType(final DataType dataType)
    {
        if (!dataTypeChanged(dataType))
        {
            return;
        }
        // Clearing resets the labels and hides the panel until name and units for the new type
        // arrive.
        clearPanel();
        this.dataType = dataType;
    }
    
    @Override
    public DataType getDataType()
    {
        return dataType;
    }

    @Override
    public void update(final ColorScaleWithId colorScale)
    {
        // Store the new color scale
        if (colorScale != null)
        {
            this.colorScale = colorScale;
            drawColorScale(colorScale);
            updateVisibility();
        }
    }
    
    /**
     * Determine if changing labels require an update.
     */
    private boolean labelsChanged(final String dataTypeName, final String dataTypeUnits)
    {
        return (!dataTypeName.equals(dataTypeLabel.getText()) || !dataTypeUnits.equals(dataUnits.getText()));
    }
    
    /**
     * Color Scale panel is only visible when it has a valid color scale
     * and the data type label has been set.
     */
    protected void updateVisibility()
    {
        setVisible(dataTypeLabelsValid && colorScale != null);
        
    }
    
    /*
     * Hands the serialized color scale off to the JS color scale module.
     */
    private void drawColorScale(final ColorScaleWithId colorScale)
    {
        if (colorScale == null)
        {
            return;
        }
        // Non-joints scales pass through localizeColorScale unchanged; joints scales are scaled to
        // local units before serialization.
        final Map<String, Object> map = ColorScaleSerializer.serialize(localizeColorScale(colorScale.getColorScale()));
        final String colorScaleJson = ClientJsonUtils.stringifyObjectToJson(map);
        // Builds a fresh JS module instance on the scale label's element on every draw.
        initJsColorScale(scalePanel.getElement(), colorScaleJson);
    }
    
    /*
     * Scales the joints of a joints color scale from standard to local units
     */
    public static ColorScale localizeColorScale(ColorScale colorScale)
    {
        if (!(colorScale instanceof JointsColorScale))
        {
            return colorScale;
        }
        
        // The factor is what one standard unit converts to locally; for example, if one standard
        // unit equals 3.6 local units, mul is 3.6 and a joint at 10 is passed to scaled with 3.6.
        final double mul = ClientLocalization.getDataValueFormatter(colorScale.getDataType().name())
            .convertStandardToLocal(1);
        return ((JointsColorScale) colorScale).scaled(mul, 0.);
    }
    
    /*
     * Scales the joints of a joints color scale from local to standard units
     */
    public static ColorScale standardizeColorScale(ColorScale colorScale)
    {
        if (!(colorScale instanceof JointsColorScale))
        {
            return colorScale;
        }
        
        // Same as localizeColorScale in the other direction: the factor is one local unit
        // converted to standard units.
        final double mul = ClientLocalization.getDataValueFormatter(colorScale.getDataType().name())
            .convertLocalToStandard(1);
        return ((JointsColorScale) colorScale).scaled(mul, 0.);
    }
    
    /**
     * Parses the JSON in the page window, builds a colorScaleModule from it, stores it on
     * element.colorScale in place of any earlier one, and initializes it with the element as its
     * container.
     */
    private static native void initJsColorScale(final Element element, final String colorScaleJson)
    /*-{
        element.colorScale = new $wnd.colorScaleModule($wnd.JSON.parse(colorScaleJson));
        element.colorScale.init({'container': element});
    }-*/;
    
    private boolean dataTypeChanged(final DataType dataType)
    {
        // Reference comparison: setting the same instance again is a no-op, so the labels are not
        // cleared.
        return this.dataType != dataType;
    }

    /**
     * Null until the first non-null scale has been passed to update.
     */
    public ColorScaleWithId getColorScale()
    {
        return this.colorScale;
    }
}
