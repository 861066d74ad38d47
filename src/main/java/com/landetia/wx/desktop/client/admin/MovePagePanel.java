/*
 * Wraps a MovePageSelectionPanel as the edit panel of the move-page dialog, passing the definition
 * in, validation, and the definition out straight through to it.
 */
package com.landetia.wx.desktop.client.admin;

import com.google.gwt.core.client.GWT;
import com.landetia.wx.desktop.client.model.MovePageDefinition;
import com.landetia.wx.dialog.client.editpanel.AbstractEditPanel;

/**
 * The edit panel used to display the controls for moving a Page (Portal).
 */
public class MovePagePanel extends AbstractEditPanel<MovePageDefinition> {

    protected final MovePageSelectionPanel movePageSelectionPanel;

    public MovePagePanel(MovePageSelectionPanel movePageSelectionPanel) {
        this.movePageSelectionPanel = movePageSelectionPanel;
        getPanel().add(movePageSelectionPanel);
    }

    public MovePagePanel() {
        // The default selection panel is obtained through GWT.create, so deferred binding may
        // supply the implementation.
        this(GWT.<MovePageSelectionPanel> create(MovePageSelectionPanel.class));
    }

    @Override
    public void initDefinition(MovePageDefinition definition) {
        movePageSelectionPanel.init(definition);
    }

    /**
     * Validity depends entirely on the selection panel.
     */
    public boolean validate() {
        return movePageSelectionPanel.validate();
    }

    @Override
    public MovePageDefinition getDefinition() {
        return movePageSelectionPanel.getDefinition();
    }

    public MovePageSelectionPanel getMovePageSelectionPanel() {
        return movePageSelectionPanel;
    }

}
