package com.landetia.wx.theme.common;

/**
 * A themed bundle using the day theme: its css() lists ThemeBasedCss.css, day.css and then the
 * widget's own sheet.
 */
public interface DayThemedResources extends ThemedResources {

    @Override
    @Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css"})
    ThemeBasedCss css();
}
