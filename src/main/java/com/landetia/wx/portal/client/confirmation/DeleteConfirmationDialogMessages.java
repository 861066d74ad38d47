/*
 * Provides the delete confirmation dialog's title, warning text and two button labels, each with
 * an English default; the title and the confirm button share the same default.
 */
package com.landetia.wx.portal.client.confirmation;

import com.landetia.wx.localization.StringBundle;

/**
 * Localized messages for the delete confirmation dialog.
 */
public interface DeleteConfirmationDialogMessages extends StringBundle {
    @Default("Delete")
    String title();

    @Default("WARNING: You are deleting this component for ALL users. Are you sure?")
    String areYouSureYouWantToRemove();

    @Default("Delete")
    String delete();

    @Default("Cancel")
    String cancel();
}
