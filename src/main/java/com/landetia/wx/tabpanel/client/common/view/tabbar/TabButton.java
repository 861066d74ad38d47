package com.landetia.wx.tabpanel.client.common.view.tabbar;

import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.user.client.ui.IsWidget;

/**
 * The button of a tab in a tab bar; a click on it selects the tab.
 */
public interface TabButton extends IsWidget, HasClickHandlers {

    TabSelection getTabSelection();

    /** Shows the button as the selected one. */
    void setSelected(boolean selected);
}
