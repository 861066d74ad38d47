/*
 * Specializes the page edit flow for copying a page. The edited definition is just the new page
 * name as a String, and the dialog is a copy dialog that checks names with the shared page
 * validator. The dialog is pre-filled with the selected page's current name, and subclasses decide
 * what to do with the name chosen on save.
 */
package com.landetia.wx.client.pagelayout;

import com.landetia.wx.desktop.client.admin.CopyPageDialogController;
import com.landetia.wx.desktop.client.admin.CopyPagePanel;
import com.landetia.wx.dialog.client.editpanel.EditDialogPanelController;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;

public abstract class AbstractCopyPageEditController extends AbstractPageEditController<String, CopyPagePanel> {

    public AbstractCopyPageEditController(PageController pageController) {
        super(pageController);
    }

    @Override
    protected EditDialogPanelController<String, CopyPagePanel> createEditPageDialogController() {
        return new CopyPageDialogController(getPageValidator());
    }

    @Override
    protected void initDefinitionIfNeeded(
            EditDialogPanelController<String, CopyPagePanel> dialogController) {
        String pageName = getSelectedPage().getPageName();
        // A null name skips initWithDefinition, so the dialog opens without a definition.
        if (pageName != null) {
            dialogController.initWithDefinition(pageName);
        }
    }
    
    

}
