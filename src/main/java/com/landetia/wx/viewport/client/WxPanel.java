package com.landetia.wx.viewport.client;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.RequiresResize;
import com.google.gwt.user.client.ui.Widget;

/**
 * A panel of the viewport. Resizes of the panel are passed on to the widgets registered with
 * {@link #addInitializeResizeHandler(Widget)}, which are also laid out once after attach; a panel
 * that is a {@link DesktopArea} is told of both.
 */
public class WxPanel extends Composite implements RequiresResize {

    private Widget resizeWidget;

    public void addInitializeResizeHandler(Widget widget) {
        this.resizeWidget = widget;
    }

    @Override
    protected void onLoad() {
        Scheduler.get().scheduleDeferred(() -> {
            if (this instanceof DesktopArea) {
                ((DesktopArea) this).onInitialize();
            }
            onResize();
        });
    }

    @Override
    public void onResize() {
        if (resizeWidget instanceof RequiresResize) {
            ((RequiresResize) resizeWidget).onResize();
        }
        if (this instanceof DesktopArea) {
            ((DesktopArea) this).panelResized(getOffsetWidth(), getOffsetHeight());
        }
    }
}
