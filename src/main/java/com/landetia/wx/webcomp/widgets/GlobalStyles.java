/*
 * Declares a GWT client bundle that combines the shared day-theme CSS with GlobalStyles.css and
 * adds three tiled button background images. A single call injects that CSS into the page.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public final class GlobalStyles {

    private GlobalStyles() {
        throw new AssertionError("Utility class");
    }

    public interface Resources extends DayThemedResources {
        Resources INSTANCE = GWT.create(Resources.class);

        interface Css extends ThemeBasedCss {
        }

        /**
         * The three style sheets are combined in the listed order into one CssResource.
         */
        @Override
        @Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css",
                "GlobalStyles.css"})
        Css css();

        /**
         * RepeatStyle.Both lets the image tile both horizontally and vertically as a background
         * fill.
         */
        @Source("button-bg.png")
        @ImageResource.ImageOptions(repeatStyle = ImageResource.RepeatStyle.Both)
        ImageResource buttonBg();

        @Source("button-bg-active.png")
        @ImageResource.ImageOptions(repeatStyle = ImageResource.RepeatStyle.Both)
        ImageResource buttonBgActive();

        @Source("button-bg-hover.png")
        @ImageResource.ImageOptions(repeatStyle = ImageResource.RepeatStyle.Both)
        ImageResource buttonBgHover();
    }

    /**
     * ensureInjected adds the style sheet only on its first call, so repeated calls add nothing.
     */
    public static void injectStyles() {
        Resources.INSTANCE.css().ensureInjected();
    }

}
