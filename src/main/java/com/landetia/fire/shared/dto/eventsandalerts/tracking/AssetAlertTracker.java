/*
 * Contract for recording which triggers are active on each asset and telling registered listeners
 * when a trigger turns on or off.
 */
package com.landetia.fire.shared.dto.eventsandalerts.tracking;

import java.util.List;

public interface AssetAlertTracker {

    interface Listener {
        void stateChange(TrackedAsset asset, AlertTrigger trigger, boolean active);
    }

    void addListener(Listener listener);
    void removeListener(Listener aListener);
    boolean updateState(TrackedAsset asset, AlertTrigger trigger, boolean active);
    List<TrackedAsset> getActiveAlerts();
    List<AlertTrigger> getActiveTriggers(TrackedAsset asset);
}
