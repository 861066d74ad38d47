package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * Images and styles for the desktop. INSTANCE is the single bundle created through GWT.create.
 */
public interface FireDesktopResources extends DayThemedResources {

    FireDesktopResources INSTANCE = GWT
            .create(FireDesktopResources.class);

    /**
     * The three sheets are merged in this order, so FireDesktop.css can override the theme and day
     * defaults. Every method in Css needs a matching class somewhere in these files, or the GWT
     * compile fails.
     */
    @Source({"com/landetia/wx/theme/common/ThemeBasedCss.css",
        "com/landetia/wx/theme/common/day.css",
        "FireDesktop.css"})
    @Override
    Css css();

    /**
     * The "hidden" logo variants are the small ones used in the 15 px strips (see
     * FireDesktopWidgets.getApplicationSmallLogo).
     */
    @Source("logo-iris-plain.png")
    ImageResource logoPlain();

    @Source("logo-iris-focus.png")
    ImageResource logoFocus();

    @Source("logo-iris-focus-light.png")
    ImageResource logoFocusLight();

    @Source("logo-iris-focus-hidden.png")
    ImageResource logoFocusHidden();

    @Source("logo-iris-focus-light-hidden.png")
    ImageResource logoFocusLightHidden();

    @Source("logout.png")
    ImageResource logout();

    @Source("options.png")
    ImageResource options();

    @Source("administrator.png")
    ImageResource administrator();

    @Source("kiosk_figures.png")
    ImageResource kiosk();

    @Source("return-to-desktop.png")
    ImageResource returnToDesktop();

    @Source("info_active.png")
    ImageResource infoIcon();

    /**
     * Each method name maps to a CSS class in the merged sheets. Renaming one means renaming the
     * class in the CSS too.
     */
    interface Css extends ThemeBasedCss {

        /**
         * Style for loginForm.
         *
         * @return css class
         */
        String loginForm();

        /**
         * Style for tinyTimeWidgets.timeHidden.
         *
         * @return css class
         */
        String timeHidden();

        /**
         * Class for autoHide checkbox.
         *
         * @return css class
         */
        String autoHide();

        /**
         * Class for banner buttons.
         *
         * @return css class
         */
        String bannerButton();

        /**
         * Class for hidden banner buttons.
         *
         * @return css class
         */
        String bannerHiddenButton();

        /**
         * Class for logo image.
         *
         * @return css class
         */
        String logoHiddenImage();

        /**
         * Class for welcome text.
         *
         * @return css class
         */
        String welcomeText();

        /**
         * Class for notification text.
         *
         * @return css class
         */
        String notificationText();

        /**
         * Class for notification text container.
         *
         * @return css class
         */
        String notificationTextContainer();

        /**
         * Class for login form copyright text line.
         *
         * @return css class
         */
        String loginFormCopyrightLine();

        /**
         * Class for link buttons.
         *
         * @return css class
         */
        String linkButton();

        /**
         * Class for get focus seat popup.
         *
         * @return css class
         */
        String getFocusSeatPopup();

        /**
         * Class for error messages title.
         *
         * @return css class
         */
        String errorMessage();

        /**
         * Class for error message header panels.
         *
         * @return css class
         */
        String errorMessageHeaderPanel();

        /**
         * Glass panel style.
         *
         * @return css class
         */
        String glassPanel();

        /**
         * Class to allow wrap and show on multiple lines but also
         * push alignment, similar to a button.
         *
         * @return css class
         */
        String nowrap();
    }

}
