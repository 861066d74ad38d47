/*
 * A popup holding an HTML widget that, once registerForWidget is called, places itself at the
 * lower-left corner of a widget on mouse-over and hides on mouse-out.
 */
package com.landetia.wx.webcomp.widgets.tooltip;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.webcomp.widgets.DesktopResources;

/**
 * A tooltip shown below a widget while the mouse is over it.
 */
public class GenericTooltip extends PopupPanel {

    private static final DesktopResources.Css CSS = DesktopResources.INSTANCE.css();

    private final HTML content = new HTML();

    public GenericTooltip() {
        // Auto-hide is on, so a click outside the popup also closes it.
        super(true);
        CSS.ensureInjected();
        setStyleName(CSS.tooltip());
        setWidget(content);
    }

    public GenericTooltip(String html) {
        this();
        setHtml(html);
    }

    public GenericTooltip(SafeHtml html) {
        this();
        content.setHTML(html);
    }

    public void setHtml(String html) {
        content.setHTML(html);
    }

    public void setText(String text) {
        content.setText(text);
    }

    public GenericTooltip registerForWidget(final Widget widget) {
        widget.addDomHandler(event -> {
            // Absolute top plus offset height is the widget's bottom edge, so the tip opens just
            // under the widget and lined up with its left side.
            setPopupPosition(widget.getAbsoluteLeft(), widget.getAbsoluteTop() + widget.getOffsetHeight());
            show();
        }, com.google.gwt.event.dom.client.MouseOverEvent.getType());
        widget.addDomHandler(event -> hide(), com.google.gwt.event.dom.client.MouseOutEvent.getType());
        // Returning this lets construction and registration chain in one expression.
        return this;
    }
}
