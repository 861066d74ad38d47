package com.landetia.fire.client.login;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * Bundles the login form's warning icon and its stylesheet, built on the shared day theme.
 */
public interface LoginFormResources extends DayThemedResources {
	LoginFormResources INSTANCE = GWT.create(LoginFormResources.class);

	@ClientBundle.Source("warning.png")
	ImageResource warning();

	/**
	 * Combines the shared theme stylesheet, the day stylesheet and the form's own rules, in that
	 * order. Css adds the class names that LoginForm applies.
	 */
	@Override
	@Source({
		"com/landetia/wx/theme/common/ThemeBasedCss.css",
		"com/landetia/wx/theme/common/day.css",
		"LoginForm.css"
	})
	Css css();

	public interface Css extends ThemeBasedCss {
		String version();
		String inputField();
		String error();
		String formTable();
		String formLabel();
	}
}
