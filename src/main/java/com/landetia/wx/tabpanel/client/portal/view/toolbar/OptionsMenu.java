/*
 * A popup holding a vertical menu bar of page commands for one page controller; construction
 * registers the menu with the controller and then lets the subclass fill it. The item and
 * separator fields are only slots, which subclasses set so other code can reach those items
 * through the getters.
 */
package com.landetia.wx.tabpanel.client.portal.view.toolbar;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.MenuBar;
import com.google.gwt.user.client.ui.MenuItem;
import com.google.gwt.user.client.ui.MenuItemSeparator;
import com.google.gwt.user.client.ui.PopupPanel;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;

/**
 * The options menu of a tab panel: a popup with the page commands (add, copy, edit, move, remove a
 * page, add a component). Subclasses add the items in {@link #initMenu()}; the page controller
 * shows or hides them as the selected tab allows.
 */
public abstract class OptionsMenu extends PopupPanel {

    protected static final OptionsMenuMessages MESSAGES = GWT.create(OptionsMenuMessages.class);

    protected final PageController pageController;
    private final MenuBar menuBar = new MenuBar(true);
    private MenuItem addPortalPage;
    private MenuItem copyPortalPage;
    private MenuItem modifyPortalPage;
    private MenuItem movePage;
    private MenuItem removePage;
    private MenuItem addNewComponent;
    private MenuItemSeparator separator;

    protected OptionsMenu(PageController pageController) {
        // Auto-hide is on, so a click outside the popup closes it.
        super(true);
        this.pageController = pageController;
        setWidget(menuBar);
        // Registers before initMenu runs, so the controller's getOptionsMenu already returns this
        // menu while the items are being added.
        pageController.setOptionsMenu(this);
        // initMenu runs inside this constructor, before any subclass field initializers or
        // constructor body, so it may rely only on pageController and the menu bar.
        initMenu();
    }

    /** Adds the menu's items. */
    protected abstract void initMenu();

    public MenuItem addItem(MenuItem item) {
        // Returns the item the menu bar added, so a subclass can keep it with a setter such as
        // setRemovePage.
        return menuBar.addItem(item);
    }

    public MenuItemSeparator addSeparator() {
        return menuBar.addSeparator();
    }

    /**
     * Null until a subclass sets it.
     */
    public MenuItem getAddPortalPage() {
        return addPortalPage;
    }

    public void setAddPortalPage(MenuItem addPortalPage) {
        this.addPortalPage = addPortalPage;
    }

    public MenuItem getCopyPortalPage() {
        return copyPortalPage;
    }

    public void setCopyPortalPage(MenuItem copyPortalPage) {
        this.copyPortalPage = copyPortalPage;
    }

    public MenuItem getModifyPortalPage() {
        return modifyPortalPage;
    }

    public void setModifyPortalPage(MenuItem modifyPortalPage) {
        this.modifyPortalPage = modifyPortalPage;
    }

    public MenuItem getMovePage() {
        return movePage;
    }

    public void setMovePage(MenuItem movePage) {
        this.movePage = movePage;
    }

    public MenuItem getRemovePage() {
        return removePage;
    }

    public void setRemovePage(MenuItem removePage) {
        this.removePage = removePage;
    }

    public MenuItem getAddNewComponent() {
        return addNewComponent;
    }

    public void setAddNewComponent(MenuItem addNewComponent) {
        this.addNewComponent = addNewComponent;
    }

    public MenuItemSeparator getSeparator() {
        return separator;
    }

    public void setSeparator(MenuItemSeparator separator) {
        this.separator = separator;
    }
}
