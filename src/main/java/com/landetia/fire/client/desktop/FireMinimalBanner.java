/*
 * Builds a desktop banner panel of fixed height, with the application logo on the left and a live
 * clock and a logout button on the right. Both constructors inject the two style sheets before
 * calling create(), so the style names that create() applies resolve to loaded CSS rules. asWidget
 * and getBanner return the same panel, so the banner can be placed in a GWT layout directly as an
 * IsWidget.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.map.DataRepository;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.wx.webcomp.widgets.DesktopResources;
import com.landetia.wx.webcomp.widgets.LeftRightPanel;
import com.landetia.wx.webcomp.widgets.clock.LiveTimeWidget;

public class FireMinimalBanner implements IsWidget {

	protected static final int BANNER_HEIGHT = 45;
	protected static final int BANNER_HIDDEN_HEIGHT = 15;
	protected static final int BANNER_BOTTOM = 45;

	protected static final FireDesktopResources RES = FireDesktopResources.INSTANCE;
	protected static final FireDesktopResources.Css CSS = RES.css();
	protected static final FireDesktopStrings STRINGS = GWT.create(FireDesktopStrings.class);
	protected static final DesktopResources.Css CSS_WX = DesktopResources.INSTANCE.css();

	protected final com.landetia.wx.webcomp.widgets.LeftRightPanel banner = new LeftRightPanel();
	protected final com.landetia.wx.webcomp.widgets.LeftRightPanel bannerHidden = new LeftRightPanel();

	protected TinyLiveTimeWidget tinyTimeWidget;

	protected DataRepository dataRepository;

	/**
	 * Package-private constructor that does not set a data repository, so dataRepository stays
	 * null for banners built this way.
	 */
	FireMinimalBanner() {
		CSS.ensureInjected();
		CSS_WX.ensureInjected();
		create();
	}

	public FireMinimalBanner(DataRepository dataRepository) {
		super();
		CSS.ensureInjected();
		CSS_WX.ensureInjected();
		this.dataRepository = dataRepository;
		create();
	}

	/**
	 * Both constructors call this after CSS injection. The boolean passed to the logo factory is
	 * read from the session once, at build time, so a later change in focus permissions does not
	 * alter the logo already added.
	 */
	protected void create() {

		// banner visible 
		banner.setStyleName(CSS_WX.banner());
		// Sets the panel height to 45px.
		banner.setHeight(BANNER_HEIGHT + "px");
		banner.getLeft().add(FireDesktopWidgets.getApplicationSmallLogo(GlobalClientSessionState.sessionHasOneOrMoreFocusPermissions()));
		LiveTimeWidget timeWidget = new LiveTimeWidget();
		// In GWT debug builds, debug ids give the clock and the banner stable element ids, so
		// tests can find them.
		timeWidget.ensureDebugId("desktop-banner-time");
		banner.getRight().add(timeWidget);
		LogoutButton logoutButton = new LogoutButton();
		logoutButton.addStyleName(CSS.bannerButton());
		banner.getRight().add(logoutButton);
		banner.ensureDebugId("desktop-banner-visible");

	}

	public Widget getBanner() {
		return banner;
	}

	public Widget getBannerHidden() {
		return bannerHidden;
	}

	public Widget getTinyTimeWidget() {
		return tinyTimeWidget;
	}

	@Override
	public Widget asWidget() {
		return banner;
	}
}
