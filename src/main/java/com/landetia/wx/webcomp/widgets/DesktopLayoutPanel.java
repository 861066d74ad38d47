/*
 * The page frame: a pixel-based DockLayoutPanel with a 50-pixel banner at the top and the desktop
 * area filling the rest. Callers fill the banner's two sides through getBanner and set the
 * desktop's single widget with setDesktop. Resizes are passed on to the dock, which lays out both
 * areas again.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.RequiresResize;
import com.google.gwt.user.client.ui.SimpleLayoutPanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * The page frame: a banner on top and the desktop filling the rest.
 */
public class DesktopLayoutPanel extends Composite implements RequiresResize {

    private static final DesktopResources.Css CSS = DesktopResources.INSTANCE.css();
    private static final int BANNER_HEIGHT = 50;

    private final DockLayoutPanel dock = new DockLayoutPanel(Unit.PX);
    private final LeftRightPanel banner = new LeftRightPanel();
    private final SimpleLayoutPanel desktop = new SimpleLayoutPanel();

    public DesktopLayoutPanel() {
        CSS.ensureInjected();
        banner.setStyleName(CSS.banner());
        desktop.setStyleName(CSS.desktop());
        // The banner is docked before the center is added, because a DockLayoutPanel takes no
        // further docked widgets once it has its center.
        dock.addNorth(banner, BANNER_HEIGHT);
        dock.add(desktop);
        initWidget(dock);
    }

    public LeftRightPanel getBanner() {
        return banner;
    }

    /**
     * The desktop holds one widget, so this call replaces any widget shown before.
     */
    public void setDesktop(Widget widget) {
        desktop.setWidget(widget);
    }

    @Override
    public void onResize() {
        // Passes the resize on so the dock lays out the banner and the desktop again.
        dock.onResize();
    }
}
