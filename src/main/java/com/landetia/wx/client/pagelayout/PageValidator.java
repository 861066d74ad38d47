/*
 * Checks a proposed page name for the page dialogs by asking the shared PageController whether a
 * page with that name already exists.
 */
package com.landetia.wx.client.pagelayout;

import com.landetia.wx.desktop.client.admin.PageNameValidator;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;

public class PageValidator implements PageNameValidator {
    private PageController pageController;
    
    public PageValidator(PageController pageController) {
        this.pageController = pageController;
    }

    @Override
    public boolean validate(String pageName) {
        // True only when no page has the name, so an unused name passes and an existing one is
        // rejected.
        return !pageController.hasPageWithName(pageName);
    }
     
     

}
