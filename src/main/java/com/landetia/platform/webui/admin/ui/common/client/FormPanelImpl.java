package com.landetia.platform.webui.admin.ui.common.client;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;

/**
 * A panel of an admin edit dialog made of other widgets (lists, form inputs). getPanel shows it
 * under a header.
 */
public abstract class FormPanelImpl extends FlowPanel {

    /** Validates the content without telling the validation observer. */
    public abstract boolean validateWithoutNotify();

    /** Whether the content was changed since it was initialized. */
    public abstract boolean isModified();

    /**
     * Returns a panel holding a header with the given text and this panel below it.
     *
     * @param headerText the header text
     * @return the panel to place in the dialog
     */
    public FlowPanel getPanel(String headerText) {
        FlowPanel panel = new FlowPanel();
        panel.add(new Label(headerText));
        panel.add(this);
        return panel;
    }
}
