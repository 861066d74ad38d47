/*
 * Builds the desktop shell: a banner docked above a tab panel whose tabs are all created in the
 * constructor. These are the map and preferences tabs, plus the alerts and configuration pages
 * when the session's permissions allow. The main dock stacks a 45px banner and a 15px collapsed
 * strip over the tab view, which in turn docks a 29px tab bar over the content area. When the
 * auto-hide store holds true, mouse handlers on the banner, the strip and the content area call
 * one toggle that swaps the full banner and tab bar for the strip and back, tracked in
 * showingBanner. While the desktop is attached, the tab controller stays bound to the shared tab
 * store.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RequiresResize;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.alerts.AlertPage;
import com.landetia.fire.client.desktop.productconfig.ProductConfigurationPage;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.map.MapPage;
import com.landetia.fire.client.navigation.NavigationUtil;
import com.landetia.fire.client.settings.UserPreferencesPage;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerUsage;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabButton;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelectionImpl;
import com.landetia.wx.tabpanel.client.primary.view.PrimaryTabPanel;
import com.landetia.wx.tabpanel.client.primary.view.PrimaryTabPanelView;
import com.landetia.wx.tabpanel.client.primary.view.tabbar.PrimaryTabButton;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;
import com.landetia.wx.webcomp.widgets.FitLayoutPanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

public class FireDesktop extends ResizeComposite {

    /**
     * Prefix for tab menu item IDs.
     */
    public static final String TAB_PREFIX = "tab-";

    /**
     * Vertical mouse position in the map area beyond which the banner is
     * hidden in auto-hide mode.
     */
    private static final int MAP_AREA_AUTO_HIDE_EXIT_BOTTOM = 50;

    /**
     * Top pixel position of tab panel.
     */
    private static final int TAB_PANEL_TOP = 0;

    /**
     * Resources.
     */
    private static final FireDesktopResources RES = FireDesktopResources.INSTANCE;
    private static final FireDesktopResources.Css CSS = RES.css();

    /**
     * Localized strings.
     */
    private static final FireDesktopStrings STRINGS = GWT.create(FireDesktopStrings.class);

    /**
     * Supplies both the full banner and its collapsed strip; the constructor docks both, and the
     * toggle and mouse handlers act on both.
     */
    private final FireBanner fireBanner;

    /**
     * Outer pixel-unit dock holding the banner, the collapsed strip, and then the tab view filling
     * the remaining space.
     */
    private final DockLayoutPanel mainDock;

    /**
     * Filled by the FireTabPanelView constructor, so it must be assigned before that view is
     * created, as the constructor does.
     */
    private final DockLayoutPanel tabDock;
    private final FireTabPanelView fireTabPanelView;

    private final FireModule fm;
    private final HandlerRegistrationListHolder rootHandlers;
    /**
     * Starts true to match the constructor's layout, where the full banner is visible and the
     * strip hidden; the toggle compares against it to skip repeated requests.
     */
    private boolean showingBanner = true;
    /**
     * Read on every toggle, so flipping the checkbox turns auto-hide on or off without
     * re-registering any mouse handler.
     */
    private final HasValue<Boolean> autoHideStore;

    public FireDesktop(FireModule fm) {
        mainDock = new DockLayoutPanel(Style.Unit.PX);
        tabDock = new DockLayoutPanel(Style.Unit.PX);
        rootHandlers = new HandlerRegistrationListHolder();
        this.fm = fm;
        // Assigned before initButtons runs, because the auto-hide checkbox created there binds to
        // this store.
        autoHideStore = FireState.getInstance().getAutoHideStore();
        fireBanner = new FireBanner(fm.getDataRepository());
        fireTabPanelView = new FireTabPanelView();
        // Every tab page is built here in the constructor, after fm has been set, because the add
        // methods read fm.
        fireTabPanelView.initButtons();

        CSS.ensureInjected();

        // Sizes are pixels; the 45 here matches the y < 45 test in the banner mouse-out handler.
        mainDock.addNorth(fireBanner.getBanner(), 45.0);
        mainDock.addNorth(fireBanner.getBannerHidden(), 15.0);

        // Hiding bannerHidden because initially we are in a screen size
        // where banner won't be auto-hided
        mainDock.setWidgetHidden(fireBanner.getBannerHidden(), true);

        // DockLayoutPanel needs its center widget added after all north docks, so this comes last.
        mainDock.add(fireTabPanelView);

        addMouseHandlers();

        initWidget(mainDock);
    }

    @Override
    protected void onLoad() {
        // Bound on each load and held in rootHandlers so that onUnload can clear the registration.
        rootHandlers.add(NavigationUtil.bindFromTabController(
                fireTabPanelView.getTabController(),
                FireState.getInstance().getTabStore()
                ));
    }

    @Override
    protected void onUnload() {
        rootHandlers.clear();
    }

    /**
     * Inner class so it can dock into tabDock and read fm, autoHideStore, STRINGS and CSS from the
     * enclosing desktop.
     */
    private class FireTabPanelView extends PrimaryTabPanelView {

        FireTabPanelView() {
            super(new FitLayoutPanel(), new PrimaryTabPanel());
            // The tab bar is 29px high; showBannerAndTabPanel hides this same widget through
            // getTabBar.
            tabDock.addNorth(getTabPanel(), 29.0);
            tabDock.add(getTabContentArea());
            initWidget(tabDock);
        }

        @Override
        public void onResize() {
            // The cast assumes the content area implements RequiresResize and throws
            // ClassCastException otherwise; it passes the resize on to the current tab content.
            super.onResize();
            ((RequiresResize) getTabContentArea()).onResize();
        }

        /**
         * Returns the whole content area, not only the map page, so the auto-hide mouse handlers
         * fire over every tab's content.
         */
        private Widget getMapArea() {
            return getTabContentArea();
        }

        /**
         * The tab bar docked north in tabDock.
         */
        private Widget getTabBar() {
            return getTabPanel().asWidget();
        }

        private Widget createAutoHideCheckBox() {
            CheckBox autoHideCheckBox = new CheckBox(STRINGS.autoHide());
            // Binding against this view keeps the checkbox and the shared auto-hide store in step,
            // so ticking it enables the toggle in showBannerAndTabPanel.
            StoreUtils.bindAndRegister(this, (HasValue) autoHideCheckBox, autoHideStore);
            autoHideCheckBox.addStyleName(CSS.autoHide());
            autoHideCheckBox.ensureDebugId("desktop-autohide-checkbox");

            // allow checkbox with long text wrap on two lines without pushing other elements out of sight
            autoHideCheckBox.addStyleName(CSS.nowrap());
            return autoHideCheckBox;
        }

        /**
         * Tabs appear in call order, with the map first. Alerts need the EVENTS_AND_ALERTING
         * permission and the configuration tabs need a power user. The auto-hide checkbox is
         * always added last to the toolbar. FireDesktop calls this once the view is built.
         */
        public void initButtons() {
            addMapTab();
            addPreferencesTab();
            if (GlobalClientSessionState.sessionHasPermission(FeaturePermission.EVENTS_AND_ALERTING)) {
                addAlertsTab();
            }
            if (FirePermissions.isPowerUser()) {
                addProductConfigurationTab();
                addProjectionConfigurationTab();
            }
            getTabPanel().getToolBar().add(createAutoHideCheckBox());
        }

        private void addPreferencesTab() {
            UserPreferencesPage userPreferencesPage = new UserPreferencesPage(fm.getConfigurationBundle().getSupportedLocales(), fm.getPrefRepo(), new Callable<Void>() {
                @Override
                public Void call() {
                    // The id "map" must match the tab id given in addMapTab.
                    getTabController().selectTab("map");
                    return null;
                }
            });
            PrimaryTabButton prefTab = new ConfirmPrimaryTabButton(new TabSelectionImpl("preferences", STRINGS.preferences(), null));
            addTabButton(prefTab, userPreferencesPage);
        }

        private void addMapTab() {
            MapViewContext mapViewContext = fm.getConfigurationBundle().getMapViewContext();
            Widget mapPage;

            // A map view context without a name gets an error label in place of the map page, so
            // the tab is still added.
            if (mapViewContext.getName() == null) {
                mapPage = new Label(STRINGS.errorConfigureMapViewContext());
            } else {
                mapPage = new MapPage(fm, getLayersForMapViewContext(mapViewContext));
            }
            PrimaryTabButton mapTab = new ConfirmPrimaryTabButton(new TabSelectionImpl("map", STRINGS.map(), null));
            addTabButton(mapTab, mapPage);
        }

        private void addAlertsTab() {
            MapViewContext mapViewContext = fm.getConfigurationBundle().getMapViewContext();
            Widget alertsPage;

            if (mapViewContext.getName() == null) {
                alertsPage = new Label(STRINGS.errorConfigureMapViewContext());
            } else {
                alertsPage = new AlertPage(fm);
            }
            PrimaryTabButton alertsTab = new CustomTabButton(
                    new TabSelectionImpl("alerts", STRINGS.alerts(), null));
            addTabButton(alertsTab, alertsPage);

        }

        private void addProductConfigurationTab() {
            ProductConfigurationPage productConfigPage = new ProductConfigurationPage(fm);
            // The page is constructed even when it is then discarded for being empty.
            if (!productConfigPage.isEmpty()) {
                // Only add this tab if page is not empty.
                PrimaryTabButton productConfigTab = new CustomTabButton(
                        new TabSelectionImpl("product_config", STRINGS.productConfiguration(), null));
                addTabButton(productConfigTab, productConfigPage);
            }
        }

        private void addProjectionConfigurationTab() {
            Widget projectionConfigPage = new ProjectionConfigurationPage(fm);
            PrimaryTabButton projectionConfigTab = new CustomTabButton(
                    new TabSelectionImpl("projection_config", STRINGS.projectionConfiguration(), null));
            addTabButton(projectionConfigTab, projectionConfigPage);
        }

        @Override
        public void addTabButton(TabButton tabButton, IsWidget content) {
            // Give each tab button a unique debug id
            tabButton.asWidget().ensureDebugId(TAB_PREFIX + tabButton.getTabSelection().getTabId());
            // Debug ids come out as, for example, "tab-map" or "tab-product_config", so they stay
            // distinct only as long as tab ids do.
            super.addTabButton(tabButton, content);
        }
    }

    /**
     * Sorts the list returned by getLayerUsages in place by ascending z-level, then by name, and
     * returns the layers in that order. Example: usages (z 2, "b"), (z 1, "c"), (z 1, "a") yield
     * the layers of a, c, b.
     */
    public static List<Layer> getLayersForMapViewContext(MapViewContext mapViewContext) {
        // sort layer usages by z-level, then by name
        List<LayerUsage> layerUsages = mapViewContext.getLayerUsages();
        Collections.sort(layerUsages, new Comparator<LayerUsage>() {
            @Override
            public int compare(LayerUsage o1, LayerUsage o2) {
                int z = o1.getZLevel() - o2.getZLevel();
                if (z == 0) {
                    return o1.getName().compareTo(o2.getName());
                }
                return z;
            }
        });

        // A new list is returned; only the usage list itself was reordered.
        List<Layer> layers = new ArrayList<Layer>();
        for (LayerUsage layerUsage : layerUsages) {
            layers.add(layerUsage.getLayer());
        }
        return layers;
    }

    /**
     * Every mouse handler ends here, and it acts only while the auto-hide store holds true.
     */
    private void showBannerAndTabPanel(boolean show) {
        if (autoHideStore.getValue()) {
            // A request for the state already shown returns early, so a stream of mouse events
            // does not re-layout the docks each time.
            if (showingBanner == show) {
                return;
            }
            showingBanner = show;
            // The full banner and tab bar are hidden together and the collapsed strip is shown in
            // their place, and the reverse when showing.
            mainDock.setWidgetHidden(fireBanner.getBanner(), !show);
            tabDock.setWidgetHidden(fireTabPanelView.getTabBar(), !show);
            mainDock.setWidgetHidden(fireBanner.getBannerHidden(), show);
            // The tab dock is resized explicitly so the content area takes up or gives back the
            // tab bar's 29px.
            tabDock.onResize();
        }
    }

    private void showBanner() {
        showBannerAndTabPanel(true);
    }

    private void hideBanner() {
        showBannerAndTabPanel(false);
    }

    /**
     * Mouse handling for header and tab panel.
     */
    private void addMouseHandlers() {
        MouseOutHandler mouseOutHandlerBanner = new MouseOutHandler() {
            @Override
            public void onMouseOut(MouseOutEvent event) {
                // Y is relative to the banner, so leaving over its top or sides (y below 45) hides
                // it, while leaving through the bottom edge into the tab bar keeps it shown.
                if (event.getY() < 45) {
                    hideBanner();
                }
            }
        };

        MouseOverHandler mouseOverHandlerBannerHidden = new MouseOverHandler() {
            @Override
            public void onMouseOver(MouseOverEvent event) {
                // Show the header and tabs only when the mouse is left of the time widget's right edge
                int tinyTimeWidget = fireBanner.getTinyTimeWidget().getElement().getAbsoluteRight();
                // Compares the pointer's x inside the strip with the time widget's absolute right
                // edge; with that edge at 300, hovering at x 120 reveals the banner and x 400 does
                // not.
                if (event.getX() < tinyTimeWidget) {
                    showBanner();
                }
            }
        };
        MouseOutHandler mouseOutHandlerMapArea = new MouseOutHandler() {
            @Override
            public void onMouseOut(MouseOutEvent event) {
                // Leaving the content area upward into the tab bar gives y at or below 0 and keeps
                // the banner; leaving by the sides or bottom hides it.
                if (event.getY() > TAB_PANEL_TOP) {
                    hideBanner();
                }
            }
        };

        MouseMoveHandler mouseMoveHandlerMapArea = new MouseMoveHandler() {

            @Override
            public void onMouseMove(MouseMoveEvent event) {
                // Once the banner is shown, moving more than 50px down into the content area hides
                // it again; checking showingBanner first skips the toggle call on most moves.
                if (showingBanner
                        && event.getY() > MAP_AREA_AUTO_HIDE_EXIT_BOTTOM) {
                    hideBanner();
                }
            }
        };

        // These DOM handlers are added straight onto the widgets in the constructor, apart from
        // rootHandlers.
        fireBanner.getBanner().addDomHandler(mouseOutHandlerBanner, MouseOutEvent.getType());
        fireBanner.getBannerHidden().addDomHandler(mouseOverHandlerBannerHidden, MouseOverEvent.getType());
        fireTabPanelView.getMapArea().addDomHandler(mouseMoveHandlerMapArea, MouseMoveEvent.getType());
        fireTabPanelView.getMapArea().addDomHandler(mouseOutHandlerMapArea, MouseOutEvent.getType());
    }

}
