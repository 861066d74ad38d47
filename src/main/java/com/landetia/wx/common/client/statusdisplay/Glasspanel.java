package com.landetia.wx.common.client.statusdisplay;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.PopupPanel;

/**
 * The page-wide glass shown while a server call is running: it covers the page so the user cannot
 * click until {@link #hide()}.
 */
public final class Glasspanel {

    private static Glasspanel instance;

    private final PopupPanel glass = new PopupPanel(false, true);

    private Glasspanel() {
        glass.setGlassEnabled(true);
        glass.setGlassStyleName("wx-glasspanel");
        glass.getElement().getStyle().setVisibility(Style.Visibility.HIDDEN);
    }

    public static Glasspanel getInstance() {
        if (instance == null) {
            instance = new Glasspanel();
        }
        return instance;
    }

    public void show() {
        glass.show();
    }

    public void hide() {
        glass.hide();
    }
}
