package com.landetia.wx.dialog.client.editpanel;

import com.google.gwt.user.client.ui.FlowPanel;

/**
 * The content of an edit dialog: it shows a definition (the object being edited) and builds it back
 * from the user's input.
 *
 * @param <P> the type of the definition
 */
public interface EditPanel<P> {

    /** Shows the definition for editing. */
    void initDefinition(P definition);

    /** The definition as the user entered it. */
    P getDefinition();

    /** The panel that the dialog shows. */
    FlowPanel getPanel();
}
