package com.landetia.platform.storemodel.client;

import com.google.gwt.event.logical.shared.HasAttachHandlers;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;

/**
 * Ties store values to widgets. The register/bind methods keep their handlers only while the
 * widget is attached: they are added (and the handler run once) on attach and removed on detach.
 */
public final class StoreUtils {

    /** Adds handlers to the holder; run each time the widget is attached. */
    @FunctionalInterface
    public interface HandlerRegistrar {
        void register(HandlerRegistrationListHolder handlers);
    }

    private StoreUtils() {
    }

    /** Calls the handler on every change of the store; the caller removes the registration. */
    public static HandlerRegistration addUpdateHandler(HasValue<?> store, final UpdateHandler handler) {
        return store.addValueChangeHandler(event -> handler.update());
    }

    /** While the widget is attached, calls the handler now and on every change of the store. */
    public static HandlerRegistration registerUpdateHandler(HasAttachHandlers widget, final HasValue<?> store,
            final UpdateHandler handler) {
        return registerHandlers(widget, handlers -> {
            handlers.add(addUpdateHandler(store, handler));
            handler.update();
        });
    }

    /** While the widget is attached, calls the handler now and on every new version of the list. */
    public static HandlerRegistration registerVersionUpdateHandler(HasAttachHandlers widget, final ListRef list,
            final UpdateHandler handler) {
        return registerHandlers(widget, handlers -> {
            handlers.add(list.addVersionChangeHandler(event -> handler.update()));
            handler.update();
        });
    }

    /**
     * Runs the registrar on every attach of the widget and removes what it added on detach. The
     * returned registration ends this and removes the handlers added.
     */
    public static HandlerRegistration registerHandlers(HasAttachHandlers widget, final HandlerRegistrar registrar) {
        final HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();
        if (widget.isAttached()) {
            registrar.register(handlers);
        }
        final HandlerRegistration attach = widget.addAttachHandler(event -> {
            handlers.clear();
            if (event.isAttached()) {
                registrar.register(handlers);
            }
        });
        return () -> {
            attach.removeHandler();
            handlers.clear();
        };
    }

    /** Removes the holder's handlers when the widget is detached. */
    public static void clearOnDetach(HasAttachHandlers widget, final HandlerRegistrationListHolder handlers) {
        widget.addAttachHandler(event -> {
            if (!event.isAttached()) {
                handlers.clear();
            }
        });
    }

    /** Keeps the input and the store equal both ways; the caller removes the registration. */
    public static <T> HandlerRegistration bind(final HasValue<T> input, final HasValue<T> store) {
        input.setValue(store.getValue(), false);
        final HandlerRegistration toStore = input.addValueChangeHandler(event -> store.setValue(event.getValue(), true));
        final HandlerRegistration toInput = store.addValueChangeHandler(event -> input.setValue(event.getValue(), false));
        return () -> {
            toStore.removeHandler();
            toInput.removeHandler();
        };
    }

    /** {@link #bind} while the widget is attached. */
    public static <T> HandlerRegistration bindAndRegister(HasAttachHandlers widget, final HasValue<T> input,
            final HasValue<T> store) {
        return registerHandlers(widget, handlers -> handlers.add(bind(input, store)));
    }

    /** Binds a double input (a slider) to an integer store, rounding what goes to the store. */
    public static HandlerRegistration bindDoubleToInt(final HasValue<Double> input, final HasValue<Integer> store) {
        Integer current = store.getValue();
        input.setValue(current == null ? null : current.doubleValue(), false);
        final HandlerRegistration toStore = input.addValueChangeHandler(event -> store.setValue(
                event.getValue() == null ? null : (int) Math.round(event.getValue()), true));
        final HandlerRegistration toInput = store.addValueChangeHandler(event -> input.setValue(
                event.getValue() == null ? null : event.getValue().doubleValue(), false));
        return () -> {
            toStore.removeHandler();
            toInput.removeHandler();
        };
    }

    /** {@link #bindDoubleToInt} while the widget is attached. */
    public static HandlerRegistration bindDoubleToIntAndRegister(HasAttachHandlers widget,
            final HasValue<Double> input, final HasValue<Integer> store) {
        return registerHandlers(widget, handlers -> handlers.add(bindDoubleToInt(input, store)));
    }
}
