/*
 * Stacks a header widget above a content widget in a FlowPanel, marking each with its class from
 * the desktop stylesheet.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;

/**
 * A section of a page: a header above its content.
 */
public class HeaderContentPanel extends Composite {

    private static final DesktopResources.Css CSS = DesktopResources.INSTANCE.css();

    public HeaderContentPanel(String title, Widget content) {
        // A plain title is wrapped in a Label and used as the header.
        this(new Label(title), content);
    }

    public HeaderContentPanel(Widget header, Widget content) {
        CSS.ensureInjected();
        FlowPanel panel = new FlowPanel();
        panel.setStyleName(CSS.headerContentPanel());
        // addStyleName keeps any classes the caller's widgets already have.
        header.addStyleName(CSS.headerContentHeader());
        content.addStyleName(CSS.headerContentContent());
        panel.add(header);
        panel.add(content);
        initWidget(panel);
    }
}
