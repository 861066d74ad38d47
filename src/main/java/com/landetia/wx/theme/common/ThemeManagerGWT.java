package com.landetia.wx.theme.common;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;

/**
 * Keeps the current theme of the page. The theme and the admin state are set as style names on
 * the document body, where the themed stylesheets select on them.
 */
public class ThemeManagerGWT {

    private static final String DEFAULT_THEME = "day-theme";
    private static final String ADMIN_ENABLED = "admin-enabled";
    private static final String ADMIN_ACTIVE = "admin-active";

    private static ThemeManagerGWT instance;

    private String curTheme = DEFAULT_THEME;
    private String appliedTheme;
    private boolean adminEnabled;
    private boolean adminActive;

    public static ThemeManagerGWT getInstance() {
        if (instance == null) {
            instance = new ThemeManagerGWT();
        }
        return instance;
    }

    public void setCurTheme(String theme) {
        this.curTheme = theme;
        updateTheme();
    }

    public void setAdminEnabled(boolean adminEnabled) {
        this.adminEnabled = adminEnabled;
        updateTheme();
    }

    public void setAdminActive(boolean adminActive) {
        this.adminActive = adminActive;
        updateTheme();
    }

    /** Writes the current theme and admin state on the body element. */
    public void updateTheme() {
        Element body = Document.get().getBody();
        if (appliedTheme != null) {
            body.removeClassName(appliedTheme);
        }
        if (curTheme != null) {
            body.addClassName(curTheme);
        }
        appliedTheme = curTheme;
        setClass(body, ADMIN_ENABLED, adminEnabled);
        setClass(body, ADMIN_ACTIVE, adminActive);
    }

    private static void setClass(Element element, String className, boolean on) {
        if (on) {
            element.addClassName(className);
        } else {
            element.removeClassName(className);
        }
    }
}
