/*
 * Its methods return the class names GWT generates for the same-named rules of the dialog style
 * sheet.
 */
package com.landetia.wx.dialog.client;

import com.google.gwt.resources.client.CssResource;

/**
 * Styles of {@link WxDialogBox}.
 */
public interface DialogCss extends CssResource {

    String dialog();

    String dialogCenter();

    String dialogCenterHeader();

    String buttonPanel();

    String buttonPanelCentered();

    String button();
}
