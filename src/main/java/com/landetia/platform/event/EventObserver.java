package com.landetia.platform.event;

/**
 * Told of every event an {@link EventManager} it is registered with publishes.
 */
public interface EventObserver<T> {

    void onEvent(T event);
}
