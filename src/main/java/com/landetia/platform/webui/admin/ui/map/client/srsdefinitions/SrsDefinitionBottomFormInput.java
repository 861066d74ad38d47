/*
 * Edits the maximum resolution and units of an SRS definition, using a number field and a
 * single-choice list of the available units. The constructor builds both inputs, applies defaults
 * and validates once. setValue loads a definition into the inputs, and updateValue writes the
 * inputs back into a definition. getValue does the same write into a fresh definition.
 */
package com.landetia.platform.webui.admin.ui.map.client.srsdefinitions;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.wx.forminput.client.admin.AdminDoubleInput;
import com.landetia.wx.forminput.client.admin.AdminSingleChoiceInput;
import com.landetia.wx.webcomp.common.SelectElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Form panel for a bottom part of the Coordinate Reference System (Srs Definition) form. It has the fields: maxResolution. units
 * 
 */

public class SrsDefinitionBottomFormInput extends FormInputPanel<SRSDefinition>
{
    /**
     * I18N_AGENTAPP_MAP_VIEW_CONTEXTS
     */
    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    
    private AdminDoubleInput maxResolution;
    private AdminSingleChoiceInput<String> units;
    
    /**
     * Constructs the bottom form panel.
     */
    public SrsDefinitionBottomFormInput()
    {
        super();
        // Cleared before any field is added.
        showRequiredIndicator = false;
        
        // Add max resolution Field
        maxResolution = new AdminDoubleInput(null, false, 10);
        add(MESSAGES.maxResolution(), maxResolution, true, null, MESSAGES.valueRequired());
        maxResolution.setWidthPx(200);
        
        // Add list of Units supported
        List<SelectElement<String>> unitSelectList = new ArrayList<SelectElement<String>>();
        // Each unit string serves as both the shown label and the stored value.
        for (String unit : SRSDefinition.AVAILABLE_UNITS)
        {
            unitSelectList.add(new SelectElement<String>(unit, unit));
        }
        units = new AdminSingleChoiceInput<String>(unitSelectList);
        add(MESSAGES.units(), units, true, null);
        
        // Set default values and validate
        setDefaultValues();
        // Validation runs after the defaults are set, so the first check sees 0.0 and the second
        // unit.
        validate();
    }
    
    private void setDefaultValues()
    {
        maxResolution.setValue(0.0);
        // Index 1 selects the second entry of SRSDefinition.AVAILABLE_UNITS.
        units.setDefaultSelectionIndex(1);
    }
    
    /**
     * Writes into the given definition and returns that same instance; only maxResolution and
     * units are changed.
     */
    public SRSDefinition updateValue(SRSDefinition srsDefinition)
    {
        srsDefinition.setMaxResolution(maxResolution.getValue());
        srsDefinition.setUnits(units.getValue());
        return srsDefinition;
    }
    
    @Override
    public SRSDefinition getValue()
    {
        // The new definition carries only these two fields; every other field stays as the
        // no-argument constructor leaves it.
        SRSDefinition srsDefinition = new SRSDefinition();
        return updateValue(srsDefinition);
    }
    
    @Override
    public void setValue(SRSDefinition srsDefinition)
    {
        maxResolution.setValue(srsDefinition.getMaxResolution());
        units.setValue(srsDefinition.getUnits());
    }
}
