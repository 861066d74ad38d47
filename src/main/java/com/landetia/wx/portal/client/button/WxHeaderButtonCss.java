/*
 * Shared header button style contract: every button sheet supplies a button class.
 */
package com.landetia.wx.portal.client.button;

import com.landetia.wx.theme.common.ThemeBasedCss;

public interface WxHeaderButtonCss extends ThemeBasedCss {
    String button();
}
