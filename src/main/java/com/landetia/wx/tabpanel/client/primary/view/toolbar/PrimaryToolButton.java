/*
 * A tool bar button whose content is an optional icon image followed by a plain text node. Its
 * single style class comes from the shared tab panel stylesheet.
 */
package com.landetia.wx.tabpanel.client.primary.view.toolbar;

import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Image;
import com.landetia.wx.tabpanel.client.common.view.TabPanelResources;

/**
 * A button of the primary tab bar's tool bar: a text with an optional icon.
 */
public class PrimaryToolButton extends Button {

    private static final TabPanelResources.Css CSS = TabPanelResources.INSTANCE.css();

    public PrimaryToolButton(String text, ImageResource icon, String debugId) {
        // The stylesheet is injected before its class name is set, so the button is styled as soon
        // as it is shown.
        CSS.ensureInjected();
        setStyleName(CSS.toolButton());
        // With a null icon, the button holds the text alone.
        if (icon != null) {
            // The icon is appended before the text, so it appears to the text's left.
            getElement().appendChild(new Image(icon).getElement());
        }
        // The text goes in as a DOM text node, so any markup characters in it are shown literally
        // and not parsed as HTML.
        getElement().appendChild(com.google.gwt.dom.client.Document.get().createTextNode(text));
        // The debug id is set only when one is given.
        if (debugId != null) {
            ensureDebugId(debugId);
        }
    }
}
