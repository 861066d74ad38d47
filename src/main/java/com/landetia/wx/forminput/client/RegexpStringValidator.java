package com.landetia.wx.forminput.client;

import com.google.gwt.regexp.shared.RegExp;

/** Accepts text the whole of which matches a regular expression. */
public class RegexpStringValidator implements StringValidator {

    private final RegExp regExp;

    public RegexpStringValidator(String regexp) {
        this.regExp = RegExp.compile("^(?:" + regexp + ")$");
    }

    @Override
    public boolean isValid(String value) {
        return value != null && regExp.test(value);
    }
}
