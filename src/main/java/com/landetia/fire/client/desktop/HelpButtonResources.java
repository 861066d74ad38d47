/*
 * GWT ClientBundle for the help button. It provides a help icon, a new-window icon and a CSS
 * resource, and the Css interface exposes that resource's class names. INSTANCE is created once
 * through deferred binding and shared by everything that uses it.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface HelpButtonResources extends DayThemedResources {
	
	static final HelpButtonResources INSTANCE = GWT.create(HelpButtonResources.class);
	
	/**
	 * The three CSS sources are combined in the order listed: the shared theme CSS, the day theme,
	 * then HelpButton.css. The return type narrows the inherited css() to this bundle's Css.
	 */
	@Override
	@ClientBundle.Source({"com/landetia/wx/theme/common/ThemeBasedCss.css","com/landetia/wx/theme/common/day.css","HelpButton.css"})
	Css css();
	
	@ClientBundle.Source("help.png")
	ImageResource help();

	interface Css extends ThemeBasedCss {

		String helpButton();
		
		String helpChoice();
		
		String helpSelector();
		
		String helpChoiceSeparator();
		
		String grayedOutChoice();
	}
	
	@ClientBundle.Source("icon-new-window.png")
	ImageResource newWindowIcon();
}
