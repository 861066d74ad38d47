/*
 * Binds the page edit flow to moving a page: definitions are MovePageDefinition objects edited in
 * a MovePagePanel. Pre-filling and the save action are left to subclasses.
 */
package com.landetia.wx.client.pagelayout;

import com.landetia.wx.desktop.client.admin.MovePageDialogController;
import com.landetia.wx.desktop.client.admin.MovePagePanel;
import com.landetia.wx.desktop.client.model.MovePageDefinition;
import com.landetia.wx.dialog.client.editpanel.EditDialogPanelController;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;

public abstract class AbstractMovePageEditController extends AbstractPageEditController<MovePageDefinition,MovePagePanel>  {

	public AbstractMovePageEditController(PageController pageController) {
        super(pageController);
    }

    @Override
    protected EditDialogPanelController<MovePageDefinition,MovePagePanel> createEditPageDialogController() {
        // Unlike the copy dialog, no page validator is passed. The shown subclass resolves name
        // clashes itself when inserting.
        return new MovePageDialogController();
    }

}
