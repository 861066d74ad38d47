/*
 * Secondary tab panel that holds the page controller for its tabs, so primary-tab code can reach
 * each panel's parent page.
 */
package com.landetia.wx.client.tabpanel;

import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.tabpanel.client.common.view.TabPanel;

public final class SecondaryTabLayoutPanel extends 
    com.landetia.wx.tabpanel.client.secondary.view.SecondaryTabLayoutPanel {
    private SecondaryPageControllerImpl pageController ; 

    public SecondaryTabLayoutPanel(TabPanel tabPanel) {
        super(tabPanel);
    }

    public SecondaryPageControllerImpl getPageController(){
        return pageController;
    }

    public void setPageController(SecondaryPageControllerImpl pageController) {
        this.pageController = pageController;
    }

    public Page getParentPage(){
        // setPageController must be called before this method, or the null controller throws here.
        return pageController.getParentPage();
    }
}
