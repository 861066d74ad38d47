package com.landetia.wx.tabpanel.client.portal.controller;

import java.util.List;

import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.user.client.ui.IsWidget;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;
import com.landetia.wx.tabpanel.client.portal.view.toolbar.OptionsMenu;

/**
 * Controls the pages shown as the tabs of one tab panel of the portal desktop: it hears the tab
 * selections and keeps the tab panel's options menu.
 */
public abstract class PageController implements SelectionHandler<TabSelection> {

    protected final TabController tabController;
    protected OptionsMenu optionsMenu;

    protected PageController(TabController tabController) {
        this.tabController = tabController;
        tabController.addSelectionHandler(this);
    }

    /** Adds a portal page as a new tab and returns the tab's content. */
    public abstract IsWidget addPortalPage(TabSelection tab, Page page);

    /** Removes the page of the tab. */
    public abstract void removePage(TabSelection tab);

    /** The page that holds this controller's pages; null for the top-level pages. */
    public Page getParentPage() {
        return null;
    }

    /** The pages that hold tabs of their own. */
    public abstract List<Page> getTabbedPages();

    /** Called when a tab is selected. */
    @Override
    public void onSelection(SelectionEvent<TabSelection> event) {
    }

    public TabSelection getSelectedTab() {
        return tabController.getSelectedTab();
    }

    public IsWidget getSelectedTabContent() {
        return tabController.getSelectedTabContent();
    }

    /** Whether one of the tabs has the name. */
    public boolean hasPageWithName(String pageName) {
        for (TabSelection tab : tabController.getTabContentMap().keySet()) {
            if (tab.getTabName().equals(pageName)) {
                return true;
            }
        }
        return false;
    }

    /** Gives the selected tab the new tab's name (and id). */
    public void updateSelectedTabName(TabSelection tab) {
        tabController.updateTab(getSelectedTab(), tab);
    }

    public OptionsMenu getOptionsMenu() {
        return optionsMenu;
    }

    public void setOptionsMenu(OptionsMenu optionsMenu) {
        this.optionsMenu = optionsMenu;
    }
}
