/*
 * Hosts the product configuration tabs: an MVF tab, shown only with the nowcast permission and
 * radar enabled, and a composites tab, shown whenever radar is enabled. An inner tab view puts the
 * tab bar in a 29-pixel strip above the content area and counts every tab it adds, so isEmpty
 * reports when neither tab qualified. When the page is attached while the current tab is
 * product_config, it sets the global loading state to true.
 */
package com.landetia.fire.client.desktop.productconfig;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.RequiresResize;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.desktop.ConfirmSecondaryTabButton;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabButton;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelectionImpl;
import com.landetia.wx.tabpanel.client.secondary.view.SecondaryTabPanel;
import com.landetia.wx.tabpanel.client.secondary.view.SecondaryTabPanelView;
import com.landetia.wx.tabpanel.client.secondary.view.tabbar.SecondaryTabButton;
import com.landetia.wx.webcomp.widgets.FitLayoutPanel;

/**
 * This page contains MVF configuration and composite configuration.
 */
public class ProductConfigurationPage extends Composite{
    /**
     * Prefix for tab debug ids, followed by the tab id, as in product-config-tab-mvf_config.
     */
    private static final String PC_TAB_PREFIX = "product-config-tab-";

    private static final ProductConfigurationStrings STR =
            GWT.create(ProductConfigurationStrings.class);

    private static final ProductConfigurationResources RES =
            ProductConfigurationResources.INSTANCE;

    private static final ProductConfigurationResources.Css CSS =
            RES.css();

    private final DockLayoutPanel tabDock =
            new DockLayoutPanel(Style.Unit.PX);

    private final FireModule fm;
    /**
     * Incremented only by addTabButton; stays 0 when radar is disabled.
     */
    int tabCnt = 0;

    private final HasValue<Boolean> loadingState =
            FireState.getInstance().getLoadStore();

    /**
     * Constructor.
     * @param fm FireModule.
     */
    public ProductConfigurationPage(FireModule fm) {
        CSS.ensureInjected();
        this.fm = fm;
        ProductConfigurationView view = new ProductConfigurationView();
        // initButtons runs after the view's constructor, which has already asked for the
        // mvf_config tab before any tab exists.
        view.initButtons();
        initWidget(view);
    }

    /**
     *
     * @return Is pane empty.
     */
    public boolean isEmpty() {
        return tabCnt == 0;
    }

    private class ProductConfigurationView extends SecondaryTabPanelView {

        ProductConfigurationView() {
            super(new FitLayoutPanel(), new SecondaryTabPanel());
            // The tab bar is docked north at 29 px, and the content area takes the remaining
            // space.
            tabDock.addNorth(getTabPanel(), 29);
            tabDock.add(getTabContentArea());
            initWidget(tabDock);

            if (fm.getConfigurationBundle().isRadarEnabled()){
                super.getTabController().selectTab("mvf_config");
            }
        }

        @Override
        public void onResize() {
            super.onResize();
            ((RequiresResize)getTabContentArea()).onResize();
        }

        public void initButtons() {
            // Without the nowcast permission only the composites tab can be added.
            if (GlobalClientSessionState.sessionHasPermission(
                    FeaturePermission.NOWCAST)) {
                addMvfConfigurationTab();
            }
            addCompositesTab();
        }

        private void addMvfConfigurationTab() {
            if (fm.getConfigurationBundle().isRadarEnabled()) {
                Widget mvfConfigPage = new MvfConfigurationPage(fm.getConfigurationBundle());
                SecondaryTabButton mvfConfigTab = new ConfirmSecondaryTabButton (new TabSelectionImpl("mvf_config",
                        STR.mvfConfigPageTitle(),
                        null));
                addTabButton(mvfConfigTab, mvfConfigPage);
            }
        }

        private void addCompositesTab() {
            if (fm.getConfigurationBundle().isRadarEnabled()) {
                Widget compositeConfigPage = new CompositeConfigurationPage();
                SecondaryTabButton compositeConfigTab = new
                        ConfirmSecondaryTabButton(new TabSelectionImpl("composite_config",
                        STR.compositeConfigPageTitle(), null));
                addTabButton(compositeConfigTab, compositeConfigPage);
            }
        }

        @Override
        public void addTabButton(TabButton tabButton, IsWidget content) {
            // Sets the debug id before delegating, then counts the tab for isEmpty.
            tabButton.asWidget().ensureDebugId(PC_TAB_PREFIX +
                    tabButton.getTabSelection().getTabId());
            super.addTabButton(tabButton, content);
            tabCnt++;
        }
    }

    @Override
    protected void onLoad() {
        // Raises the loading state only when this page's tab is the current one; the second true
        // makes setValue fire value change events to listeners.
        if (FireState.getInstance().getTabStore().getValue()
                .equals("product_config")) {
            loadingState.setValue(true, true);
        }
    }
}
