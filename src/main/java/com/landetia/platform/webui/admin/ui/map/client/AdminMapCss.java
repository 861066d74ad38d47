package com.landetia.platform.webui.admin.ui.map.client;

import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * Css definitions for Admin Map UI
 */
public interface AdminMapCss extends ThemeBasedCss {

	/**
	 * Each accessor returns the class name for the same-named selector in the sheets listed in
	 * AdminMapResources.
	 */
	String formInputHeaderLabel();

	String tableSelectorHeaderLabel();

	String tableSelectorErrorIcon();

	String tableSelectorErrorLabel();

	String selectedLayerLabel();

	String extentHeaderLabel();

	/**
	 * @return css class name that will not ever have styles for any browser, used only to get rid of
	 *         focus when clicking on element
	 */
	String noFocus();

}
