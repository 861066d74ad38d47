/*
 * Shows the desktop's primary tabs and rebuilds them whenever the full page list arrives. The
 * constructor builds the tab layout, and init must run before pagesAdded because it creates the
 * tab view and page controller that rebuilding uses. init also reads the start tab from the
 * desktop controller. On pagesAdded the existing tabs are removed and the start tab is marked
 * selected in the page models. The pages are then sorted and each one is handed to the page
 * controller, as either a portal page or a tabbed page.
 */
package com.landetia.wx.client;

import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.client.adminnavigator.model.ContainerModel;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.client.desktop.PageListener;
import com.landetia.wx.client.tabpanel.PrimaryPageControllerImpl;
import com.landetia.wx.tabpanel.client.common.view.TabLayoutPanel;
import com.landetia.wx.tabpanel.client.portal.view.PortalPrimaryTabPanelView;
import com.landetia.wx.tabpanel.client.primary.controller.PrimaryTabController;
import com.landetia.wx.tabpanel.client.primary.view.PrimaryTabPanel;
import com.landetia.wx.tabpanel.client.primary.view.PrimaryTabPanelView;
import com.landetia.wx.viewport.client.DesktopArea;
import com.landetia.wx.viewport.client.WxPanel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the primary tab panel of the desktop.
 */
public class WxDesktopPanel extends WxPanel implements DesktopArea, PageListener {
    private final TabLayoutPanel tabLayoutPanel;
    private PortalPrimaryTabPanelView tabPanelView;
    private PrimaryPageControllerImpl pageController;
    private String startTabName;

    /**
     * Create the panel with a primary tab layout.
     */
    public WxDesktopPanel() {
        // The layout is built around a PrimaryTabPanel, which is what lets init cast getTabPanel()
        // back to PrimaryTabPanel.
        tabLayoutPanel = new TabLayoutPanel(new PrimaryTabPanel());

        // Add the resize handler to the tab to get the appropriate
        // events
        addInitializeResizeHandler(tabLayoutPanel);

        // The tab layout becomes this composite's widget, so the panel shows nothing but the tabs.
        initWidget(tabLayoutPanel);
    }

    /** {@inheritDoc} */
    public void onInitialize() {
        // Nothing to do here
    }

    /** {@inheritDoc} */
    public void panelResized(int width, int height) {
        // Nothing to do in this case but setting a placeholder to get the intent
        // of the parent class
    }

	/**
	 * Must run before any pagesAdded call, since tabPanelView and pageController are null until it
	 * does.
	 */
	public void init(DesktopController desktopController, ContainerModel containerModel) {
        tabPanelView = new PortalPrimaryTabPanelView(tabLayoutPanel.getTabContentPanel(), (PrimaryTabPanel) tabLayoutPanel.getTabPanel());

        pageController = new PrimaryPageControllerImpl(
                (PrimaryTabController) tabPanelView.getTabController(), desktopController, containerModel);

        // Only application admins get the options button, and its menu is built against the page
        // controller so menu actions act on these tabs.
        if (desktopController.isApplicationAdmin()) {
            tabPanelView.addOptionsButton(containerModel.getOptionsMenuFactory().getMenu(pageController));
            pageController.updateOptionsMenu();
        }

        // Kept until the first page list is processed; setStartupTabSelection then clears it.
        startTabName = desktopController.getStartTab();
    }

    public PrimaryTabPanelView getTabPanel() {
        return tabPanelView;
    }

    /** {@inheritDoc} */
    @Override
    public void pageAdded(Page primaryPage) {
    }

    /** {@inheritDoc} */
    @Override
    public void pageRemoved(Page primaryPage) {
    }

    /** {@inheritDoc} */
    @Override
    public void pageSelected(Page primaryPage) {
    }

    /** {@inheritDoc} */
    @Override
    public void pageMoved(Page primaryPage) {
    }

    /** {@inheritDoc} */
    @Override
    public void pagesAdded(List<Page> primaryPages, DesktopController desktopController) {
        // Each call rebuilds every tab from the given list rather than merging with the tabs
        // already shown.
        setupPagesAfterLoadingDesktop(primaryPages);
    }

    private void setupPagesAfterLoadingDesktop(List<Page> primaryPages) {
        // Old tabs are cleared first so reloading the desktop does not leave duplicates.
        tabPanelView.getTabController().removeTabs();

        // Selection flags are set in the page models before the controller builds tabs from them.
        setStartupTabSelection(primaryPages);
        sortPageList(primaryPages);
        for (Page primaryPage : primaryPages) {
            // A page with no subpages and at least one column is shown as a portal; any page with
            // subpages, or with neither subpages nor columns, becomes a tabbed page.
            if (primaryPage.getPages().isEmpty() && !primaryPage.getColumns().isEmpty()) {
                pageController.addPortalPage(primaryPage);
            } else {
                pageController.addTabbedPage(primaryPage);
            }
        }
    }

    /**
     * Selection changes only when a non-empty start tab name matches a primary page or a subpage;
     * otherwise the pages keep the selection they arrived with.
     */
    private void setStartupTabSelection(List<Page> primaryPages) {
        if (startTabName != null && startTabName.length() > 0) {
            if (hasStartTab(primaryPages)) {
                // All selections are cleared first so that only the start tab and its parent end
                // up selected.
                for (Page primaryPage : primaryPages) {
                    primaryPage.setSelected(false);
                    for (Page page : primaryPage.getPages()) {
                        page.setSelected(false);
                    }
                }
                for (Page primaryPage : primaryPages) {
                    if (primaryPage.getPageName().equals(startTabName)) {
                        primaryPage.setSelected(true);
                        break;
                    } else {
                        for (Page page : primaryPage.getPages()) {
                            // A subpage match also selects its primary page; for example, a start
                            // tab "Reports" under "Home" selects both "Reports" and "Home".
                            if (page.getPageName().equals(startTabName)) {
                                page.setSelected(true);
                                primaryPage.setSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Cleared whether or not a match was found, so later page lists keep their own saved
        // selection.
        startTabName = null; // Only the start tab is used once.
    }

    /**
     * Searches primary page names and one level of subpage names, returning true on the first
     * equal name.
     */
    private boolean hasStartTab(List<Page> primaryPages) {
        for (Page primaryPage : primaryPages) {
            if (primaryPage.getPageName().equals(startTabName)) {
                return true;
            } else {
                for (Page page : primaryPage.getPages()) {
                        if (page.getPageName().equals(startTabName)) {
                            return true;
                        }
                }
            }
        }
        return false;
    }

    /**
     * Sorts the caller's list in place, so the page list passed to pagesAdded is reordered too.
     */
    private void sortPageList(List<Page> primaryPageList) {
        Collections.sort(primaryPageList, new Comparator<Page>() {
            @Override
            public int compare(Page page1, Page page2) {
                // Ascending orderIndex; for indexes 3 and 1 the result is 2, so the page with
                // index 1 comes first.
                return page1.getOrderIndex() - page2.getOrderIndex();
            }
        });
    }
}
