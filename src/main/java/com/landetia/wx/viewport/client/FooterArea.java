package com.landetia.wx.viewport.client;

import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.IsWidget;

/**
 * The footer of the browser viewport: west, center and east texts under the desktop area.
 */
public interface FooterArea extends DesktopArea, IsWidget {

    /** The footer's height in pixels. */
    int getAreaHeight();

    /** Pixels of the area taken by its border; the rest is left to the footer's panels. */
    default int getDecorationHeight() {
        return 0;
    }

    void setWestLabelText(String text);

    void setCenterLabelText(String text);

    void setEastLabelText(String text);

    void setWestPanelWidthInPx(int width);

    void setEastPanelWidthInPx(int width);

    DockLayoutPanel getMainPanel();

    FlowPanel getWestPanel();

    FlowPanel getCenterPanel();

    FlowPanel getEastPanel();
}
