package com.landetia.wx.viewport.client;

import com.landetia.wx.localization.StringBundle;

/**
 * Strings of the viewport, sent to the login page with the other login string bundles.
 */
public interface ViewportMessages extends StringBundle {
}
