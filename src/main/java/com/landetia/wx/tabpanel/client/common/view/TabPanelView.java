/*
 * Keeps one tab bar's tabs in two insertion-ordered maps, one from tab to button and one from tab
 * to content, which are changed only through one Controller. Showing a tab marks its button, fires
 * a SelectionEvent on the controller and puts the tab's content into the content area. A tab id
 * can be wanted before its tab exists, and adding that tab later shows it.
 */
package com.landetia.wx.tabpanel.client.common.view;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.AcceptsOneWidget;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasText;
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
        // Composite's getWidget is protected, and this override makes it public.
        return super.getWidget();
    }


    private final AcceptsOneWidget tabContentArea;
    private final P tabPanel;
    /**
     * Insertion order is tab order: removeTab falls back to the first key, and updateTab keeps a
     * renamed tab in its place.
     */
    private final Map<TabSelection, TabButton> buttons = new LinkedHashMap<>();
    private final Map<TabSelection, IsWidget> contents = new LinkedHashMap<>();
    private Controller controller;
    private TabSelection selectedTab;
    /**
     * Set by selectTab(String) and never cleared in this class, so any later addTab of a tab with
     * this id shows it.
     */
    private String wantedTabId;

    protected TabPanelView(AcceptsOneWidget tabContentArea, P tabPanel) {
        this.tabContentArea = tabContentArea;
        this.tabPanel = tabPanel;
    }

    public P getTabPanel() {
        return tabPanel;
    }

    public Widget getTabContentArea() {
        // The content area must also be a Widget, or this cast throws ClassCastException.
        return (Widget) tabContentArea;
    }

    public TabController getTabController() {
        // Made on first use and cached, so the handlers added to it and the events fired by show
        // go through one controller.
        if (controller == null) {
            controller = newTabController();
        }
        return controller;
    }

    /** The controller of this view; subclasses may give one that also implements their own interface. */
    protected Controller newTabController() {
        return new Controller();
    }

    public void addTabButton(final TabButton tabButton, IsWidget content) {
        getTabController().addTab(tabButton.getTabSelection(), tabButton, content);
    }

    @Override
    public void onResize() {
        Widget content = getTabContentArea();
        if (content instanceof RequiresResize) {
            ((RequiresResize) content).onResize();
        }
    }

    private TabSelection findTab(String tabId) {
        for (TabSelection tab : buttons.keySet()) {
            // A linear scan by id; the id is compared with equals on the stored tab, so each tab's
            // id must be non-null.
            if (tab.getTabId().equals(tabId)) {
                return tab;
            }
        }
        return null;
    }

    private TabSelection findTab(TabButton tabButton) {
        for (Map.Entry<TabSelection, TabButton> entry : buttons.entrySet()) {
            // Matches by identity, so it still finds the button after updateTab has moved it to a
            // new key.
            if (entry.getValue() == tabButton) {
                return entry.getKey();
            }
        }
        return null;
    }

    private void show(TabSelection tab) {
        // The old tab may have been removed or replaced, so its button is unmarked only while it
        // is still a key.
        if (selectedTab != null && buttons.containsKey(selectedTab)) {
            buttons.get(selectedTab).setSelected(false);
        }
        selectedTab = tab;
        buttons.get(tab).setSelected(true);
        // The selection goes out first: the pages read the tab store, which follows it, when they
        // are attached (a page reports itself loaded only while its tab is the one shown).
        SelectionEvent.fire(getTabController(), tab);
        tabContentArea.setWidget(contents.get(tab));
    }

    /** The tab controller over this view's tabs. */
    protected class Controller implements TabController {
        /**
         * SelectionEvent.fire in show reaches the handlers registered here through fireEvent, with
         * the controller as the event's source.
         */
        private final HandlerManager handlers = new HandlerManager(this);

        @Override
        public void selectTab(String tabId) {
            // Remembered even when the tab exists, so the id stays wanted if its tab is removed
            // and added again.
            wantedTabId = tabId;
            TabSelection tab = tabId == null ? null : findTab(tabId);
            if (tab != null) {
                selectTab(tab);
            }
        }

        @Override
        public void selectTab(TabSelection tab) {
            // Null, unknown and already shown tabs are ignored, so reselecting a tab fires no
            // second event.
            if (tab != null && buttons.containsKey(tab) && tab != selectedTab) {
                show(tab);
            }
        }

        @Override
        public void addTab(TabSelection tab, final TabButton tabButton, IsWidget content) {
            buttons.put(tab, tabButton);
            contents.put(tab, content);
            tabPanel.addTabButton(tabButton);
            // The tab is looked up by its button at click time instead of being captured, so after
            // updateTab a click selects the new key.
            tabButton.addClickHandler(event -> selectTab(findTab(tabButton)));
            // With wantedTabId b, adding a shows a because nothing is shown yet, then adding b
            // shows b; other tabs added later stay hidden.
            if (tab.getTabId().equals(wantedTabId) || selectedTab == null) {
                show(tab);
            }
        }

        @Override
        public void removeTab(TabSelection tab) {
            removeTabWithoutSelectingNewOne(tab);
            // Falls back to the first tab in insertion order: removing the shown b from a, b, c
            // shows a.
            if (selectedTab == null && !buttons.isEmpty()) {
                show(buttons.keySet().iterator().next());
            }
        }

        @Override
        public void removeTabWithoutSelectingNewOne(TabSelection tab) {
            TabButton tabButton = buttons.remove(tab);
            if (tabButton == null) {
                return;
            }
            contents.remove(tab);
            tabPanel.removeTabButton(tabButton);
            if (tab == selectedTab) {
                selectedTab = null;
                // Empties the content area so the removed tab's content is not left on screen; no
                // selection event fires.
                tabContentArea.setWidget(null);
            }
        }

        @Override
        public void removeTabs() {
            // Iterates over a copy of the keys because each removal changes the map.
            for (TabSelection tab : new ArrayList<>(buttons.keySet())) {
                removeTabWithoutSelectingNewOne(tab);
            }
        }

        @Override
        public void updateTab(TabSelection oldTab, TabSelection newTab) {
            if (oldTab == null || !buttons.containsKey(oldTab)) {
                return;
            }
            // A LinkedHashMap cannot re-key an entry in place, so both maps are rebuilt in the old
            // order with newTab in oldTab's slot: a, b, c with b updated to x gives a, x, c.
            List<TabSelection> tabs = new ArrayList<>(buttons.keySet());
            Map<TabSelection, TabButton> oldButtons = new LinkedHashMap<>(buttons);
            Map<TabSelection, IsWidget> oldContents = new LinkedHashMap<>(contents);
            buttons.clear();
            contents.clear();
            for (TabSelection tab : tabs) {
                TabSelection key = tab == oldTab ? newTab : tab;
                buttons.put(key, oldButtons.get(tab));
                contents.put(key, oldContents.get(tab));
            }
            TabButton tabButton = buttons.get(newTab);
            // Only buttons that implement HasText get the new name; AbstractTabButton does, being
            // a Button.
            if (tabButton instanceof HasText) {
                ((HasText) tabButton).setText(newTab.getTabName());
            }
            if (selectedTab == oldTab) {
                selectedTab = newTab;
            }
        }

        @Override
        public IsWidget getTabContents(TabSelection tab) {
            return contents.get(tab);
        }

        @Override
        public TabSelection getSelectedTab() {
            return selectedTab;
        }

        @Override
        public IsWidget getSelectedTabContent() {
            return selectedTab == null ? null : contents.get(selectedTab);
        }

        @Override
        public Map<TabSelection, IsWidget> getTabContentMap() {
            // Returns the live map, not a copy, so callers see later changes and the tab order.
            return contents;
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
