/*
 * Declares two extra style class names beyond the themed base styles.
 */
package com.landetia.wx.desktop.client.admin;

import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * DesktopAdmin application styles.
 *
 */
public interface DesktopAdminCss extends ThemeBasedCss
{
    String formInputHeaderLabel();
    
    String movePageButton();
}
