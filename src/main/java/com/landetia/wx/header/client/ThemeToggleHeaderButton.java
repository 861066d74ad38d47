/*
 * Header button that toggles the theme through ThemeManagerGWT and relabels itself with the theme
 * the next click would choose.
 */
package com.landetia.wx.header.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.landetia.wx.theme.common.ThemeManagerGWT;

/**
 * Switches between the day and the night theme.
 */
public class ThemeToggleHeaderButton extends HeaderButton {

    private static final HeaderMessages MESSAGES = GWT.create(HeaderMessages.class);

    private boolean night;

    public ThemeToggleHeaderButton() {
        super(MESSAGES.nightTheme());
    }

    @Override
    protected void onClick(ClickEvent event) {
        // Since night starts false, the first click selects night-theme and relabels the button
        // with the day text.
        night = !night;
        ThemeManagerGWT.getInstance().setCurTheme(night ? "night-theme" : "day-theme");
        setText(night ? MESSAGES.dayTheme() : MESSAGES.nightTheme());
    }
}
