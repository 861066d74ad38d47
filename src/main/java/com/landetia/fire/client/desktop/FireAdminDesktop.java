/*
 * Builds the administration desktop: a DesktopLayoutPanel whose banner holds the logo, a live
 * clock, a return-to-desktop button, a help link and logout, with an admin tab panel as its
 * desktop area. The constructor installs FireAdminTabFactoryImpl as the AdminTabFactory instance
 * before creating that panel. Navigation state lives in FireState. The return button writes the
 * page store, while the tab panel restores the stored tab, writes each new selection back and
 * binds its controller to the tab store while attached.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.doc.DocUtils;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.navigation.NavigationUtil;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.webui.admin.ui.panel.client.tabs.AdminPrimaryTabPanel;
import com.landetia.platform.webui.admin.ui.panel.client.tabs.AdminPrimaryTabPanelView;
import com.landetia.platform.webui.admin.ui.panel.client.tabs.AdminTabFactory;
import com.landetia.wx.tabpanel.client.common.view.TabLayoutPanel;
import com.landetia.wx.tabpanel.client.common.view.WidgetUtils;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;
import com.landetia.wx.tabpanel.client.primary.view.toolbar.PrimaryToolButton;
import com.landetia.wx.viewport.client.DesktopArea;
import com.landetia.wx.viewport.client.WxPanel;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;
import com.landetia.wx.webcomp.widgets.BasicHtmlUtil;
import com.landetia.wx.webcomp.widgets.DesktopLayoutPanel;
import com.landetia.wx.webcomp.widgets.clock.LiveTimeWidget;

/**
 * Contains Desktop Layout Panel with content.
 */
public class FireAdminDesktop extends ResizeComposite {
	private static final FireDesktopResources RES = FireDesktopResources.INSTANCE;
	private static final FireDesktopResources.Css CSS = RES.css();
	private static final FireDesktopStrings STRINGS = GWT.create(FireDesktopStrings.class);
	private static final String DEBUGID_LICENSES_BUTTON = "licenses-button";



	public FireAdminDesktop(FireModule fm) {
		// Injects the stylesheet before any widget below is given its class names.
		CSS.ensureInjected();
        DesktopLayoutPanel dp = new DesktopLayoutPanel();


		// The logo variant depends on whether the session holds one or more focus permissions.
		dp.getBanner().getLeft().add(FireDesktopWidgets.getApplicationLogo(GlobalClientSessionState.sessionHasOneOrMoreFocusPermissions()));

		dp.getBanner().getRight().add(new LiveTimeWidget());
		dp.getBanner().getRight().add(createDesktopButton());
		dp.getBanner().getRight().add(new HelpButton(STRINGS.onlineAdminHelp(),DocUtils.getDocUrl("admin") + "administration.html"));

		LogoutButton logoutButton = new LogoutButton();
		logoutButton.addStyleName(CSS.bannerButton());
		dp.getBanner().getRight().add(logoutButton);


		// Installed globally before FireAdminPanel is built below; the factory receives the module
		// and the session user data.
		AdminTabFactory.setInstance(new FireAdminTabFactoryImpl(fm, GlobalClientSessionState.getSessionUserData()));

		FireAdminPanel fireAdminPanel = new FireAdminPanel(GlobalClientSessionState.getSessionUserData());

		dp.setDesktop(fireAdminPanel);
		initWidget(dp);
	}

	private Widget createDesktopButton() {

		PushButton desktopButton = new PushButton();
		desktopButton.getUpFace().setHTML(BasicHtmlUtil.verticalImageTextHtml(RES.returnToDesktop(), STRINGS.returnToDesktop()));
		desktopButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				// Writes "main" to the shared page store with events fired; leaving this desktop
				// is up to whatever listens on that store.
				FireState.getInstance().getPageStore().setValue("main", true);
			}
		});
		desktopButton.addStyleName(CSS.bannerButton());
		return desktopButton;
	}

	/**
	 * Desktop-area wrapper around a TabLayoutPanel; both DesktopArea callbacks are left empty.
	 */
	public static class FireAdminPanel extends WxPanel implements DesktopArea {

		private final HandlerRegistrationListHolder rootHandlers = new HandlerRegistrationListHolder();
		private final TabLayoutPanel tabLayoutPanel;
		private final AdminPrimaryTabPanelView primaryTabPanel;

		public FireAdminPanel(SessionUserData sessionUserData) {
			super();
			AdminPrimaryTabPanel tabPanel = new AdminPrimaryTabPanel(sessionUserData);

			tabLayoutPanel = new TabLayoutPanel(tabPanel);
			tabLayoutPanel.setSize("100%", "100%");
			addInitializeResizeHandler(tabLayoutPanel);
			initWidget(tabLayoutPanel);

			
			// The cast relies on getTabPanel returning the AdminPrimaryTabPanel passed to the
			// layout panel's constructor.
			primaryTabPanel = new AdminPrimaryTabPanelView(tabLayoutPanel.getTabContentPanel(),
					(AdminPrimaryTabPanel) tabLayoutPanel.getTabPanel()) {
							@Override
							protected void addToolButtons() {
								PrimaryToolButton licensesButton = new PrimaryToolButton(STRINGS.licenses(), null,
										DEBUGID_LICENSES_BUTTON);
								licensesButton.addClickHandler(WidgetUtils.openUrlHandler("/licenses.txt"));
								addToolButton(licensesButton);
							}
				};
				// Restores the saved tab; the selection handler is added afterwards, so this
				// initial selection is not written back by it.
				primaryTabPanel.getTabController().selectTab(FireState.getInstance().getTabStore().getValue());
				primaryTabPanel.getTabController().addSelectionHandler(new SelectionHandler<TabSelection>() {
					@Override
					public void onSelection(SelectionEvent<TabSelection> event) {
						TabSelection selection = event.getSelectedItem();
						// Only the tab id is stored, and that stored value is what the constructor
						// later passes to selectTab.
						FireState.getInstance().getTabStore().setValue(selection.getTabId());

					}
				});
		}

		public void onInitialize() {
		}

		public void panelResized(int width, int height) {
		}

		@Override
		protected void onLoad() {
			// Bound on each attach with its registration kept, so onUnload can remove it and
			// repeated attach/detach does not stack bindings.
			rootHandlers.add(NavigationUtil.bindFromTabController(primaryTabPanel.getTabController(),
					FireState.getInstance().getTabStore()));
		}

		@Override
		protected void onUnload() {
			rootHandlers.clear();
		}

	}
}
