/*
 * Controls the secondary tab strip nested under one parent page. Adding or removing a tab creates
 * or drops a portal page through the page manager, and each change of selection refreshes the
 * options menu, relays out the selected portal and records which page is selected. Tab contents
 * are cast to WxPortalPanel to reach their Page, and the selected flags on those pages decide
 * which tab onParentPageSelected restores. As a page listener it swaps in a newly added parent
 * page with a matching name, stops listening once its parent is removed, and reselects a tab after
 * that tab's page moves.
 */
package com.landetia.wx.client.tabpanel;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.user.client.ui.IsWidget;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.client.WxPortalPanel;
import com.landetia.wx.client.adminnavigator.model.ContainerModel;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.client.desktop.PageListener;
import com.landetia.wx.client.pagelayout.TabbedPageManager;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;
import com.landetia.wx.tabpanel.client.primary.controller.PrimaryTabController;
import com.landetia.wx.tabpanel.client.secondary.controller.SecondaryTabController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class SecondaryPageControllerImpl extends PageController implements PageListener {
    private static final Logger logger = Logger.getLogger(SecondaryPageControllerImpl.class.getName());
    private PrimaryTabController primaryTabController;
    private DesktopController desktopController;
    private TabbedPageManager pageManager;
    private Page parentPage;

    public SecondaryPageControllerImpl(
            SecondaryTabController secondaryTabController, 
            PrimaryTabController primaryTabController, 
            Page parentPage,
            DesktopController desktopController,
            ContainerModel containerModel) {
        super(secondaryTabController);
        this.primaryTabController = primaryTabController;
        this.parentPage = parentPage;
        this.desktopController = desktopController;
        // The page manager is fetched once here and used for every later page creation and
        // removal.
        this.pageManager = containerModel.getPageCreator();
    }

    @Override
    public IsWidget addPortalPage(TabSelection tab, Page page) {
        // The page takes the tab's label as its name and is flagged selected before the portal is
        // built with one column per entry in the page's column list.
        page.setPageName(tab.getTabName());
        page.setSelected(true);
        IsWidget tabContent = pageManager.createSecondaryPortalPage(tabController, page, tab, page.getColumns().size());
        // The menu is refreshed after creation so its items reflect the current tab state.
        updateOptionsMenu();
        return tabContent;
    }

    public void removePage(TabSelection tab) {
        pageManager.removePage(tabController, tab);
        updateOptionsMenu();
    }

    @Override
    public WxPortalPanel getSelectedTabContent() {
        // The selected content is assumed to be a WxPortalPanel; any other widget type makes this
        // cast throw.
        return (WxPortalPanel) tabController.getSelectedTabContent();
    }

    /** 
     * this method should be called whenever the selected tab changes to adjust the 
     * options menu for the selected component
     */
    public void updateOptionsMenu() {
        // optionsMenu is inherited and may be null, in which case no menu item is touched.
        SecondaryOptionsMenu menu = (SecondaryOptionsMenu) optionsMenu;
        if (menu != null) {
            // Remove, modify, move and add-component need a selected tab whose page tree is
            // mutable, while copy only needs a selected tab.
            menu.getRemovePage().setVisible(tabController.getSelectedTab() != null && !isImmutablePageSelected());
            menu.getCopyPortalPage().setVisible(tabController.getSelectedTab() != null);
            menu.getModifyPortalPage().setVisible(tabController.getSelectedTab() != null && !isImmutablePageSelected());
            menu.getMovePage().setVisible(tabController.getSelectedTab() != null && !isImmutablePageSelected());
            menu.getAddNewComponent().setVisible(tabController.getSelectedTab() != null && !isImmutablePageSelected());
            // The separator mirrors the add-component item, so both hide together.
            menu.getSeparator().setVisible(menu.getAddNewComponent().isVisible());            
        }
    }

    /**
     * A page counts as immutable if it or any direct child is immutable. For example, a mutable
     * page with one immutable child returns true, and no selected page returns false.
     */
    private boolean isImmutablePageSelected() {
        Page selectedPage = getSelectedPage();
        if (selectedPage == null) {
            return false;
        } else if (selectedPage.getImmutable()) {
            return true;
        }
        for (Page page : selectedPage.getPages()) {
            if (page.getImmutable()) {
                return true;
            }
        }
        return false;
    }

    public void onSelection(SelectionEvent<TabSelection> event) {
        if (event.getSelectedItem() != null) {
            logger.info("onSelection: " + event.getSelectedItem().getTabName());
        }
        // The menu is updated first, then the layout, then the selection is saved.
        updateOptionsMenu();
        updateLayout();
        saveSelectedPage(event.getSelectedItem());
    }

    private void updateLayout() {
        // The relayout only happens when the selected content is a portal panel, so empty or other
        // content is skipped.
        if (tabController.getSelectedTabContent() instanceof WxPortalPanel) {
            WxPortalPanel portalPanel = (WxPortalPanel)tabController.getSelectedTabContent();
            portalPanel.getPortal().updateLayout(100, true);
        }
    }

    private void saveSelectedPage(TabSelection tabSelection) {
        // Every page's flag is cleared first, so afterwards only the newly selected tab's page is
        // marked; each content must be a WxPortalPanel for this cast.
        for (IsWidget portalPanel : tabController.getTabContentMap().values()){
            ((WxPortalPanel)portalPanel).getPage().setSelected(false);
        }

        if (tabSelection != null) {
            Page selectedPage = ((WxPortalPanel)tabController.getTabContents(tabSelection)).getPage();
            if (selectedPage != null) {
                selectedPage.setSelected(true);
                // The selection is persisted only when a client user exists and the page has an
                // id; otherwise it is just flagged locally.
                if (desktopController.getClientUser() != null && selectedPage.getPageId() != null){
                    desktopController.saveSelectedPage(selectedPage);
                }
            }
        }
    }

    /**
     * Selects the last tab whose page is marked as selected, or the first tab
     * if no page is marked as selected.
     */
    public void onParentPageSelected() {
        TabSelection lastTab = null;
        for (Map.Entry<TabSelection, IsWidget> tabEntry : tabController.getTabContentMap().entrySet()) {
            // The first entry is always taken, and later entries replace it only if their page is
            // selected. With tabs A, B, C and only B selected, B wins; with none selected, A
            // stays.
            if (lastTab == null || ((WxPortalPanel)tabEntry.getValue()).getPage().getSelected()) {
                lastTab = tabEntry.getKey();
            }
        }
        if (lastTab != null) {
            tabController.selectTab(lastTab);
        }
    }

    public void updateSelectedTabName(String tabName) {
        // The selected tab is replaced by a fresh PageTab carrying the new name.
        tabController.updateTab(getSelectedTab(), new PageTab(tabName));
    }

    @Override
    public Page getParentPage() {
        return parentPage;
    }

    public Page getSelectedPage() {
        WxPortalPanel portalPanel = (WxPortalPanel) tabController.getSelectedTabContent();
        // Null when no tab is selected.
        return portalPanel == null ? null : portalPanel.getPage();
    }

    public Collection<IsWidget> getTabContents() {
        // Both getters return read-only views backed by the live tab map, so they reflect later
        // additions and removals.
        return Collections.unmodifiableCollection(tabController.getTabContentMap().values());
    }

    public Collection<TabSelection> getTabs() {
        return Collections.unmodifiableCollection(tabController.getTabContentMap().keySet());
    }
    
    public TabController getTabController(){
        return tabController;
    }

    @Override
    public List<Page> getTabbedPages() {
        // Parent pages are gathered from each primary tab holding a secondary panel, in map
        // iteration order; other primary tabs are skipped.
        List<Page> pageList = new ArrayList<Page>();
        for (Map.Entry<TabSelection, IsWidget> entry : primaryTabController.getTabContentMap().entrySet()){
            if (entry.getValue() instanceof SecondaryTabLayoutPanel) {
                pageList.add(((SecondaryTabLayoutPanel)entry.getValue()).getParentPage());
            }
        }
        return pageList;
    }

    @Override
    public void pageAdded(Page page) {
        // A parent without an id is replaced by an added top-level page of the same name, which
        // gives pageRemoved an id to match against later.
        if (parentPage.getPageId() == null && page.getParentPage() == null && parentPage.getPageName().equals(page.getPageName())){
            parentPage = page;
        }
    }

    @Override
    public void pagesAdded(List<Page> pageList, DesktopController desktopController) {

    }

    @Override
    public void pageRemoved(Page page) {
        if (parentPage.getPageId() != null && parentPage.getPageId().equals(page.getPageId())){
            // A parent still lacking an id never matches, so the listener stays registered.
            desktopController.unregisterPageListener(this);
        }
    }

    @Override
    public void pageSelected(Page selectedPage) {
    }

    @Override
    public void pageMoved(Page page) {
        // Nothing is done unless the parent has child pages; otherwise the tab whose page equals
        // the moved page is looked up.
        if (!parentPage.getPages().isEmpty()) {
            for (Map.Entry<TabSelection, IsWidget> entry : tabController.getTabContentMap().entrySet()) {
                if (entry.getValue() instanceof WxPortalPanel &&
                        ((WxPortalPanel)entry.getValue()).getPage().equals(page)) {
                    final TabSelection pageTab = entry.getKey();
                    if (pageTab != null) {
                        // The selection is deferred until the current event handling has finished.
                        Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
                            public void execute() {
                                tabController.selectTab(pageTab);
                            }
                        });
                    }
                }
            }
        }
    }
}
