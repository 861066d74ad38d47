package com.landetia.wx.forminput.client.admin;

import com.google.gwt.resources.client.CssResource;

/**
 * Styles of the admin form inputs.
 */
public interface FormInputCss extends CssResource {

    /** The box around an input made of several widgets. */
    String container();
}
