package com.landetia.fire.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A GrabBuffer accumulates data. Appenders can add information to it regardless of whether it is being worked on at that time. New data grabbers can obtain a batch of information up to the point the grab call
 * occurred. Adding data notifies any threads waiting on the buffer.
 *
 * @param <T> type of data accumulated in the buffer
 */
public final class GrabBuffer<T> {

    private ArrayList<T> buffer = new ArrayList<T>();

    /**
     * Add an item to the buffer.
     * 
     * @param item
     *            item to be added. Will be appended at end of previously added items.
     */
    public synchronized void add(T item) {
        buffer.add(item);
        // Wakes every thread waiting on this buffer's monitor.
        notifyAll();
    }

    /**
     * Add several items to the buffer.
     * 
     * @param items
     *            items to be added. Will be appended at end of previously added items.
     */
    public synchronized void addAll(Collection<T> items) {
        // An empty collection changes nothing and wakes nobody.
        if (!items.isEmpty()) {
            buffer.addAll(items);
            notifyAll();
        }
    }

    /**
     * Grab all data from buffer. If there is no data, an empty collection will be returned.
     * 
     * @return all data added in the bufer at the time.
     */
    public synchronized List<T> grab() {
        if (buffer.isEmpty()) {
            // The empty result is an immutable shared list. A non-empty result is a mutable list
            // that the caller owns.
            return Collections.emptyList();
        }

        // Swap buffers to let adders go forth
        List<T> grabbed = buffer;
        // The handed-out list is no longer referenced here, so the caller can read it without the
        // lock while adders fill the new one.
        buffer = new ArrayList<>();
        return grabbed;
    }

    /**
     * @return current number of messages in the buffer
     */
    public synchronized int size() {
        return buffer.size();
    }

}
