package com.landetia.fire.client.desktop;

import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Widget;

/**
 * Common widgets and convenience operations.
 */
public final class FireDesktopWidgets {

    private FireDesktopWidgets() {
        // Throws so that even reflective instantiation fails. The class only holds static helpers.
        throw new AssertionError("Utility class");
    }

    private static final FireDesktopResources RES = FireDesktopResources.INSTANCE;

    /**
     * Returns the application logo for the Focus or the Focus Light version.
     *
     * @param isFocus true if this is a focus version
     * @return Image widget
     */
    public static Widget getApplicationLogo(boolean isFocus) {
        // Each call returns a new Image, because a widget can have only one parent.
        if (isFocus) {
            return new Image(RES.logoFocus());
        } else {
            return new Image(RES.logoFocusLight());
        }
    }

    /**
     * Returns the small application logo for the Focus or the Focus Light
     * version. This is smaller than the version returned by
     * getApplicationLogo().
     *
     * @param isFocus true if this is a focus version
     * @return Image widget
     */
    public static Widget getApplicationSmallLogo(boolean isFocus) {
        // The smaller logo suits the 15 px strip, for example the kiosk banner.
        if (isFocus) {
            return new Image(RES.logoFocusHidden());
        } else {
            return new Image(RES.logoFocusLightHidden());
        }
    }

    /**
     * Returns the plain IRIS logo.
     *
     * @return Image widget
     */
    public static Widget makePlainLogo() {
        return new Image(RES.logoPlain());
    }

}
