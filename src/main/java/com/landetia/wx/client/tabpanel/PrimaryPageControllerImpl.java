/*
 * Controls the top-level tab bar and keeps the primary options menu in step with the selected tab.
 * It adds and removes portal and tabbed pages through the TabbedPageManager taken from the
 * container model, and each change to the set of pages ends with updateOptionsMenu. On tab
 * selection it refreshes the menu, then the layout of the new tab, then records which page is
 * selected, saving it for a logged-in user. Tab contents are expected to be either a
 * SecondaryTabLayoutPanel, which holds child pages, or a WxPortalPanel, which holds a single page.
 * As a page listener it reacts only to moved pages, by selecting the tab that holds them.
 */
package com.landetia.wx.client.tabpanel;

import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.user.client.ui.IsWidget;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.client.WxPortalPanel;
import com.landetia.wx.client.adminnavigator.model.ContainerModel;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.client.desktop.PageListener;
import com.landetia.wx.client.pagelayout.TabbedPageManager;
import com.landetia.wx.desktop.client.model.PortalDefinition;
import com.landetia.wx.tabpanel.client.common.view.TabLayoutPanel;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;
import com.landetia.wx.tabpanel.client.portal.controller.PrimaryPageController;
import com.landetia.wx.tabpanel.client.primary.controller.PrimaryTabController;
import com.landetia.wx.viewport.client.WxPanel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class PrimaryPageControllerImpl extends PrimaryPageController implements PageListener {
    private static final Logger logger = Logger.getLogger(PrimaryPageControllerImpl.class.getName());

    private DesktopController desktopController;
    private TabbedPageManager pageManager;

    public PrimaryPageControllerImpl(PrimaryTabController tabController, DesktopController desktopController, ContainerModel containerModel) {
        super(tabController);
        this.desktopController = desktopController;
        // Registering here means this controller receives the desktop's page events from
        // construction on.
        this.desktopController.registerPageListener(this);
        this.pageManager = containerModel.getPageCreator();
    }

    @Override
    public IsWidget addPortalPage(TabSelection tab, Page model) {
        // The tab name overwrites the page name so both agree, and the page is marked selected
        // before its panel is built.
        model.setPageName(tab.getTabName());
        model.setSelected(true);

        // The column count of the page model sets how many columns the portal panel is created
        // with.
        IsWidget tabContent = this.pageManager.createPortalPage(tabController, model, tab, model.getColumns().size());
        updateOptionsMenu();
        return tabContent;
    }

    /**
     * Used for a page model that already exists; the tab is named after the page, and the page's
     * selection flag is left as it is.
     */
    public void addPortalPage(Page model) {
        this.pageManager.createPortalPage(tabController, model, new PageTab(model.getPageName()), model.getColumns().size());
        updateOptionsMenu();
    }

    @Override
    public boolean addTabbedPage(String pageName) {
        // A duplicate name is rejected before anything is created, so nothing changes and false is
        // returned.
        if (hasPageWithName(pageName)) {
            return false;
        }

        PageTab tab = new PageTab(pageName);
        PortalDefinition portalDefinition = new PortalDefinition();
        portalDefinition.setTitle(tab.getTabName());
        // The desktop controller builds the new page model from a definition that carries only the
        // title.
        Page model = desktopController.createNewPage(portalDefinition);
        this.pageManager.createTabbedPage(tabController, model, tab);
        // The new tab is selected before the menu refresh, so the menu reflects it.
        tabController.selectTab(tab);
        updateOptionsMenu();
        return true;
    }

    public void addTabbedPage(Page model) {
        this.pageManager.createTabbedPage(tabController, model, new PageTab(model.getPageName()));
        updateOptionsMenu();
    }

    public void removePage(TabSelection tab) {
        this.pageManager.removePage(tabController, tab);
        updateOptionsMenu();
    }

    /**
     * Does nothing until an options menu has been set, and the cast requires that menu to be a
     * PrimaryOptionsMenu. With no tab selected, every listed item is hidden. For example, a
     * selected mutable tabbed page shows remove, modify-tabbed and move, and hides copy,
     * modify-portal, add-component and the separator.
     */
    public void updateOptionsMenu() {
        PrimaryOptionsMenu menu = (PrimaryOptionsMenu) optionsMenu;
        if (menu != null) {
            menu.getRemovePage().setVisible(tabController.getSelectedTab() != null && !isImmutablePageSelected());
            menu.getCopyPortalPage().setVisible(tabController.getSelectedTab() != null && !isTabbedPageSelected());
            menu.getModifyPortalPage().setVisible(tabController.getSelectedTab() != null && !isTabbedPageSelected() && !isImmutablePageSelected());
            menu.getModifyTabbedPage().setVisible(tabController.getSelectedTab() != null && isTabbedPageSelected() && !isImmutablePageSelected());

            menu.getMovePage().setVisible(tabController.getSelectedTab() != null && !isImmutablePageSelected());
            menu.getAddNewComponent().setVisible(tabController.getSelectedTab() != null && !isTabbedPageSelected() && !isImmutablePageSelected());

            // The separator follows the add-component item, which is the only item after it that
            // this method controls.
            menu.getSeparator().setVisible(menu.getAddNewComponent().isVisible());

        }
    }

    private boolean isTabbedPageSelected() {
        return tabController.getSelectedTabContent() instanceof TabLayoutPanel;
    }

    /**
     * A page counts as immutable when it or one of its direct children is flagged; grandchildren
     * are not checked. With no selected page this returns false.
     */
    private boolean isImmutablePageSelected() {
        Page selectedPage = getSelectedPage();
        if (selectedPage == null) {
            return false;
        }

        if (selectedPage.getImmutable()) {
            return true;
        }

        // Check if one of the children pages are immutable
        for (Page page : selectedPage.getPages()) {
            if (page.getImmutable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The order matters: the menu and layout reflect the newly selected tab before the selection
     * flags are rewritten.
     */
    public void onSelection(SelectionEvent<TabSelection> event) {
        if (event.getSelectedItem() != null) {
            logger.info("onSelection: " + event.getSelectedItem().getTabName());
        }

        updateOptionsMenu();
        updateLayout();
        saveSelectedPage(event.getSelectedItem());
    }

    private void updateLayout() {
        if (tabController.getSelectedTabContent() instanceof SecondaryTabLayoutPanel) {
            SecondaryTabLayoutPanel layoutPanel = (SecondaryTabLayoutPanel) tabController.getSelectedTabContent();
            layoutPanel.getPageController().onParentPageSelected();
        }
        if (tabController.getSelectedTabContent() instanceof WxPortalPanel) {
            WxPortalPanel portalPanel = (WxPortalPanel) tabController.getSelectedTabContent();
            // Re-lays out the portal of the newly shown tab with the values given here.
            portalPanel.getPortal().updateLayout(100, true);
        }
    }

    /**
     * Clears every page's selected flag first, so afterwards at most one page is marked: the one
     * resolved from the tab.
     */
    private void saveSelectedPage(TabSelection tab) {
        clearPageSelection();
        Page selectedPage = getUserSelectedPage(tab);
        if (selectedPage != null) {
            selectedPage.setSelected(true);

            // Save the user-selected page when a user is logged in and the page has an id
            if (desktopController.getClientUser() != null && selectedPage.getPageId() != null) {
                desktopController.saveSelectedPage(selectedPage);
            }
        }
    }

    private void clearPageSelection() {
        // Each tab content must be one of the two panel types; any other type fails the cast
        // below.
        Collection<IsWidget> widgets = tabController.getTabContentMap().values();

        for (IsWidget widget : widgets) {
            if (widget instanceof SecondaryTabLayoutPanel) {
                ((SecondaryTabLayoutPanel) widget).getParentPage().setSelected(false);
            } else {
                ((WxPortalPanel) widget).getPage().setSelected(false);
            }
        }
    }

    // Gets the page of the selected tab; for a tabbed page this is the parent page
    private Page getSelectedPage() {
        // Returns null when no tab is selected; content that is not a WxPanel would fail this
        // cast.
        WxPanel panel = (WxPanel) tabController.getSelectedTabContent();

        if (panel == null) {
            return null;
        }

        return (panel instanceof SecondaryTabLayoutPanel) ? ((SecondaryTabLayoutPanel) tabController
                .getSelectedTabContent()).getParentPage() : ((WxPortalPanel) panel).getPage();

    }

    // Gets the selected page from the panel - could be a child page
    // i.e. we need to check the child pages for a selection
    private Page getUserSelectedPage(TabSelection tab) {
        // For a tabbed page this resolves the child page chosen inside it. When no child is
        // selected, it falls back to the parent page of the currently selected tab content.
        WxPanel panel = (WxPanel) tabController.getTabContents(tab);

        if (panel == null) {
            return null;
        }

        Page p;
        if (panel instanceof SecondaryTabLayoutPanel) {
            p = ((SecondaryTabLayoutPanel) panel).getPageController().getSelectedPage();

            if (p == null) {
                p = ((SecondaryTabLayoutPanel) tabController.getSelectedTabContent()).getParentPage();
            }
        } else {
            p = ((WxPortalPanel) panel).getPage();
        }
        return p;
    }

    @Override
    public List<Page> getTabbedPages() {
        List<Page> pageList = new ArrayList<Page>();
        for (Map.Entry<TabSelection, IsWidget> entry : tabController.getTabContentMap().entrySet()) {
            if (entry.getValue() instanceof SecondaryTabLayoutPanel) {
                pageList.add(((SecondaryTabLayoutPanel)entry.getValue()).getParentPage());
            }
        }
        return pageList;
    }

    @Override
    public void pagesAdded(List<Page> arrayList, DesktopController desktopController) {
        // Ignore
    }

    @Override
    public void pageAdded(Page page) {
        // Ignore
    }

    @Override
    public void pageRemoved(Page page) {
        // Ignore
    }

    @Override
    public void pageSelected(Page page) {
        // Ignore
    }

    @Override
    public void pageMoved(Page page) {
        // A moved child page lives inside its parent's tab, so the parent is what is looked up.
        Page selectPage = (page.getParentPage() != null) ? page.getParentPage() : page;

        // Every tab whose content holds the page is selected in turn, so with several matches the
        // last one found stays selected.
        for (Map.Entry<TabSelection, IsWidget> entry : tabController.getTabContentMap().entrySet()) {
            if (hasPage(entry.getValue(), selectPage)) {
                TabSelection pageTab = entry.getKey();
                if (pageTab != null) {
                    tabController.selectTab(pageTab);
                }
            }
        }
    }

    /**
     * Matches a portal panel on its page, or a tabbed panel on its parent page, using equals.
     */
    private boolean hasPage(IsWidget widget, Page page) {
        if (widget instanceof WxPortalPanel && ((WxPortalPanel) widget).getPage().equals(page)) {
            return true;
        } else if (widget instanceof SecondaryTabLayoutPanel && ((SecondaryTabLayoutPanel) widget).getParentPage().equals(page)) {
            return true;
        }
        return false;
    }

}
