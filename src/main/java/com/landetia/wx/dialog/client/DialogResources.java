/*
 * Bundles the dialog style sheet; INSTANCE is the one generated bundle, which WxDialogBox reads.
 */
package com.landetia.wx.dialog.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;

public interface DialogResources extends ClientBundle {

    DialogResources INSTANCE = GWT.create(DialogResources.class);

    @Source("Dialog.css")
    DialogCss css();
}
