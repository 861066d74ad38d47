package com.landetia.wx.portal.client.body;

import com.google.gwt.event.logical.shared.HasResizeHandlers;
import com.google.gwt.user.client.ui.IsWidget;

/**
 * Portlet body content. It receives the body's inner size, with padding removed, on every resize.
 */
public interface WxPortletContent extends IsWidget, HasResizeHandlers {

    /**
     * Should be called when portlet is resized
     * 
     * @param contentWidth content width
     * @param contentHeight content height
     */
    void onContentResized(int contentWidth, int contentHeight);
}
