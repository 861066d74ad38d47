package com.landetia.wx.forminput.client.admin;

import com.landetia.wx.forminput.client.StringValidator;

/** A text input whose typed characters are masked. */
public class AdminPasswordInput extends AdminStringInput {

    public AdminPasswordInput(StringValidator validator) {
        super(validator);
        getWidget().getElement().setAttribute("type", "password");
    }
}
