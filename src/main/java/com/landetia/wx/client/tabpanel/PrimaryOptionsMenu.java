/*
 * Options menu for the top-level page controller, offering both portal-page and tabbed-page
 * actions. initMenu creates each item and stores it through a setter, so that
 * PrimaryPageControllerImpl.updateOptionsMenu can later show or hide it, then adds it in display
 * order. Each item command first hides the menu and then hands off to the matching controller in
 * the PageEditControllers bundle; the remove item opens a dialog instead. The bundle must carry
 * the tabbed-page controllers, which OptionsMenuFactory sets for this menu type.
 */
package com.landetia.wx.client.tabpanel;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.MenuItem;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;
import com.landetia.wx.tabpanel.client.portal.view.tabbar.RemovePageDialog;
import com.landetia.wx.tabpanel.client.portal.view.toolbar.OptionsMenu;

public class PrimaryOptionsMenu extends OptionsMenu {

    /**
     * Read only when an item is chosen, so its controllers are looked up at click time.
     */
    private PageEditControllers pageEditControllers;
    /**
     * These two items exist only on the primary menu, so they are held here rather than with the
     * shared ones.
     */
    private MenuItem addTabbedPage;
    private MenuItem modifyTabbedPage;


    public PrimaryOptionsMenu(PageController pageController, PageEditControllers pageEditControllers) {
        super(pageController);
        this.pageEditControllers = pageEditControllers;
    }

    /**
     * Item order here is the order shown in the menu.
     */
    protected void initMenu() {
        setAddPortalPage(new WxMenuItem(MESSAGES.addPortalPage(), new Scheduler.ScheduledCommand() {
            public void execute() {
                hide();
                pageEditControllers.getPortalPageCreatorController().editPage();
            }
        }));
        addItem(getAddPortalPage());

        setAddTabbedPage(new WxMenuItem(MESSAGES.addTabbedPage(), new Scheduler.ScheduledCommand() {
            public void execute() {
                hide();
                pageEditControllers.getTabbedPageCreatorController().editPage();
            }
        }));
        addItem(getAddTabbedPage());


        setCopyPortalPage(new WxMenuItem(MESSAGES.copyPage(), new Scheduler.ScheduledCommand() {
            public void execute() {
                hide();
                pageEditControllers.getPortalPageCopyController().editPage();
            }
        }));
        addItem(getCopyPortalPage());

        setModifyPortalPage(new WxMenuItem(MESSAGES.editPage(), new Scheduler.ScheduledCommand() {
            public void execute() {
                hide();
                pageEditControllers.getPortalPageModifyController().editPage();
            }
        }));
        addItem(getModifyPortalPage());

        // Shares the edit-page label with the portal modify item. updateOptionsMenu shows
        // modify-portal only for non-tabbed pages and modify-tabbed only for tabbed ones, so at
        // most one of the two appears.
        setModifyTabbedPage(new WxMenuItem(MESSAGES.editPage(), new Scheduler.ScheduledCommand() {
            public void execute() {
                hide();
                pageEditControllers.getTabbedPageModifyController().editPage();
            }
        }));
        addItem(getModifyTabbedPage());

        setMovePage(new WxMenuItem(MESSAGES.movePage(), new Scheduler.ScheduledCommand() {
            public void execute() {
                hide();

                pageEditControllers.getMovePageController().editPage();
            }
        }));
        addItem(getMovePage());


        // The dialog is fetched for this page controller, given the tab selected at click time,
        // and then centred on screen.
        setRemovePage(new WxMenuItem(MESSAGES.removePage(), new Scheduler.ScheduledCommand() {
            public void execute() {
                hide();
                RemovePageDialog dialog = RemovePageDialog.getInstance(PrimaryOptionsMenu.this.pageController);
                dialog.setTab(pageController.getSelectedTab());
                dialog.center();
            }
        }));
        this.addItem(getRemovePage());
        // The separator is stored so that its visibility can follow the add-component item below
        // it.
        setSeparator(addSeparator());

        setAddNewComponent(new WxMenuItem(MESSAGES.addNewComponent(), new Scheduler.ScheduledCommand() {
            public void execute() {
                hide();
                pageEditControllers.getAddComponentController().editPage();
            }
        }));
        addItem(getAddNewComponent());
    }

    public MenuItem getAddTabbedPage() {
        return addTabbedPage;
    }

    public void setAddTabbedPage(MenuItem addTabbedPage) {
        this.addTabbedPage = addTabbedPage;
    }

    public MenuItem getModifyTabbedPage() {
        return modifyTabbedPage;
    }

    public void setModifyTabbedPage(MenuItem modifyTabbedPage) {
        this.modifyTabbedPage = modifyTabbedPage;
    }
}
