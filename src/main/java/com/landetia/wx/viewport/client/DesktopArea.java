package com.landetia.wx.viewport.client;

/**
 * The area of the browser viewport holding the desktop.
 */
public interface DesktopArea {

    /** Called once the area is attached and laid out. */
    void onInitialize();

    void panelResized(int width, int height);
}
