/*
 * Builds a portal without interaction. The constructor styles one decorative panel through the
 * portal stylesheet, gives it a dashed white border of the constant width and adds it to the
 * portal panel. updatePortalSize then sizes that panel to the given pixels minus the border
 * constant.
 */
package com.landetia.wx.portal.client;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.SimplePanel;

/**
 * Portal container for portlet widgets.
 * <p/>
 * Columns are zero-based.
 */
public class WxPortal extends WxAbstractPortal {

    /**
     * Subtracted once from each dimension in updatePortalSize.
     */
    private static final int DECORATIVE_PANEL_BORDER_SIZE = 0;

    private final SimplePanel decorativePanel = new SimplePanel();

    public WxPortal(final int numColumns) {
        super(numColumns);

        decorativePanel.setStyleName(WxPortalResources.INSTANCE.wxPortalCss().decorativePanel());
        decorativePanel.getElement().getStyle().setBorderStyle(Style.BorderStyle.DASHED);
        decorativePanel.getElement().getStyle().setBorderWidth(DECORATIVE_PANEL_BORDER_SIZE, Style.Unit.PX);
        decorativePanel.getElement().getStyle().setBorderColor("#FFFFFF");
        decorativePanel.setSize("100%", "100%");

        getPortalPanel().add(decorativePanel);
    }

    @Override
    protected void updatePortalSize(final int width, final int height) {
        // Subtraction runs before the string concatenation, so a 0 border keeps the exact size;
        // 800 by 600 gives "800px" and "600px".
        decorativePanel.setSize(width - DECORATIVE_PANEL_BORDER_SIZE + "px", height
                - DECORATIVE_PANEL_BORDER_SIZE + "px");
    }
}
