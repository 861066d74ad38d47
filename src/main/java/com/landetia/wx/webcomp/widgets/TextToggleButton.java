/*
 * Builds a two-state toggle button whose four faces each show the off and on texts side by side,
 * rendered from one HTML template. The up face marks the off text active and the down face marks
 * the on text active, so the highlighted label follows the toggle state. Both disabled faces add
 * the disabled class to the outer element and mark the on text active.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.core.client.GWT;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.ui.ToggleButton;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

/** Simple Toggle button with two text labels, whose active styling follows the toggle state. */
public class TextToggleButton extends ToggleButton {

    private static final Resources RES = Resources.INSTANCE;
    private static final Resources.Css CSS = RES.css();

    interface Templates extends SafeHtmlTemplates {
        /**
         * SafeHtmlTemplates escapes the String arguments, so label text is shown as text rather
         * than parsed as markup.
         */
        @Template("<div class=\"{0}\"><span class=\"{1}\">{2}</span><span class=\"{3}\">{4}</span></div>")
        SafeHtml horizontalTextText(String outerClass, String firstClass, String firstText, String secondClass, String secondText);
    }

    interface Resources extends DayThemedResources {
        Resources INSTANCE = GWT.create(Resources.class);

        interface Css extends ThemeBasedCss {
            String textToggleButton();
            String textToggleButtonActive();
            String textToggleButtonInActive();
            String textToggleButtonDisabled();
            String button();
        }

        @Override
        @Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css",
                "TextToggleButton.css"})
        Css css();
    }

    private static final Templates TEMPLATES = GWT.create(Templates.class);

    public TextToggleButton(String offText, String onText) {
        // The style sheet is injected before its class names are used so they take effect; later
        // constructions add no further style sheets.
        CSS.ensureInjected();
        addStyleName(CSS.button());

        getUpFace()
                .setHTML(TEMPLATES.horizontalTextText(CSS.textToggleButton(), CSS.textToggleButtonActive(), offText,
                        CSS.textToggleButtonInActive(), onText));
        getDownFace()
                .setHTML(TEMPLATES.horizontalTextText(CSS.textToggleButton(), CSS.textToggleButtonInActive(), offText,
                        CSS.textToggleButtonActive(), onText));
        // The outer class string joins two class names with a space, which the class attribute
        // reads as two separate classes.
        getUpDisabledFace()
                .setHTML(TEMPLATES.horizontalTextText(CSS.textToggleButton() + " " + CSS.textToggleButtonDisabled(),
                        CSS.textToggleButtonInActive(), offText, CSS.textToggleButtonActive(), onText));
        getDownDisabledFace()
                .setHTML(TEMPLATES.horizontalTextText(CSS.textToggleButton() + " " + CSS.textToggleButtonDisabled(),
                        CSS.textToggleButtonInActive(), offText, CSS.textToggleButtonActive(), onText));
    }

}
