package com.landetia.platform.storemodel.client;

import java.util.ArrayList;
import java.util.List;

import com.google.gwt.core.client.Scheduler;

/**
 * Fires store change events after the current browser event is handled, in the order they were
 * raised, so that a handler sees all values set by the code that changed them.
 */
public class DelayedEventScheduler {

    private final List<Runnable> pending = new ArrayList<>();
    private boolean scheduled;

    public void schedule(Runnable event) {
        pending.add(event);
        if (!scheduled) {
            scheduled = true;
            Scheduler.get().scheduleFinally(this::flush);
        }
    }

    private void flush() {
        scheduled = false;
        while (!pending.isEmpty()) {
            List<Runnable> events = new ArrayList<>(pending);
            pending.clear();
            for (Runnable event : events) {
                event.run();
            }
        }
    }
}
