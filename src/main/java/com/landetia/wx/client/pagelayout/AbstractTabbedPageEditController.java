/*
 * Base for dialogs that edit a tabbed page through its title String, shown in an
 * EditTabbedPagePanel. The dialog is pre-filled with the title the subclass reports, unless that
 * title is null.
 */
package com.landetia.wx.client.pagelayout;

import com.landetia.wx.desktop.client.admin.EditTabbedPagePanel;
import com.landetia.wx.dialog.client.editpanel.EditDialogPanelController;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;

public abstract class AbstractTabbedPageEditController extends AbstractPageEditController<String, EditTabbedPagePanel> {

    public AbstractTabbedPageEditController(PageController pageController) {
        super(pageController);
    }

    @Override
	protected void initDefinitionIfNeeded(
	        EditDialogPanelController<String, EditTabbedPagePanel> dialogController) {
	    String title = getSelectedPageTitle();
	    if (title != null) {
	        dialogController.initWithDefinition(title);
	    }
	}

	/**
	 * Returns the title to pre-fill, or null to open the dialog without a definition.
	 */
	protected abstract String getSelectedPageTitle();

}
