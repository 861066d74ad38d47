package com.landetia.wx.tabpanel.client.common.view;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.AcceptsOneWidget;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.RequiresResize;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabButton;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

/**
 * A tab bar and the content area showing the selected tab's content. Subclasses lay both out
 * and call initWidget.
 */
public abstract class TabPanelView<P extends TabPanel> extends Composite implements RequiresResize {

    /** The widget the view is laid out in, for hosts that place or hide it. */
    @Override
    public Widget getWidget() {
        return super.getWidget();
    }


    private final AcceptsOneWidget tabContentArea;
    private final P tabPanel;
    private final Map<String, TabButton> buttons = new LinkedHashMap<>();
    private final Map<String, IsWidget> contents = new LinkedHashMap<>();
    private final Controller controller = new Controller();
    private String selectedTabId;
    private String wantedTabId;

    protected TabPanelView(AcceptsOneWidget tabContentArea, P tabPanel) {
        this.tabContentArea = tabContentArea;
        this.tabPanel = tabPanel;
    }

    public P getTabPanel() {
        return tabPanel;
    }

    public Widget getTabContentArea() {
        return (Widget) tabContentArea;
    }

    public TabController getTabController() {
        return controller;
    }

    /** Adds a tab; the first tab added (or the one asked for before) is shown. */
    public void addTabButton(final TabButton tabButton, IsWidget content) {
        final String tabId = tabButton.getTabSelection().getTabId();
        buttons.put(tabId, tabButton);
        contents.put(tabId, content);
        tabPanel.addTabButton(tabButton);
        tabButton.addClickHandler(event -> controller.selectTab(tabId));
        if (tabId.equals(wantedTabId) || selectedTabId == null) {
            show(tabId);
        }
    }

    @Override
    public void onResize() {
        Widget content = getTabContentArea();
        if (content instanceof RequiresResize) {
            ((RequiresResize) content).onResize();
        }
    }

    private void show(String tabId) {
        if (selectedTabId != null && buttons.containsKey(selectedTabId)) {
            buttons.get(selectedTabId).setSelected(false);
        }
        selectedTabId = tabId;
        buttons.get(tabId).setSelected(true);
        tabContentArea.setWidget(contents.get(tabId));
        SelectionEvent.fire(controller, buttons.get(tabId).getTabSelection());
    }

    private class Controller implements TabController {
        private final HandlerManager handlers = new HandlerManager(this);

        @Override
        public void selectTab(String tabId) {
            wantedTabId = tabId;
            if (tabId != null && buttons.containsKey(tabId) && !tabId.equals(selectedTabId)) {
                show(tabId);
            }
        }

        @Override
        public HandlerRegistration addSelectionHandler(SelectionHandler<TabSelection> handler) {
            return handlers.addHandler(SelectionEvent.getType(), handler);
        }

        @Override
        public void fireEvent(GwtEvent<?> event) {
            handlers.fireEvent(event);
        }
    }
}
