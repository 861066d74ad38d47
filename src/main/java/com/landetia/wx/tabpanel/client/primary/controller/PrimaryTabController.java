package com.landetia.wx.tabpanel.client.primary.controller;

import com.landetia.wx.tabpanel.client.common.controller.TabController;

/**
 * The tab controller of a primary (top-level) tab panel.
 */
public interface PrimaryTabController extends TabController {
}
