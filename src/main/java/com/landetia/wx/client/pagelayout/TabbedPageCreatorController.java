/*
 * Adds a new tabbed page under the primary tab bar. The edit dialog is built with false, no
 * current title is offered, and the name the user confirms is handed directly to
 * PrimaryPageController.addTabbedPage.
 */
package com.landetia.wx.client.pagelayout;

import com.landetia.wx.desktop.client.admin.EditTabbedPageDialogController;
import com.landetia.wx.desktop.client.admin.EditTabbedPagePanel;
import com.landetia.wx.dialog.client.editpanel.EditDialogPanelController;
import com.landetia.wx.tabpanel.client.portal.controller.PrimaryPageController;

public class TabbedPageCreatorController extends AbstractTabbedPageEditController {

    private PrimaryPageController pageController;

    public TabbedPageCreatorController(final PrimaryPageController pageController) {

        super(pageController);
        this.pageController = pageController;
    }

    @Override
    protected EditDialogPanelController<String, EditTabbedPagePanel> createEditPageDialogController() {
        // false is passed here, where the modify controller passes true for the same dialog.
        return (EditDialogPanelController) new EditTabbedPageDialogController(getPageValidator(), false);
    }

    @Override
    protected String getSelectedPageTitle() {
        // Null because a new page has no existing title to prefill.
        return null;
    }

    @Override
    protected void onPageEditDone(String definition) {
        // The confirmed dialog value is used as the new page's name.
        pageController.addTabbedPage(definition);
    }
}
