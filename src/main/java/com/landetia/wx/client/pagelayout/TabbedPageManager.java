/*
 * Builds the tab widgets for pages and tears them down again. A plain page becomes a tab holding a
 * WxPortalPanel, while a tabbed page becomes a primary tab whose content is a
 * SecondaryTabLayoutPanel with one secondary tab per child page. Removal is driven by listener
 * callbacks. A portal page closes its portlets one at a time from moduleRemoved, and a tabbed page
 * removes its child tabs one at a time from pageRemoved, deleting the parent only when nothing is
 * left. Tab selection is always deferred through the GWT Scheduler, so it runs after the current
 * event has finished adding tabs.
 */
package com.landetia.wx.client.pagelayout;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.IsWidget;
import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.client.WxPortalPanel;
import com.landetia.wx.client.adminnavigator.model.ContainerModel;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.client.desktop.DoNothingModuleListener;
import com.landetia.wx.client.desktop.DoNothingPageListener;
import com.landetia.wx.client.tabpanel.PageTab;
import com.landetia.wx.client.tabpanel.SecondaryPageControllerImpl;
import com.landetia.wx.client.tabpanel.SecondaryTabLayoutPanel;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabButton;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;
import com.landetia.wx.tabpanel.client.portal.view.PortalSecondaryTabPanelView;
import com.landetia.wx.tabpanel.client.primary.controller.PrimaryTabController;
import com.landetia.wx.tabpanel.client.primary.view.tabbar.PrimaryTabButton;
import com.landetia.wx.tabpanel.client.secondary.controller.SecondaryTabController;
import com.landetia.wx.tabpanel.client.secondary.view.SecondaryTabPanel;
import com.landetia.wx.tabpanel.client.secondary.view.tabbar.SecondaryTabButton;
import com.landetia.wx.viewport.client.WxPanel;

public class TabbedPageManager extends PageManager {

    public TabbedPageManager(final ContainerModel containerModel, final DesktopController desktopController) {
        super(containerModel, desktopController);
    }

    @Override
    public IsWidget createPortalPage(final TabController primaryTabController, final Page page, final TabSelection tab,
            final int columnSize) {

        // Panel setup is delegated to the base class; columnSize is the page's column count.
        final WxPortalPanel wxPortalPanel = setupPortalPanel(page, columnSize);
        final TabButton tabButton = new PrimaryTabButton(tab);
        primaryTabController.addTab(tab, tabButton, wxPortalPanel);

        // Only a page flagged as selected is selected, so any other new tab leaves the current
        // selection alone.
        if (page.getSelected()) {
            selectTab(primaryTabController, tab);
        }

        return wxPortalPanel;
    }

    @Override
    public void createTabbedPage(final TabController primaryTabController, final Page parentPage,
            final TabSelection parentTab) {

        final SecondaryTabLayoutPanel tabLayoutPanel = new SecondaryTabLayoutPanel(new SecondaryTabPanel());
        final PortalSecondaryTabPanelView secondaryTabPanelView = new PortalSecondaryTabPanelView(tabLayoutPanel
                .getTabContentPanel(), (SecondaryTabPanel) tabLayoutPanel.getTabPanel());
        // The casts require a primary tab controller here and a secondary controller from the
        // secondary view.
        final SecondaryPageControllerImpl secondaryPageController = new SecondaryPageControllerImpl(
                (SecondaryTabController) secondaryTabPanelView.getTabController(),
                (PrimaryTabController) primaryTabController, parentPage, desktopController, containerModel);
        tabLayoutPanel.setPageController(secondaryPageController);
        // The secondary controller becomes a page listener; removeSecondaryTabPanel unregisters it
        // before the parent page is deleted.
        desktopController.registerPageListener(secondaryPageController);

        // The options button and its menu are added only for application admins.
        if (desktopController.isApplicationAdmin()) {
            secondaryTabPanelView.addOptionsButton(parentPage.getPageName(),
                    this.containerModel.getOptionsMenuFactory().getMenu(secondaryPageController));
        }

        final TabButton tabButton = new PrimaryTabButton(parentTab);
        primaryTabController.addTab(parentTab, tabButton, tabLayoutPanel);

        // sortPageList receives the same list that the loop below iterates to create the child
        // tabs.
        sortPageList(parentPage.getPages());

        for (final Page childPage : parentPage.getPages()) {

            // Each child page is given a tab named after it and sized by its own column count.
            createSecondaryPortalPage(secondaryTabPanelView.getTabController(), childPage, new PageTab(childPage
                    .getPageName()), childPage.getColumns().size());
        }

        if (parentPage.getSelected()) {
            selectTab(primaryTabController, parentTab);
        }

        // Runs after every child tab has been added, so the menu is built against the complete set
        // of tabs.
        secondaryPageController.updateOptionsMenu();
    }

