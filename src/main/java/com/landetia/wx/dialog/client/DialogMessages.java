package com.landetia.wx.dialog.client;

import com.landetia.wx.localization.StringBundle;

/**
 * Button texts of the dialogs.
 */
public interface DialogMessages extends StringBundle {

    @Default("OK")
    String ok();

    @Default("Cancel")
    String cancel();
}
