/*
 * Declares the style class names WxNickNameHeader applies to its panel and labels.
 */
package com.landetia.wx.portal.client.header;

import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * Css for {@link WxNickNameHeader}.
 */
public interface WxNickNameHeaderCss extends ThemeBasedCss {
    String flowPanel();

    String mainLabel();
    
    String nicknameLabel();
}
