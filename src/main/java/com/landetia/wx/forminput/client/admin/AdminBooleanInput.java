package com.landetia.wx.forminput.client.admin;

import com.landetia.wx.forminput.client.BooleanInput;

/** A check box of the administration forms. */
public class AdminBooleanInput extends BooleanInput {
}
