/*
 * Drives the add/edit dialog for one map extent. It builds an ExtentFormInput, fills it from the
 * subject when editing, and on the first button copies valid form values into that subject and
 * saves it. getInputFormPanels must run before validation or the button handler, because that call
 * is what creates formInput.
 */
package com.landetia.platform.webui.admin.ui.map.client.extents;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.EditDialogController;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog controller for Map Extents.
 */
public class ExtentEditDialogController extends EditDialogController<MapExtent, ExtentRowData> {

    private static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    private ExtentFormInput formInput;

    @Override
    protected MapExtent getNewSubject() {
        return new MapExtent();
    }

    /*
        (non-Javadoc)

        @see
        com.landetia.platform.webui.admin.ui.common.client.listpanel.EditDialogController
        #getDialogTitle()
         */
    @Override
    public String getDialogTitle() {
        // The inherited isEdit flag chooses between the edit and add titles.
        return isEdit ? MESSAGES.editMapExtent() : MESSAGES.addMapExtent();
    }

    @Override
    public String getDialogCenterHeaderText() {
        return MESSAGES.mapExtent();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.landetia.platform.webui.admin.ui.common.client.listpanel.EditDialogController
     * #getInputFormPanels()
     */
    @Override
    public List<FlowPanel> getInputFormPanels() {
        List<FlowPanel> inputFormPanelList = new ArrayList<FlowPanel>();
        inputFormPanelList.add(createFormPanel());
        return inputFormPanelList;
    }

    public boolean validateInputForms() {
        // An unmodified form fails here even if its values are valid, so pressing the button on an
        // untouched dialog saves nothing and returns false.
        return formInput.isModified() && formInput.validateWithoutNotify();
    }

    private FlowPanel createFormPanel() {
        formInput = new ExtentFormInput();
        if (isEdit) {
            // Only an existing subject is loaded into the form; a new one starts from the form's
            // empty inputs.
            formInput.initialize(subject);
        }
        formInput.setValidationObserver(this);
        return formInput.getPanel();
    }

    @Override
    public boolean onButtonOneClicked() {
        final boolean valid = validateInputForms();
        if (valid) {
            formInput.updateValue(subject);
            saveSubject();
            return true;
        }
        return false;
    }
}
