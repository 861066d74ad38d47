package com.landetia.platform.storemodel.client;

import java.util.Objects;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.HasValue;

/**
 * One value of a struct in the model, as a HasValue that widgets and handlers bind to. A change
 * event that is still to fire when its struct leaves its list (the list was changed under it) is
 * dropped: the list's new version tells the handlers.
 */
class ValueRef<T> implements HasValue<T> {

    private final ModelManager manager;
    private final StructRef struct;
    private final String path;
    private final HandlerManager handlers = new HandlerManager(this);
    private T value;

    ValueRef(ModelManager manager, StructRef struct, String path, T value) {
        this.manager = manager;
        this.struct = struct;
        this.path = path;
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(T value) {
        setValue(value, true);
    }

    @Override
    public void setValue(T value, boolean fireEvents) {
        if (Objects.equals(this.value, value)) {
            return;
        }
        this.value = value;
        manager.valueChanged(path);
        if (fireEvents) {
            manager.fire(() -> {
                if (struct.isValidVersion()) {
                    ValueChangeEvent.fire(this, this.value);
                }
            });
        }
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<T> handler) {
        manager.handlerAdded(handlers.getHandlerCount(ValueChangeEvent.getType()) + 1, path);
        return handlers.addHandler(ValueChangeEvent.getType(), handler);
    }

    @Override
    public void fireEvent(GwtEvent<?> event) {
        handlers.fireEvent(event);
    }
}
