/*
 * Holds, in memory, each asset's currently active triggers and calls listeners synchronously
 * whenever updateState actually adds or removes one. An asset stays a map key only while it has at
 * least one active trigger, so getActiveAlerts lists exactly the assets with something active.
 */
package com.landetia.fire.shared.dto.eventsandalerts.tracking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class AssetAlertTrackerImpl implements AssetAlertTracker {

    // Private Data

    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Each stored list is non-empty and holds no duplicate triggers, because updateState checks
     * contains before adding and drops the key once the list empties.
     */
    private final HashMap<TrackedAsset, List<AlertTrigger>> active = new HashMap<>();

    // Public Methods

    @Override
    public List<TrackedAsset> getActiveAlerts() {
        // Builds a new list from the keys, so changes to it do not touch the map.
        return new ArrayList<>(active.keySet());
    }

    @Override
    public List<AlertTrigger> getActiveTriggers(TrackedAsset aTrackedAsset) {

        List<AlertTrigger> dlist = null;
        if (aTrackedAsset != null) {
            dlist = active.get(aTrackedAsset);
        }

        // An unknown or null asset yields an empty list instead of null; otherwise the stored list
        // itself is returned.
        return dlist != null ? dlist : Collections.emptyList();
    }

    @Override
    public void addListener(Listener aListener) {
        Objects.requireNonNull(aListener);
        // A listener added twice is kept once, so it hears each change only once.
        if (!listeners.contains(aListener)) {
            listeners.add(aListener);
        }
    }

    @Override
    public void removeListener(Listener aListener) {
        listeners.remove(aListener);
    }

    @Override
    public boolean updateState(TrackedAsset aTrackedAsset, AlertTrigger aAlertTrigger, boolean aActive) {
        Objects.requireNonNull(aTrackedAsset, "trackedAsset");
        Objects.requireNonNull(aAlertTrigger, "alertTrigger");

        // Set only when the trigger really enters or leaves the asset's list. For example,
        // activating the same trigger twice returns true and then false, with one notification.
        boolean change = false;
        List<AlertTrigger> dlist = active.get(aTrackedAsset);
        if (aActive) {
            if (dlist == null) {
                dlist = new ArrayList<>();
                dlist.add(aAlertTrigger);
                active.put(aTrackedAsset, dlist);
                change = true;
            }
            else if (!dlist.contains(aAlertTrigger)) {
                change = true;
                dlist.add(aAlertTrigger);
            }
        }
        else if (dlist != null && dlist.contains(aAlertTrigger)) {
            change = true;
            dlist.remove(aAlertTrigger);
            // Removing the emptied entry keeps the map's keys equal to the assets with active
            // triggers.
            if (dlist.size() == 0) {
                active.remove(aTrackedAsset);
            }
        }

        // Runs after the map is updated, so listeners calling getActiveTriggers already see the
        // new state.
        if (change) {
            notifyListeners(aTrackedAsset, aAlertTrigger, aActive);
        }

        return change;
    }

    // Private Methods

    private void notifyListeners(TrackedAsset aTrackedAsset, AlertTrigger aAlertTrigger, boolean aActive) {
        // Work on a copy so listeners may add or remove listeners while being notified
        List<Listener> copy = new ArrayList<>(listeners);
        for (Listener dlistener : copy) {
            dlistener.stateChange(aTrackedAsset, aAlertTrigger, aActive);
        }
    }

}
