package com.landetia.wx.desktop.client.admin;

import com.landetia.wx.dialog.client.editpanel.AbstractEditPanel;

/**
 * The edit panel used to display the controls for creating or editing a Page (Portal).
 */
public class EditTabbedPagePanel extends AbstractEditPanel<String> {

    protected final EditTabbedPageInput editTabbedPageInput;

    /**
     * Adds the given input to the edit panel. Definition calls delegate to it.
     */
    public EditTabbedPagePanel(EditTabbedPageInput editTabbedPageInput) {
        this.editTabbedPageInput = editTabbedPageInput;
        getPanel().add(editTabbedPageInput);
    }

    public EditTabbedPagePanel(PageNameValidator pageNameValidator) {
        this(new EditTabbedPageInput(pageNameValidator));
    }

    @Override
    public void initDefinition(String pageName) {
        // The given name also becomes the one exempt from the uniqueness check.
        editTabbedPageInput.setValue(pageName);
    }

    public boolean validate() {
        return editTabbedPageInput.validate();
    }

    @Override
    public String getDefinition() {
        return editTabbedPageInput.getValue();
    }

    /**
     * Returns the input panel used to edit the page details.
     *
     * @return the input panel used to edit the page details.
     */
    public EditTabbedPageInput getEditTabbedPageInput() {
        return editTabbedPageInput;
    }
}
