package com.landetia.wx.portal.client.confirmation;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.UmbrellaException;
import com.landetia.wx.dialog.client.WxMessageDialog;
import com.landetia.wx.portal.client.portlet.WxPortlet;

import java.util.logging.Logger;

/**
 * The dialog that is shown for confirmation when the user removes a
 * component from the portal.
 */
public class DeleteConfirmationDialog extends WxMessageDialog {
    private static final Logger log = Logger.getLogger(DeleteConfirmationDialog.class.getName());
    protected static final DeleteConfirmationDialogMessages MESSAGES = GWT.create(DeleteConfirmationDialogMessages.class);

    private final WxPortlet portlet;

    public DeleteConfirmationDialog(WxPortlet portlet) {
        super(MESSAGES.title(), MESSAGES.areYouSureYouWantToRemove());
        this.portlet = portlet;
    }

    /**
     * @return true to just close the dialog
     */
    @Override
    public boolean onButtonOneClicked() {
        // Any UmbrellaException from the close handlers is only logged. The method still returns
        // true, so the dialog closes even if removal failed part-way.
        try {
            // False keeps this close from opening another confirmation dialog.
            portlet.fireOnClose(false /* do not show confirmation again */);
        } catch(UmbrellaException ex) {
            log.severe(ex.getMessage());
        }
        return true;
    }

    @Override
    public String getButtonOneText() {
        return MESSAGES.delete();
    }

    @Override
    public String getButtonTwoText() {
        return MESSAGES.cancel();
    }

}
