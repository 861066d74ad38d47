/*
 * A push button that sends the user to the "logout" navigation target on click. The default
 * constructor shows an icon above the text. Passing false gives a text-only button with its own
 * debug id, so each form of the button can be found separately. Both forms share the same click
 * handler.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.PushButton;
import com.landetia.fire.client.GlobalClientNavigation;
import com.landetia.wx.webcomp.widgets.BasicHtmlUtil;

public class LogoutButton extends PushButton {

	private static final FireDesktopResources RES = FireDesktopResources.INSTANCE;
	private static final FireDesktopResources.Css CSS = RES.css();
	private static final FireDesktopStrings STRINGS = GWT.create(FireDesktopStrings.class);

	public LogoutButton() {
		this(true);
	}

	public LogoutButton(boolean addVerticalImage) {
		
		CSS.ensureInjected();
		
		if (addVerticalImage) {
			getUpFace().setHTML(BasicHtmlUtil.verticalImageTextHtml(RES.logout(), STRINGS.logout()));
			ensureDebugId("desktop-banner-logout");
		} else {
			setText(STRINGS.logout());
			ensureDebugId("desktop-banner-hidden-logout");
		}
		
		addClickHandler(new ClickHandler() {			
			@Override
			public void onClick(ClickEvent event) {
				// Every click calls GlobalClientNavigation.goTo("logout") with no confirmation
				// step.
				GlobalClientNavigation.goTo("logout");				
			}
		}); 		
	}
}
