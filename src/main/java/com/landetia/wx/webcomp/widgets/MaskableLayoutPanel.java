package com.landetia.wx.webcomp.widgets;

import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * A layout panel holding one widget, which can be covered by a mask showing a message (for
 * example while data loads).
 */
public class MaskableLayoutPanel extends LayoutPanel {

    private static final DesktopResources.Css CSS = DesktopResources.INSTANCE.css();

    private final Label maskLabel = new Label();
    private Widget widget;

    public MaskableLayoutPanel() {
        CSS.ensureInjected();
        maskLabel.setStyleName(CSS.mask());
        maskLabel.addStyleName(CSS.maskMessage());
    }

    public MaskableLayoutPanel(Widget widget) {
        this();
        setWidget(widget);
    }

    public void setWidget(Widget widget) {
        if (this.widget != null) {
            remove(this.widget);
        }
        this.widget = widget;
        insert(widget, 0);
    }

    /** Covers the widget and shows the message. */
    public void mask(String message) {
        maskLabel.setText(message);
        if (maskLabel.getParent() != this) {
            add(maskLabel);
        }
    }

    public void unmask() {
        if (maskLabel.getParent() == this) {
            remove(maskLabel);
        }
    }
}
