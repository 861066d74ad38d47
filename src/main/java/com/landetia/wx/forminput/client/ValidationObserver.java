package com.landetia.wx.forminput.client;

/** Told of the result of each validation of a form input. */
public interface ValidationObserver {

    void onValidate(boolean valid);
}
