package com.landetia.wx.portal.client.header;

import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * Multi-thematic css of the button panel.
 */
public interface WxButtonPanelCss extends ThemeBasedCss {
    /**
     * Style className of the button panel.
     */
    String buttonPanel();
}
