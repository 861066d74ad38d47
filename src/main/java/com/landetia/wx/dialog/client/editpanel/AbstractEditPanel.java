package com.landetia.wx.dialog.client.editpanel;

import com.google.gwt.user.client.ui.FlowPanel;

/**
 * An edit panel whose content subclasses add to {@link #getPanel()}.
 *
 * @param <P> the type of the definition
 */
public abstract class AbstractEditPanel<P> implements EditPanel<P> {

    private final FlowPanel panel = new FlowPanel();

    @Override
    public FlowPanel getPanel() {
        return panel;
    }
}
