package com.landetia.wx.dialog.client.editpanel;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Fired by an edit dialog's controller when the user saves: carries the edited definition.
 */
public class EditDoneEvent<P> extends GwtEvent<EditDoneEventHandler<P>> {

    public static final Type<EditDoneEventHandler<?>> TYPE = new Type<EditDoneEventHandler<?>>();

    private final P object;

    public EditDoneEvent(P object) {
        this.object = object;
    }

    /** The saved definition. */
    public P getObject() {
        return object;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Type<EditDoneEventHandler<P>> getAssociatedType() {
        return (Type) TYPE;
    }

    @Override
    protected void dispatch(EditDoneEventHandler<P> handler) {
        handler.onSave(this);
    }
}
