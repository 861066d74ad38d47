package com.landetia.wx.client.pagelayout;

import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.client.tabpanel.PageTab;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;

public class PortalPageCopyController extends AbstractCopyPageEditController{
    private PageController pageController;
    private DesktopController desktopController;
    
    public PortalPageCopyController(PageController pageController, DesktopController desktopController) {
        super(pageController);
        this.pageController = pageController;
        this.desktopController = desktopController;
    }

    @Override
    protected void onPageEditDone(String pageName) {
        //Copy the currently selected page under the new name
        Page copiedPage = getSelectedPage().asClientObject(false);
        // Module names are reinitialised on the copy, not on the selected page.
        copiedPage.reinitModuleNames();
        // The name comes from the dialog, whose PageValidator rejected names already in use.
        copiedPage.setPageName(pageName);
        // Clearing the id keeps the copy from carrying the source page's id.
        copiedPage.setPageId(null);
        
        //Add a PageTab for the copied page to the page controller
        pageController.addPortalPage(new PageTab(pageName), copiedPage);

        //Ask the desktop controller to register the copied page in the desktop model
        desktopController.copyPage(getSelectedPage(), copiedPage, pageController.getParentPage());
    }
    
    


}
