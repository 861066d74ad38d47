package com.landetia.wx.dialog.client.editpanel;

import com.google.gwt.event.shared.EventHandler;

/**
 * Handles {@link EditDoneEvent}: the user saved the edited definition.
 */
public interface EditDoneEventHandler<P> extends EventHandler {

    void onSave(EditDoneEvent<P> event);
}
