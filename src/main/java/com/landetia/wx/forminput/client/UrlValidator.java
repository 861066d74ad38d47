package com.landetia.wx.forminput.client;

import com.google.gwt.regexp.shared.RegExp;

/** Accepts an http or https URL, and (if allowed) an empty text or a relative path. */
public class UrlValidator implements StringValidator {

    private static final RegExp ABSOLUTE = RegExp.compile("^https?://[^\\s/]+(/\\S*)?$");
    private static final RegExp RELATIVE = RegExp.compile("^/?[^\\s:]*$");

    private final boolean allowEmpty;
    private final boolean allowRelative;

    public UrlValidator(boolean allowEmpty, boolean allowRelative) {
        this.allowEmpty = allowEmpty;
        this.allowRelative = allowRelative;
    }

    @Override
    public boolean isValid(String value) {
        if (value == null || value.isEmpty()) {
            return allowEmpty;
        }
        return ABSOLUTE.test(value) || (allowRelative && RELATIVE.test(value));
    }
}
