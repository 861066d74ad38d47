package com.landetia.wx.viewport.client;

import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.google.gwt.user.client.ui.SimpleLayoutPanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * The whole browser window: the header on top, the footer at the bottom and the desktop area (the
 * application desktop or the administration area) in between.
 */
public class WxBrowserViewport extends ResizeComposite {

    /** Height of the header in pixels. */
    public static final int HEADER_HEIGHT = 40;

    private final DockLayoutPanel dock = new DockLayoutPanel(Unit.PX);
    private final SimpleLayoutPanel desktopPanel = new SimpleLayoutPanel();
    private DesktopArea desktopArea;

    public WxBrowserViewport() {
        initWidget(dock);
    }

    /** Lays out the areas; a null header or footer is left out. */
    public void init(DesktopArea desktopArea, IsWidget header, FooterArea footer) {
        if (header != null) {
            dock.addNorth(header, HEADER_HEIGHT);
        }
        if (footer != null) {
            dock.addSouth(footer, footer.getAreaHeight());
        }
        dock.add(desktopPanel);
        setDesktopArea(desktopArea);
    }

    /** Shows the area in place of the current one. */
    public void setDesktopArea(DesktopArea desktopArea) {
        this.desktopArea = desktopArea;
        desktopPanel.setWidget((Widget) desktopArea);
    }

    public DesktopArea getDesktopArea() {
        return desktopArea;
    }
}
