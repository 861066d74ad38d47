package com.landetia.wx.dialog.client.buttonpanel;

/**
 * Lets a dialog's controller enable or disable the dialog's buttons.
 */
public interface ButtonEnableHandler {

    void onEnableButtonOne(boolean enabled);

    void onEnableButtonTwo(boolean enabled);

    void onEnableButtonThree(boolean enabled);
}
