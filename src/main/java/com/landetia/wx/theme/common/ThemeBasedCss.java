package com.landetia.wx.theme.common;

import com.google.gwt.resources.client.CssResource;

/**
 * Base of the themed CSS resources. Its stylesheet ThemeBasedCss.css is listed first in each
 * bundle's sources, followed by the theme sheet (day.css) and the widget's own sheet.
 */
public interface ThemeBasedCss extends CssResource {
}
