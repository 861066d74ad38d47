/*
 * Base of every header button: it wraps one GWT Button, injects and applies the shared header
 * style, and routes each click to the abstract onClick that subclasses implement. setText relabels
 * the button later.
 */
package com.landetia.wx.header.client;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;

/**
 * A button of the application header. Subclasses act on {@link #onClick}.
 */
public abstract class HeaderButton extends Composite {

    protected static final WxHeaderResources.WxHeaderCss CSS = WxHeaderResources.INSTANCE.css();

    private final Button button = new Button();

    protected HeaderButton(String text) {
        CSS.ensureInjected();
        button.setText(text);
        button.setStyleName(CSS.headerButton());
        // The method reference is bound to this instance, so the subclass override receives every
        // click.
        button.addClickHandler(this::onClick);
        initWidget(button);
    }

    public void setText(String text) {
        button.setText(text);
    }

    protected abstract void onClick(ClickEvent event);
}
