/*
 * Declares the client bundle that joins the shared theme CSS, the day theme and the projection
 * page's own stylesheet into one CSS resource, whose accessors return the class names the page
 * sets on its panels, table rows, buttons and dialog glass.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface ProjectionConfigurationResources extends DayThemedResources {
	ProjectionConfigurationResources INSTANCE = GWT.create(ProjectionConfigurationResources.class);

	/**
	 * The three sources are combined into one stylesheet; the page injects it once in its
	 * constructor before using any name.
	 */
	@ClientBundle.Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css",
			"com/landetia/wx/theme/common/day.css",
			"ProjectionConfigurationPage.css" })
	Css css();

	interface Css extends ThemeBasedCss {
		String helpButton();
		String description();
		String content();
		String resultWidgetContent();
		String tableHeader();
		String configTable();
		String oddRow();
		String evenRow();
		String saveButton();
		String multiChoice();
		String glassPanel();
	}
}
