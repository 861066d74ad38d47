/*
 * Modal dialog that confirms the removal of one page. setTab picks the tab and fills in the
 * question, and the Remove button hides the dialog and hands that tab to the page controller's
 * removePage.
 */
package com.landetia.wx.tabpanel.client.portal.view.tabbar;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;
import com.landetia.wx.tabpanel.client.portal.view.toolbar.OptionsMenuMessages;

/**
 * Asks whether to remove a page; on yes the page controller removes it.
 */
public class RemovePageDialog extends DialogBox {

    private static final OptionsMenuMessages MESSAGES = GWT.create(OptionsMenuMessages.class);

    private final PageController pageController;
    private final Label question = new Label();
    private TabSelection tab;

    private RemovePageDialog(PageController pageController) {
        // Auto-hide is off and the dialog is modal, so it closes only through its two buttons.
        super(false, true);
        this.pageController = pageController;
        setText(MESSAGES.removePage());
        FlowPanel panel = new FlowPanel();
        panel.add(question);
        panel.add(new Button(MESSAGES.remove(), (ClickHandler) event -> {
            // Hides first, so the dialog is gone before removePage changes the tabs; with no tab
            // set, Remove only closes the dialog.
            hide();
            if (tab != null) {
                this.pageController.removePage(tab);
            }
        }));
        panel.add(new Button(MESSAGES.cancel(), (ClickHandler) event -> hide()));
        setWidget(panel);
    }

    /** A dialog for removing pages of the controller. */
    public static RemovePageDialog getInstance(PageController pageController) {
        // Builds a new dialog on every call, so each caller holds its own tab and question.
        return new RemovePageDialog(pageController);
    }

    /** The tab whose page is to be removed. */
    public void setTab(TabSelection tab) {
        this.tab = tab;
        // A null tab empties the question and leaves Remove doing nothing beyond closing.
        question.setText(tab == null ? "" : MESSAGES.removePageConfirmation(tab.getTabName()));
    }
}
