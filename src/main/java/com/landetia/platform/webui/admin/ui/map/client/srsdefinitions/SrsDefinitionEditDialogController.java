/*
 * Drives the add and edit dialog for an SRS definition, assembling a top form, a coverage form
 * bound to the definition's bounding box, and the bottom resolution and units form.
 * getInputFormPanels must run before onButtonOneClicked, because it creates the inputs that the
 * button handler validates and reads. On the first button, the three inputs are validated, copied
 * into subject, and subject is saved.
 */
package com.landetia.platform.webui.admin.ui.map.client.srsdefinitions;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.EditDialogController;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.admin.ui.map.client.coveragepanel.CoverageFormInput;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller of the add/edit dialog for an SRS definition.
 * 
 */
public class SrsDefinitionEditDialogController  extends EditDialogController<SRSDefinition, SrsDefinitionRowData>
{
    /**
     * I18N_AGENTAPP_MAP_VIEW_CONTEXTS
     */
    private static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    
    /**
     * Stays null until getInputFormPanels runs; each call to it replaces all three inputs with new
     * ones.
     */
    private SrsDefinitionTopFormInput topFormInput;
    private SrsDefinitionBottomFormInput bottomFormInput;
    private CoverageFormInput coverageFormInput;
    
    @Override
    protected SRSDefinition getNewSubject()
    {
        // A blank definition is the starting subject when adding rather than editing.
        return new SRSDefinition();
    }
    
    @Override
    public String getDialogTitle()
    {
        return isEdit ? MESSAGES.editCoordinateReferenceSystem() : MESSAGES.addCoordinateReferenceSystem();
    }
    
    @Override
    public String getDialogCenterHeaderText()
    {
        return MESSAGES.coordinateReferenceSystem();
    }
    
    @Override
    public List<FlowPanel> getInputFormPanels()
    {
        List<FlowPanel> inputFormPanelList = new ArrayList<FlowPanel>();
        inputFormPanelList.add(createTopPanel());
        inputFormPanelList.add(createCoveragePanel());
        inputFormPanelList.add(createBottomPanel());
        return inputFormPanelList;
    }
    
    private FlowPanel createTopPanel()
    {
        topFormInput = new SrsDefinitionTopFormInput();
        // The inputs are loaded from subject only in edit mode; when adding, they keep their own
        // defaults.
        if (isEdit)
        {
            topFormInput.initialize(subject);
        }
        // The controller observes each form so that it receives their validation results.
        topFormInput.setValidationObserver(this);
        return topFormInput.getPanel();
    }
    
    private FlowPanel createCoveragePanel()
    {
        coverageFormInput = new CoverageFormInput();
        if (isEdit) {
            // The coverage form works on the definition's bounding box object, not on the whole
            // definition.
            coverageFormInput.initialize(subject.getBoundingBox());
        }
        coverageFormInput.setValidationObserver(this);
        return coverageFormInput.getPanel(MESSAGES.coverage());
    }
    
    private FlowPanel createBottomPanel()
    {
        bottomFormInput = new SrsDefinitionBottomFormInput();
        if (isEdit) {
            bottomFormInput.initialize(subject);
        }
        bottomFormInput.setValidationObserver(this);
        return bottomFormInput.getPanel();
    }
    
    @Override
    public boolean onButtonOneClicked()
    {
        boolean valid = validateInputForms();
        if (valid)
        {
            topFormInput.updateValue(subject);
            // Coverage values are written into the existing bounding box object of subject.
            coverageFormInput.updateValue(subject.getBoundingBox());
            bottomFormInput.updateValue(subject);
            // Saving happens only after all three forms are copied into subject, and true is
            // returned only on this path.
            saveSubject();
            return true;
        }
        return false;
    }

    /**
     * If none of the forms has been modified, nothing is valid. Otherwise all three forms are validated.
     *
     * @return whether the forms are all valid
     */
    public boolean validateInputForms()
    {
        // When no form is modified, the method returns false, so onButtonOneClicked saves nothing.
        if (topFormInput.isModified() || coverageFormInput.isModified() || bottomFormInput.isModified()) {
            boolean valid = true;
            // The &= operator always evaluates its right side, so all three forms are validated
            // even after one fails.
            valid &= topFormInput.validateWithoutNotify();
            valid &= coverageFormInput.validateWithoutNotify();
            valid &= bottomFormInput.validateWithoutNotify();
            return valid;
        }
        return false;
    }
}
