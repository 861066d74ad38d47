package com.landetia.wx.webcomp.common;

import com.google.gwt.safecss.shared.SafeStyles;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.core.client.GWT;

/**
 * HTML of absolutely positioned elements.
 */
public final class AbsoluteUtils {

    interface Templates extends SafeHtmlTemplates {
        @Template("<div class=\"{0}\" style=\"{1}\">{2}</div>")
        SafeHtml label(String styleName, SafeStyles styles, String text);
    }

    private static Templates templates;

    private AbsoluteUtils() {
    }

    /** A div of the given style class and inline style holding the (escaped) text. */
    public static SafeHtml label(String styleName, SafeStyles styles, String text) {
        if (templates == null) {
            templates = GWT.create(Templates.class);
        }
        return templates.label(styleName, styles, text);
    }
}
