package com.landetia.wx.webcomp.widgets;

import com.google.gwt.user.client.ui.RadioButton;

/**
 * A radio button made with {@code GWT.create}; its group is set with {@link #setName}.
 */
public class WxSimpleRadioButton extends RadioButton {

    public WxSimpleRadioButton() {
        super("");
    }
}
