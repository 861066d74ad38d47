/*
 * Declares the CSS class-name accessors for the portal's panels, extending the theme-based set.
 */
package com.landetia.wx.portal.client;

import com.landetia.wx.theme.common.ThemeBasedCss;

public interface WxPortalCss extends ThemeBasedCss {

  String mainPanel();

  String hidePanel();

  String decorativePanel();

  String resizePanel();

  String collapsePanel();
}
