/*
 * Bundles the admin form inputs' style sheet for GWT.
 */
package com.landetia.wx.forminput.client.admin;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;

/**
 * Resources of the admin form inputs.
 */
public interface FormInputResources extends ClientBundle {

    /**
     * One bundle for all callers, built by GWT deferred binding.
     */
    FormInputResources INSTANCE = GWT.create(FormInputResources.class);

    @Source("FormInput.css")
    FormInputCss css();
}
