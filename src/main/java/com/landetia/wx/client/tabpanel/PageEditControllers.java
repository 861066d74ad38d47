/*
 * Holds the edit controllers that an options menu calls when one of its items is chosen, so the
 * menu reaches every action through one object. OptionsMenuFactory fills it through the setters
 * before handing it to a menu, and the menu only reads it through the getters inside its item
 * commands. Nothing is set at construction, so any controller never set stays null and its getter
 * returns null. The two tabbed-page controllers are set only for primary menus.
 */
package com.landetia.wx.client.tabpanel;

import com.landetia.wx.client.pagelayout.AddComponentController;
import com.landetia.wx.client.pagelayout.MovePageController;
import com.landetia.wx.client.pagelayout.PortalPageCopyController;
import com.landetia.wx.client.pagelayout.PortalPageCreatorController;
import com.landetia.wx.client.pagelayout.PortalPageModifyController;
import com.landetia.wx.client.pagelayout.TabbedPageCreatorController;
import com.landetia.wx.client.pagelayout.TabbedPageModifyController;

public class PageEditControllers {

    /**
     * Creator and modifier for portal pages; both are set for primary and secondary menus alike.
     */
    private PortalPageCreatorController portalPageCreatorController;
    private PortalPageModifyController portalPageModifyController;

    /**
     * Set only when the page controller is a PrimaryPageControllerImpl; otherwise both stay null.
     */
    private TabbedPageCreatorController tabbedPageCreatorController;
    private TabbedPageModifyController tabbedPageModifyController;

    /**
     * Copy and move act on the page controller given to the factory.
     */
    private PortalPageCopyController portalPageCopyController;
    private MovePageController movePageController;

    /**
     * Unlike the other controllers, this one is also built with the container model.
     */
    private AddComponentController addComponentController;

    public PortalPageCreatorController getPortalPageCreatorController() {
        return portalPageCreatorController;
    }

    public void setPortalPageCreatorController(PortalPageCreatorController portalPageCreatorController) {
        this.portalPageCreatorController = portalPageCreatorController;
    }

    public PortalPageModifyController getPortalPageModifyController() {
        return portalPageModifyController;
    }

    public void setPortalPageModifyController(PortalPageModifyController portalPageModifyController) {
        this.portalPageModifyController = portalPageModifyController;
    }

    public TabbedPageCreatorController getTabbedPageCreatorController() {
        return tabbedPageCreatorController;
    }

    public void setTabbedPageCreatorController(TabbedPageCreatorController tabbedPageCreatorController) {
        this.tabbedPageCreatorController = tabbedPageCreatorController;
    }

    public TabbedPageModifyController getTabbedPageModifyController() {
        return tabbedPageModifyController;
    }

    public void setTabbedPageModifyController(TabbedPageModifyController tabbedPageModifyController) {
        this.tabbedPageModifyController = tabbedPageModifyController;
    }

    public PortalPageCopyController getPortalPageCopyController() {
        return portalPageCopyController;
    }

    public void setPortalPageCopyController(PortalPageCopyController portalPageCopyController) {
        this.portalPageCopyController = portalPageCopyController;
    }

    public MovePageController getMovePageController() {
        return movePageController;
    }

    public void setMovePageController(MovePageController movePageController) {
        this.movePageController = movePageController;
    }

    public AddComponentController getAddComponentController() {
        return addComponentController;
    }

    public void setAddComponentController(AddComponentController addComponentController) {
        this.addComponentController = addComponentController;
    }
}
