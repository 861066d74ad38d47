package com.landetia.wx.tabpanel.client.portal.controller;

import com.landetia.wx.tabpanel.client.primary.controller.PrimaryTabController;

/**
 * Controls the top-level pages, which may be portal pages or pages holding tabs of their own.
 */
public abstract class PrimaryPageController extends PageController {

    protected PrimaryPageController(PrimaryTabController tabController) {
        super(tabController);
    }

    /** Adds a new page holding tabs; false when a page of that name exists. */
    public abstract boolean addTabbedPage(String pageName);
}