    @Override
    public IsWidget createSecondaryPortalPage(final TabController secondaryTabController, final Page page,
            final TabSelection tab, final int columnSize) {
        final WxPortalPanel portalPanel = setupPortalPanel(page, columnSize);
        final TabButton secondaryTabButton = new SecondaryTabButton(tab);
        secondaryTabController.addTab(tab, secondaryTabButton, portalPanel);

        if (page.getSelected()) {
            selectTab(secondaryTabController, tab);
        }

        return portalPanel;
    }

    @Override
    public void removePage(final TabController tabController, final TabSelection tab) {
        // Top-level removal is not recursive, so the tab controller is allowed to select another
        // tab afterwards.
        removePage(tabController, tab, false);
    }

    /**
     * Contents are torn down before the tab is removed, because deleteTabContents reads the panel
     * through the tab controller.
     */
    private void removePage(final TabController tabController, final TabSelection tab,
            final boolean isRecursiveRemoval) {
        deleteTabContents(tabController, tab, isRecursiveRemoval);
        removeTabFromTabController(tabController, tab, isRecursiveRemoval);
    }

    private void deleteTabContents(final TabController tabController, final TabSelection tab,
            final boolean isRecursiveRemoval) {
        // Any panel that is not a SecondaryTabLayoutPanel is cast to WxPortalPanel, so a tab's
        // contents must be one of those two types.
        final WxPanel panel = (WxPanel) tabController.getTabContents(tab);

        if (panel instanceof SecondaryTabLayoutPanel) {
            removeSecondaryTabPanel((SecondaryTabLayoutPanel) panel, isRecursiveRemoval);
        } else {
            removePortalPage((WxPortalPanel) panel);
        }
    }

    private void removeTabFromTabController(final TabController tabController, final TabSelection tab,
            final boolean isRecursiveRemoval) {

        if (isRecursiveRemoval) {
            // During recursive removal, sibling tabs that are about to be removed are not selected
            // in turn.
            tabController.removeTabWithoutSelectingNewOne(tab);
        } else {
            tabController.removeTab(tab);
        }
    }

    private void removeSecondaryTabPanel(final SecondaryTabLayoutPanel panel, final boolean isRecursiveRemoval) {
        // With no child contents, the parent page is deleted at once and no listener chain is
        // started.
        if (panel.getPageController().getTabContents().isEmpty()) {
            desktopController.unregisterPageListener(panel.getPageController());
            desktopController.deletePage(panel.getPageController().getParentPage(), null);
            return;
        }

        if (isRecursiveRemoval) {
            return;
        }
        // removes the child tabs one at a time; each removal triggers the next until the parent page can be deleted
        desktopController.registerPageListener(new DoNothingPageListener() {
            @Override
            public void pageRemoved(final Page page) {
                // The page argument is ignored; each callback just checks whether the secondary
                // controller still has tabs.
                if (panel.getPageController().getTabs().isEmpty()) {
                    // The listener unregisters itself before deleting the parent, so later page
                    // events do not restart the chain.
                    desktopController.unregisterPageListener(this);
                    desktopController.unregisterPageListener(panel.getPageController());
                    desktopController.deletePage(panel.getPageController().getParentPage(), null);
                } else {
                    // Takes whichever tab the collection's iterator yields first and removes it
                    // without selecting a new one.
                    final TabSelection toBeRemoved = panel.getPageController().getTabs().iterator().next();
                    removePage(panel.getPageController().getTabController(), toBeRemoved, true);
                }
            }
        });

        // Starts the chain; each further child is removed only when a pageRemoved event reaches
        // the listener above.
        final TabSelection toBeRemoved = panel.getPageController().getTabs().iterator().next();
        removePage(panel.getPageController().getTabController(), toBeRemoved, true);
    }

    private void removePortalPage(final WxPortalPanel panel) {
        // The panel stops receiving page and module events before its portlets are closed.
        desktopController.unregisterPageListener(panel);
        desktopController.unregisterModuleListener(panel);

        if (panel.getPortal().getPortletList().isEmpty()) {
            desktopController.deletePage(panel.getPage(), null);
        } else {
            // closes the portlets one at a time; the page is deleted once none remain
            desktopController.registerModuleListener(new DoNothingModuleListener() {
                @Override
                public void moduleRemoved(final Module module) {
                    // Once the last portlet is gone, the page is deleted and this listener
                    // unregisters itself.
                    if (panel.getPortal().getPortletList().isEmpty()) {
                        desktopController.deletePage(panel.getPage(), null);
                        desktopController.unregisterModuleListener(this);
                    } else {
                        // Closes the current first portlet; the resulting moduleRemoved event
                        // drives the next step.
                        panel.getPortal().getPortletList().get(0).fireOnClose();
                    }
                }
            });
            // Kicks off the chain. For example, with three portlets, three moduleRemoved callbacks
            // close the remaining two and then delete the page.
            panel.getPortal().getPortletList().get(0).fireOnClose();
        }
    }

    private void selectTab(final TabController tabController, final TabSelection tab) {
        // Deferred so that selection happens after the caller has finished adding the tab and its
        // siblings.
        Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

            @Override
            public void execute() {
                tabController.selectTab(tab);
            }
        });
    }

}
