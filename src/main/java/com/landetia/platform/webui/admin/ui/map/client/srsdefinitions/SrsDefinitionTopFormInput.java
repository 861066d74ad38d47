/*
 * Form for the two required fields of a coordinate reference system definition, the EPSG code and
 * a display name, which it copies to and from an SRSDefinition.
 */
package com.landetia.platform.webui.admin.ui.map.client.srsdefinitions;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.wx.forminput.client.DefinedStringValidator;
import com.landetia.wx.forminput.client.admin.AdminStringInput;

public class SrsDefinitionTopFormInput extends FormInputPanel<SRSDefinition> {

    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);

    private AdminStringInput epsgCodeInput;
    private AdminStringInput name;

    /**
     * Both inputs use DefinedStringValidator and report valueRequired on failure; validate() runs
     * last so the form's state reflects the initial empty fields.
     */
    public SrsDefinitionTopFormInput() {
        showRequiredIndicator = false;
        epsgCodeInput = new AdminStringInput(new DefinedStringValidator());
        add(MESSAGES.epsgCode(), epsgCodeInput, true, null, MESSAGES.valueRequired());
        name = new AdminStringInput(new DefinedStringValidator());
        add(MESSAGES.name(), name, true, null, MESSAGES.valueRequired());
        name.setWidthPx(400);
        validate();
    }

    /**
     * Writes the EPSG code into the value field and the name into the display name, then returns
     * the same object. Other fields are left untouched, so an existing definition can be updated
     * in place.
     */
    public SRSDefinition updateValue(SRSDefinition value) {
        value.setValue(epsgCodeInput.getValue());
        value.setDisplayName(name.getValue());

        return value;
    }

    @Override
    public SRSDefinition getValue() {
        // A new definition carries only the two form fields.
        SRSDefinition value = new SRSDefinition();
        return updateValue(value);
    }

    @Override
    public void setValue(SRSDefinition value) {
        epsgCodeInput.setValue(value.getValue());
        name.setValue(value.getDisplayName());
    }
}
