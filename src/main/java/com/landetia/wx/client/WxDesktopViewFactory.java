package com.landetia.wx.client;

import com.google.gwt.core.client.GWT;

/**
 * Factory to create a desktop view.
 */
public class WxDesktopViewFactory {
	/**
	 * Get bound desktop view.
	 * 
	 * @return New desktop view.
	 */
	public WxDesktopView createDesktopView() {
		// GWT.create returns a new instance on each call.
		return GWT.create(WxDesktopViewImpl.class); // Use a bind so other modules can override the desktop view
	}
}
