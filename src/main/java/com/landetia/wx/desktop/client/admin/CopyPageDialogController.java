/*
 * Drives the copy-page dialog: it supplies the title, width and button texts, and shows a
 * CopyPagePanel. It registers itself as the page-name input's validation observer. Each validation
 * then recomputes the copy button's enabled state from the input's own check.
 */
package com.landetia.wx.desktop.client.admin;

import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.wx.dialog.client.editpanel.EditDialogPanelController;
import com.landetia.wx.forminput.client.ValidationObserver;

import java.util.ArrayList;
import java.util.List;

public class CopyPageDialogController extends EditDialogPanelController<String, CopyPagePanel> implements ValidationObserver
{
    public CopyPageDialogController(PageNameValidator pageNameValidator)
    {
        setEditPanel(new CopyPagePanel(pageNameValidator));
    }
    
    public int getDialogWidth()
    {
        return 600;
    }

    public String getDialogTitle()
    {
        return DesktopAdminResources.MESSAGES.copyPage();
    }

    public List<FlowPanel> getDialogCenterPanels()
    {
        List<FlowPanel> editPanelList = new ArrayList<FlowPanel>();
        editPanelList.add(getEditPanel().getPanel());
        // The observer must be set before the panel is shown so that later edits reach onValidate.
        getEditPanel().getCopyPageInput().setValidationObserver(this);
        // Sets the initial button state; the false argument has no effect because onValidate
        // recomputes validity.
        onValidate(false);
        return editPanelList;
    }

    public String getButtonOneText()
    {
        return DesktopAdminResources.MESSAGES.copy();
    }

    public String getButtonTwoText()
    {
        return DesktopAdminResources.MESSAGES.cancel();
    }

    public boolean validateInputForms()
    {
        return getEditPanel().getCopyPageInput().validateWithoutNotify();
    }

    @Override
    public void onValidate(boolean valid)
    {
        // Ignores the passed flag and re-reads validity through validateWithoutNotify.
        getButtonEnableHandler().onEnableButtonOne(validateInputForms());
    }

}
