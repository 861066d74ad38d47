/*
 * Portal tab panel view for the tabs inside a top-level page, whose controller also implements
 * SecondaryTabController, with a per-page options button in its tool bar.
 */
package com.landetia.wx.tabpanel.client.portal.view;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.AcceptsOneWidget;
import com.landetia.wx.tabpanel.client.portal.view.toolbar.OptionsMenu;
import com.landetia.wx.tabpanel.client.portal.view.toolbar.OptionsMenuMessages;
import com.landetia.wx.tabpanel.client.primary.view.toolbar.PrimaryToolButton;
import com.landetia.wx.tabpanel.client.secondary.controller.SecondaryTabController;
import com.landetia.wx.tabpanel.client.secondary.view.SecondaryTabPanel;
import com.landetia.wx.tabpanel.client.secondary.view.SecondaryTabPanelView;

/**
 * The tabs inside a top-level page of the portal desktop; its controller is a
 * {@link SecondaryTabController}.
 */
public class PortalSecondaryTabPanelView extends SecondaryTabPanelView {

    private static final OptionsMenuMessages MESSAGES = GWT.create(OptionsMenuMessages.class);

    public PortalSecondaryTabPanelView(AcceptsOneWidget tabContentArea, SecondaryTabPanel tabPanel) {
        super(tabContentArea, tabPanel);
    }

    @Override
    protected Controller newTabController() {
        // getTabController calls this once and caches the result, so every caller gets the same
        // SecondaryTabController.
        return new PortalController();
    }

    /** Adds the options button of the page, which opens the menu under it. */
    public void addOptionsButton(String pageName, final OptionsMenu optionsMenu) {
        final PrimaryToolButton button = new PrimaryToolButton(MESSAGES.options(), null,
                "optionsButton-" + pageName);
        // Each click shows the menu placed relative to this button.
        button.addClickHandler(event -> optionsMenu.showRelativeTo(button));
        getTabPanel().getToolBar().add(button);
    }

    /**
     * An empty subclass that only gives the controller the SecondaryTabController type.
     */
    private class PortalController extends Controller implements SecondaryTabController {
    }
}
