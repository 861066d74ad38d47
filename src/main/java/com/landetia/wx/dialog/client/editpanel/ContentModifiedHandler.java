package com.landetia.wx.dialog.client.editpanel;

/**
 * Told when the content of a dialog's panel was changed by the user.
 */
public interface ContentModifiedHandler {

    void onContentModified();
}
