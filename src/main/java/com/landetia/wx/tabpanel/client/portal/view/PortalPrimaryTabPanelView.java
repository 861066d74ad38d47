/*
 * Top-level portal tab panel view whose controller also implements PrimaryTabController, with an
 * options button in the tool bar that pops up an options menu.
 */
package com.landetia.wx.tabpanel.client.portal.view;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.AcceptsOneWidget;
import com.landetia.wx.tabpanel.client.portal.view.toolbar.OptionsMenu;
import com.landetia.wx.tabpanel.client.portal.view.toolbar.OptionsMenuMessages;
import com.landetia.wx.tabpanel.client.primary.controller.PrimaryTabController;
import com.landetia.wx.tabpanel.client.primary.view.PrimaryTabPanelView;
import com.landetia.wx.tabpanel.client.primary.view.PrimaryTabPanel;
import com.landetia.wx.tabpanel.client.primary.view.toolbar.PrimaryToolButton;

/**
 * The top-level tabs of the portal desktop; its controller is a {@link PrimaryTabController}.
 */
public class PortalPrimaryTabPanelView extends PrimaryTabPanelView {

    private static final OptionsMenuMessages MESSAGES = GWT.create(OptionsMenuMessages.class);

    public PortalPrimaryTabPanelView(AcceptsOneWidget tabContentArea, PrimaryTabPanel tabPanel) {
        super(tabContentArea, tabPanel);
    }

    @Override
    protected Controller newTabController() {
        // getTabController calls this once and caches the result, so this view's only controller
        // can be used wherever a PrimaryTabController is wanted.
        return new PortalController();
    }

    /** Adds the options button, which opens the menu under it. */
    public void addOptionsButton(final OptionsMenu optionsMenu) {
        final PrimaryToolButton button = new PrimaryToolButton(MESSAGES.options(), null, "optionsButton");
        // Each click shows the menu placed relative to this button.
        button.addClickHandler(event -> optionsMenu.showRelativeTo(button));
        addToolButton(button);
    }

    /**
     * Adds nothing to Controller and only gives the controller the PrimaryTabController type.
     */
    private class PortalController extends Controller implements PrimaryTabController {
    }
}
