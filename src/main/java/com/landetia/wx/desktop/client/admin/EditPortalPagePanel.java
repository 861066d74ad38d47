package com.landetia.wx.desktop.client.admin;

import com.landetia.wx.desktop.client.model.PortalDefinition;
import com.landetia.wx.dialog.client.editpanel.AbstractEditPanel;

/**
 * The edit panel used to display the controls for creating or editing the Page (Portal).
 */
public class EditPortalPagePanel extends AbstractEditPanel<PortalDefinition> {

    protected final EditPortalPageInput editPortalPageInput;

    /**
     * Adds the given input to the edit panel. Every definition operation delegates to it.
     */
    public EditPortalPagePanel(EditPortalPageInput editPortalPageInput) {
        this.editPortalPageInput = editPortalPageInput;
        getPanel().add(editPortalPageInput);
    }

    public EditPortalPagePanel(ColumnDefinitionsPanel columnDefinitionsPanel, PageNameValidator pageNameValidator) {
        this(new EditPortalPageInput(columnDefinitionsPanel, pageNameValidator));
    }

    @Override
    public void initDefinition(PortalDefinition portalDefinition) {
        // Also records the definition as the edited page, so its current title is not reported as
        // a duplicate.
        editPortalPageInput.setValue(portalDefinition);
    }

    public boolean validate() {
        return editPortalPageInput.validate();
    }

    @Override
    public PortalDefinition getDefinition() {
        // Returns a freshly built PortalDefinition on each call.
        return editPortalPageInput.getValue();
    }

    /**
     * Returns the input panel used to edit the page details.
     *
     * @return the input panel used to edit the page details.
     */
    public EditPortalPageInput getEditPortalPageInput() {
        return editPortalPageInput;
    }
}
