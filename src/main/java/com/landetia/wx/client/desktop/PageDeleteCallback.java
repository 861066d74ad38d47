/*
 * Called by DesktopController.deletePage after server deletion and local removal both succeed.
 */
package com.landetia.wx.client.desktop;

public interface PageDeleteCallback {

    public void onPageDelete();
}
