/*
 * Stacks added widgets in a full-width vertical panel inside a scroll panel, so anything taller
 * than the given height scrolls within this content. On a resize report it first sizes itself to
 * the given pixels and then fires a ResizeEvent, so handlers run after the new size is applied.
 * Add, remove and count delegate to the inner vertical panel.
 */
package com.landetia.wx.portal.client.body;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.logical.shared.ResizeEvent;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

public class VerticalPanelPortletContent extends Composite implements WxPortletContent {

    protected final ScrollPanel mainPanel = (ScrollPanel) GWT.create(ScrollPanel.class);

    protected final VerticalPanel verticalPanel = (VerticalPanel) GWT.create(VerticalPanel.class);

    public VerticalPanelPortletContent() {
        verticalPanel.setWidth("100%");
        mainPanel.add(verticalPanel);
        initWidget(mainPanel);
    }

    @Override
    public void onContentResized(int contentWidth, int contentHeight) {
        // GWT's setPixelSize leaves a negative dimension unapplied, yet the event below still
        // carries the raw values.
        setPixelSize(contentWidth, contentHeight);
        ResizeEvent.fire(this, contentWidth, contentHeight);
    }

    public void add(Widget w) {
        verticalPanel.add(w);
    }

    public boolean remove(Widget w) {
        return verticalPanel.remove(w);
    }

    public void add(IsWidget w) {
        verticalPanel.add(w);
    }

    public boolean remove(IsWidget w) {
        return verticalPanel.remove(w);
    }

    public int getWidgetCount() {
        return verticalPanel.getWidgetCount();
    }

    public HandlerRegistration addResizeHandler(final ResizeHandler handler) {
        return addHandler(handler, ResizeEvent.getType());
    }
}
