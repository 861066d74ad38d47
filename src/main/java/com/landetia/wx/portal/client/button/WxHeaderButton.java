package com.landetia.wx.portal.client.button;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.PushButton;

/**
 * Base for the portlet header buttons. Subclasses only supply the style class name.
 */
public abstract class WxHeaderButton extends Composite {
    protected final PushButton button = GWT.create(PushButton.class);

    protected abstract String getButtonStyleName();

    protected WxHeaderButton() {
        button.removeStyleName("gwt-Button");
        button.setStylePrimaryName("wx-Button");
        // getButtonStyleName runs inside this constructor, before subclass fields are set, so
        // overrides must not rely on instance state.
        button.addStyleName(getButtonStyleName());
        // A tab index of -1 keeps header buttons out of the keyboard tab order.
        button.setTabIndex(-1);

        initWidget(button);
    }

    protected WxHeaderButton(String title) {
        this();
        setText(title);
    }

    /**
     * Set the button text.
     * 
     * @param text
     *            the button text
     */
    public void setText(String text) {
        button.setText(text);
    }

    /**
     * Enable or disable the button.
     * 
     * @param enabled
     *            <code>true</code> to enable the button, <code>false</code> to disable it
     */
    public void setEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }

    /**
     * Adds a click handler to the button, which then handles click event.
     * 
     * @param clickHandler
     *            the click handler onto the button
     * @return the registration for the event
     */
    public HandlerRegistration addClickHandler(ClickHandler clickHandler) {
        return button.addClickHandler(clickHandler);
    }
}
