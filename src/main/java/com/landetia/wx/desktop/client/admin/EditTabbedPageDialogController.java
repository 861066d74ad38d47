/*
 * Drives the add or edit dialog for a tabbed page, which edits only a page name through an
 * EditTabbedPagePanel. The dialog title depends on the edit flag, and the controller registers
 * itself as validation observer so the Save button follows the current validity of the name.
 */
package com.landetia.wx.desktop.client.admin;

import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.wx.dialog.client.editpanel.EditDialogPanelController;
import com.landetia.wx.forminput.client.ValidationObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The controller for creating or editing a page.
 */
public class EditTabbedPageDialogController extends EditDialogPanelController<String, EditTabbedPagePanel> implements
        ValidationObserver {

    /**
     * Create a dialog controller for use while adding or editing Pages.
     *
     * @param pageNameValidator
     *            Validates if the page name is unique.
     */
    public EditTabbedPageDialogController(PageNameValidator pageNameValidator, boolean isEdit) {
        this.isEdit = isEdit;
        setEditPanel(new EditTabbedPagePanel(pageNameValidator));
    }

    public int getDialogWidth() {
        return 600;
    }

    public String getDialogTitle() {
        // Chooses the edit title when editing an existing page, otherwise the add title.
        return isEdit ? DesktopAdminResources.MESSAGES.editTabbedPage() : DesktopAdminResources.MESSAGES
                .addTabbedPage();
    }

    public List<FlowPanel> getDialogCenterPanels() {
        List<FlowPanel> editPanelList = new ArrayList<>();
        editPanelList.add(getEditPanel().getPanel());

        // Set validation observer
        getEditPanel().getEditTabbedPageInput().setValidationObserver(this);
        // Sets the initial Save button state; the passed flag is ignored because onValidate always
        // rechecks.
        onValidate(false);

        return editPanelList;
    }

    public String getButtonOneText() {
        return DesktopAdminResources.MESSAGES.save();
    }

    public String getButtonTwoText() {
        return DesktopAdminResources.MESSAGES.cancel();
    }

    public boolean validateInputForms() {
        // Uses the non-notifying check, which still includes title uniqueness.
        return getEditPanel().getEditTabbedPageInput().validateWithoutNotify();
    }

    @Override
    public void onValidate(boolean valid) {
        // Enables Save from a fresh validation rather than the flag reported by the observer.
        getButtonEnableHandler().onEnableButtonOne(validateInputForms());
    }

}
