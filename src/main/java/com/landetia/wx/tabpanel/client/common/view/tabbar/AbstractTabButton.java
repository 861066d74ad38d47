/*
 * A Button labelled with the tab's name, styled with a base class, that adds or removes a second
 * class to mark itself selected.
 */
package com.landetia.wx.tabpanel.client.common.view.tabbar;

import com.google.gwt.user.client.ui.Button;

/**
 * A tab button showing the tab's name.
 */
public abstract class AbstractTabButton extends Button implements TabButton {

    private final TabSelection tabSelection;
    private final String selectedStyle;

    protected AbstractTabButton(TabSelection tabSelection, String style, String selectedStyle) {
        super(tabSelection.getTabName());
        this.tabSelection = tabSelection;
        this.selectedStyle = selectedStyle;
        setStyleName(style);
        // Only a TabSelectionImpl carries a tooltip; any other selection, or a null tooltip,
        // leaves the title unset.
        if (tabSelection instanceof TabSelectionImpl && ((TabSelectionImpl) tabSelection).getTooltip() != null) {
            setTitle(((TabSelectionImpl) tabSelection).getTooltip());
        }
    }

    @Override
    public TabSelection getTabSelection() {
        return tabSelection;
    }

    @Override
    public void setSelected(boolean selected) {
        // Toggles just the selected class and keeps the base style.
        setStyleName(selectedStyle, selected);
    }
}
