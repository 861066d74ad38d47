/*
 * Creates a new portal page from the portal page dialog. On save, the desktop controller builds
 * the page under the current parent page, and a tab titled with the definition's title is added
 * for it. When the tab content is a portal panel, its portal is given the definition's columns,
 * widths and column settings.
 */
package com.landetia.wx.client.pagelayout;

import com.google.gwt.user.client.ui.IsWidget;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.client.WxPortalPanel;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.client.tabpanel.PageTab;
import com.landetia.wx.desktop.client.admin.EditPortalPageDialogController;
import com.landetia.wx.desktop.client.admin.EditPortalPagePanel;
import com.landetia.wx.desktop.client.model.PortalDefinition;
import com.landetia.wx.dialog.client.editpanel.EditDialogPanelController;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;

public class PortalPageCreatorController extends AbstractPortalPageEditController {

    private PageController pageController;
    private DesktopController desktopController;
    
    public PortalPageCreatorController(PageController pageController, DesktopController desktopController) {
        
        super(pageController);
        this.pageController = pageController;
        this.desktopController = desktopController;
        
    }

    @Override
    protected EditDialogPanelController<PortalDefinition, EditPortalPagePanel> createEditPageDialogController() {
        // The dialog gets the shared page validator to check names against existing pages; the
        // second argument is false here.
        return new EditPortalPageDialogController(getPageValidator(), false);
    }
    
    @Override
    protected void onPageEditDone(final PortalDefinition portalDefinition) {
        // This is where the actual work of page creation takes place.
        Page newPage = desktopController.createNewPage(portalDefinition, pageController.getParentPage());
        // The page is created in the desktop model first because addPortalPage needs the created
        // Page.
        IsWidget tabContent = pageController.addPortalPage(new PageTab(portalDefinition.getTitle()), newPage);
        // Only a WxPortalPanel has a portal to update; other tab content is left as built.
        if (tabContent instanceof WxPortalPanel) {
            WxPortalPanel portalPanel = (WxPortalPanel)tabContent;
            updatePortal(portalPanel.getPortal(), portalDefinition);
        }
    }
   
    
    
}
