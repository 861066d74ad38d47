package com.landetia.wx.tabpanel.client.secondary.controller;

import com.landetia.wx.tabpanel.client.common.controller.TabController;

/**
 * The tab controller of a secondary tab panel (the tabs inside a primary tab).
 */
public interface SecondaryTabController extends TabController {
}
