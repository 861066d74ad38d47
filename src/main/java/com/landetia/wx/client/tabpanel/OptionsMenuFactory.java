/*
 * Builds the options menu for one page controller and wires it to a new PageEditControllers bundle
 * whose controllers each act on that page controller. Every call to getMenu creates new controller
 * instances, so no two menus share them. A PrimaryPageControllerImpl gets the primary menu with
 * its extra tabbed-page actions; any other controller gets the secondary menu.
 */
package com.landetia.wx.client.tabpanel;

import com.landetia.wx.client.adminnavigator.model.ContainerModel;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.client.pagelayout.AddComponentController;
import com.landetia.wx.client.pagelayout.MovePageController;
import com.landetia.wx.client.pagelayout.PortalPageCopyController;
import com.landetia.wx.client.pagelayout.PortalPageCreatorController;
import com.landetia.wx.client.pagelayout.PortalPageModifyController;
import com.landetia.wx.client.pagelayout.TabbedPageCreatorController;
import com.landetia.wx.client.pagelayout.TabbedPageModifyController;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;
import com.landetia.wx.tabpanel.client.portal.controller.PrimaryPageController;
import com.landetia.wx.tabpanel.client.portal.view.toolbar.OptionsMenu;

public class OptionsMenuFactory {

    /**
     * Passed to every edit controller built in getMenu; the same instance is shared by all menus
     * this factory makes.
     */
    private DesktopController desktopController;
    /**
     * Only the add-component controller needs the container model.
     */
    private ContainerModel containerModel;

    public OptionsMenuFactory(ContainerModel model, DesktopController desktopController) {
        this.containerModel = model;
        this.desktopController = desktopController;
    }

    public OptionsMenu getMenu(PageController pageController) {
        PageEditControllers pageEditControllers = new PageEditControllers();

        pageEditControllers.setPortalPageCreatorController(new PortalPageCreatorController(pageController, desktopController));
        pageEditControllers.setPortalPageCopyController(new PortalPageCopyController(pageController, desktopController));
        pageEditControllers.setPortalPageModifyController(new PortalPageModifyController(pageController, desktopController));
        pageEditControllers.setMovePageController(new MovePageController(pageController, desktopController));
        pageEditControllers.setAddComponentController(new AddComponentController(pageController, desktopController, containerModel));

        // The tabbed-page controllers are set only on this branch. For secondary menus those two
        // getters of the bundle stay null, and SecondaryOptionsMenu never calls them.
        if (pageController instanceof PrimaryPageControllerImpl) {
            // The cast is to the superclass type, which is what the tabbed-page controllers take.
            PrimaryPageController primaryPageController = (PrimaryPageController) pageController;
            pageEditControllers.setTabbedPageCreatorController(new TabbedPageCreatorController(primaryPageController));
            pageEditControllers.setTabbedPageModifyController(new TabbedPageModifyController(primaryPageController, desktopController));
            return new PrimaryOptionsMenu(pageController, pageEditControllers);
        } else {
            return new SecondaryOptionsMenu(pageController, pageEditControllers);
        }
    }

}
