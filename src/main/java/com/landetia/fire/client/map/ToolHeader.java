/*
 * A panel header with a title label and a right-floated horizontal panel for extra controls.
 */
package com.landetia.fire.client.map;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;

public class ToolHeader extends FlowPanel {

    public Label titleLabel;
    public HorizontalPanel right;
    
    public ToolHeader() {
        titleLabel = new Label();
        right = new HorizontalPanel();
        right.getElement().getStyle().setFloat(Style.Float.RIGHT);
        // The right panel is added before the title so that, floated right, it shares the title's
        // line.
        add(right);
        add(titleLabel);
    }
}
