/*
 * Holds a single WxSourceGroupService made by GWT deferred binding when the class loads, so every
 * caller shares it.
 */
package com.landetia.wx.sourcegroup.client;

import com.google.gwt.core.client.GWT;
import com.landetia.wx.sourcegroup.shared.WxSourceGroupService;

public class WxBrowserSourceGroupServiceFactory {

    private static final WxSourceGroupService INSTANCE = GWT.create(WxSourceGroupService.class);

    public static WxSourceGroupService getInstance() {
        return INSTANCE;
    }
}
