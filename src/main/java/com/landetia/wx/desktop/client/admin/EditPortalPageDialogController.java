/*
 * Drives the add or edit portal-page dialog, which holds two panels: the page input and column
 * definitions. The controller observes validation on both, and any change re-enables or disables
 * the save button. The button is enabled only when both forms validate.
 */
package com.landetia.wx.desktop.client.admin;

import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.wx.desktop.client.model.PortalDefinition;
import com.landetia.wx.dialog.client.editpanel.EditDialogPanelController;
import com.landetia.wx.forminput.client.ValidationObserver;

import java.util.ArrayList;
import java.util.List;

public class EditPortalPageDialogController extends EditDialogPanelController<PortalDefinition, EditPortalPagePanel> implements ValidationObserver
{
    /**
     * Created here and handed to the edit panel, so both refer to the same column definitions.
     */
    private ColumnDefinitionsPanel columnDefinitionsPanel;

    public EditPortalPageDialogController(PageNameValidator pageNameValidator, boolean isEdit)
    {
        // Set before building the panels; getDialogTitle picks the edit or add title from it.
        this.isEdit = isEdit;
        columnDefinitionsPanel = new ColumnDefinitionsPanel();
        setEditPanel(new EditPortalPagePanel(columnDefinitionsPanel, pageNameValidator));
    }
    
    public int getDialogWidth()
    {
        return 600;
    }

    public String getDialogTitle()
    {
        return isEdit ? DesktopAdminResources.MESSAGES.editPortalPage() : DesktopAdminResources.MESSAGES.addPortalPage();
    }

    public List<FlowPanel> getDialogCenterPanels()
    {
        // Forwards column-definition edits to the dialog's content-modified handler.
        columnDefinitionsPanel.getColumnDefinitionsInput().addContentModifiedHandler(getContentModifiedHandler());
        List<FlowPanel> editPanelList = new ArrayList<FlowPanel>();
        editPanelList.add(getEditPanel().getPanel());
        getEditPanel().getEditPortalPageInput().setValidationObserver(this);
        editPanelList.add(columnDefinitionsPanel.getPanel());
        columnDefinitionsPanel.setValidationObserver(this);
        // Sets the initial save-button state once both observers are registered.
        onValidate(false);
        return editPanelList;
    }

    public String getButtonOneText()
    {
        return DesktopAdminResources.MESSAGES.save();
    }

    public String getButtonTwoText()
    {
        return DesktopAdminResources.MESSAGES.cancel();
    }

    public boolean validateInputForms()
    {
        boolean valid = true;
        // The non-short-circuit &= makes sure both forms are checked even when the first one
        // fails.
        valid &= getEditPanel().getEditPortalPageInput().validateWithoutNotify();
        valid &= columnDefinitionsPanel.validateWithoutNotify();

        return valid;
    }

    @Override
    public void onValidate(boolean valid)
    {
        getButtonEnableHandler().onEnableButtonOne(validateInputForms());
    }
}
