/*
 * Host stand-in (not from the repository): the entry point of the WxDesktopHost GWT module. The
 * repository's wx desktop client (048) has no entry point of its own; this one starts it the way an
 * application would, with the application event bus.
 */
package com.landetia.wx.host.client;

import com.google.gwt.core.client.EntryPoint;
import com.landetia.wx.client.ComponentContainerModel;
import com.landetia.wx.client.WxDesktopViewImpl;
import com.landetia.wx.common.client.appeventbus.AppEventBusHolder;

public class WxDesktopHostEntryPoint implements EntryPoint {

    @Override
    public void onModuleLoad() {
        new WxDesktopViewImpl().init(new ComponentContainerModel(AppEventBusHolder.getEventBus()));
    }
}
