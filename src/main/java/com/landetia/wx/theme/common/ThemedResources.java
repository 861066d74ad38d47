package com.landetia.wx.theme.common;

import com.google.gwt.resources.client.ClientBundle;

/**
 * A client bundle whose CSS is built on the theme stylesheet.
 */
public interface ThemedResources extends ClientBundle {

    ThemeBasedCss css();
}
