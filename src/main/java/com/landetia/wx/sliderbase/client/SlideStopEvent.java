/*
 * Event carrying the value at which a knob was released; dispatch hands it to each registered
 * handler's onSlideStop.
 */
package com.landetia.wx.sliderbase.client;

import com.google.gwt.event.shared.GwtEvent;

/** The user let go of a knob at a value. */
public class SlideStopEvent<T> extends GwtEvent<SlideStopHandler<T>> {

    /**
     * One type object serves every T, and getType and getAssociatedType cast it. Handlers
     * therefore meet events by this single type, whatever value type they expect.
     */
    private static final Type<SlideStopHandler<?>> TYPE = new Type<>();

    private final T value;

    public SlideStopEvent(T value) {
        this.value = value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Type<SlideStopHandler<T>> getType() {
        return (Type) TYPE;
    }

    public T getValue() {
        return value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Type<SlideStopHandler<T>> getAssociatedType() {
        return (Type) TYPE;
    }

    @Override
    protected void dispatch(SlideStopHandler<T> handler) {
        handler.onSlideStop(this);
    }
}
