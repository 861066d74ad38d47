/*
 * Options menu for any page controller other than the primary one, with the same actions as the
 * primary menu minus the tabbed-page ones. initMenu creates each item, stores it through a setter
 * and adds it in display order. Each command hides the menu first and then calls editPage on the
 * matching controller from the PageEditControllers bundle; the remove item opens a dialog instead.
 * No tabbed-page item exists here, so the bundle's tabbed-page controllers, which
 * OptionsMenuFactory leaves null for this menu, are never read.
 */
package com.landetia.wx.client.tabpanel;

import com.google.gwt.core.client.Scheduler;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;
import com.landetia.wx.tabpanel.client.portal.view.tabbar.RemovePageDialog;
import com.landetia.wx.tabpanel.client.portal.view.toolbar.OptionsMenu;

public class SecondaryOptionsMenu extends OptionsMenu {

    private PageEditControllers pageEditControllers;

    public SecondaryOptionsMenu(PageController pageController, PageEditControllers pageEditControllers) {
        super(pageController);
        this.pageEditControllers = pageEditControllers;
    }

    /**
     * Item order here is the order shown, with add-component placed after the separator.
     */
    protected void initMenu() {
        setAddPortalPage(new WxMenuItem(MESSAGES.addPortalPage(), new Scheduler.ScheduledCommand() {
            public void execute() {
                hide();
                pageEditControllers.getPortalPageCreatorController().editPage();
            }
        }));
        addItem(getAddPortalPage());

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

        setMovePage(new WxMenuItem(MESSAGES.movePage(), new Scheduler.ScheduledCommand() {
            public void execute() {
                hide();
                pageEditControllers.getMovePageController().editPage();
            }
        }));
        addItem(getMovePage());

        setRemovePage(new WxMenuItem(MESSAGES.removePage(), new Scheduler.ScheduledCommand() {
            public void execute() {
                hide();
                // The dialog is bound to this menu's page controller, handed the tab selected when
                // the item is chosen, and then centred.
                RemovePageDialog dialog = RemovePageDialog.getInstance(SecondaryOptionsMenu.this.pageController);
                dialog.setTab(pageController.getSelectedTab());
                dialog.center();
            }
        }));
        this.addItem(getRemovePage());
        // Stored so the separator's visibility can be set alongside the add-component item.
        setSeparator(addSeparator());

        setAddNewComponent(new WxMenuItem(MESSAGES.addNewComponent(), new Scheduler.ScheduledCommand() {
            public void execute() {
                hide();
                pageEditControllers.getAddComponentController().editPage();
            }
        }));
        addItem(getAddNewComponent());
    }

}
