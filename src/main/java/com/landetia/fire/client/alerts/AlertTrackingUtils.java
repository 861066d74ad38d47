/*
 * Turns incoming Alert objects into the AlertTrigger and TrackedAsset values used by alert
 * tracking. It also keeps per-trigger sound flags for protected-area alerts, filled by
 * createAlertTrigger from the notification configuration cache and read by isSoundEnabled. A
 * trigger's flags therefore reflect its configuration only after createAlertTrigger has run for
 * it; until then sound is on. Triggers get their condition either from the event type or, for
 * configured protected areas, from the alert's severity.
 */
package com.landetia.fire.client.alerts;

import com.landetia.fire.client.desktop.notifications.NotificationConfigurationCache;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.AlertCode;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.EventType;
import com.landetia.fire.shared.dto.NotificationConfiguration;
import com.landetia.fire.shared.dto.ProtectedAreaAlertEvent;
import com.landetia.fire.shared.dto.eventsandalerts.tracking.AlertTrigger;
import com.landetia.fire.shared.dto.eventsandalerts.tracking.TrackedAsset;
import com.landetia.wx.webcomp.common.ClientLog;

import java.util.HashMap;

public final class AlertTrackingUtils {
    /**
     * An event whose user id equals this value is treated as owned by the organization; any other
     * user id means an individual owner.
     */
    private static final String ORGANIZATION_ID = "UNKNOWN";
    /**
     * Keyed by trigger id and overwritten each time a configured protected-area alert is
     * processed; entries are never removed here.
     */
    private static final HashMap<String, Boolean> soundEnabledActive = new HashMap<>();
    private static final HashMap<String, Boolean> soundEnabledInactive = new HashMap<>();

    private AlertTrackingUtils() {
    }

    public static boolean isSoundEnabled(AlertTrigger trigger, boolean active) {
        HashMap<String, Boolean> lookup = active ? soundEnabledActive : soundEnabledInactive;
        // Trigger ids with no stored flag default to sound enabled.
        return lookup.getOrDefault(trigger.id(), true);
    }

    public static AlertTrigger createAlertTrigger(Alert alert, NotificationConfigurationCache cache) {
        Event event = alert.getEvent();
        EventType type = event.getType();
        // The default trigger id is the alert code name; protected-area events replace it with
        // their warning id.
        String id = event.getCode().name();

        if (event instanceof ProtectedAreaAlertEvent) {
            ProtectedAreaAlertEvent aoiEvent = (ProtectedAreaAlertEvent) event;
            id = String.valueOf(aoiEvent.getProtectedAreaWarningId());
            NotificationConfiguration notificationConfig = cache.get(aoiEvent.getProtectedAreaId());
            // With no cached configuration, the flags are left unchanged and the event type
            // decides the condition, still using the warning id.
            if (notificationConfig != null) {
                boolean playSound = notificationConfig.playSoundEnabled();
                soundEnabledActive.put(id, playSound);
                // The all-clear sound needs both the play-sound and the clear-notification
                // settings, while the activation sound needs only play-sound.
                soundEnabledInactive.put(id, playSound &&
                                             notificationConfig.clearNotificationEnabled());

                return createAlertTrigger(id, alert);
            }
        }

        // Event types map to conditions: the listed severe types give ALERT, the next group gives
        // WARNING, and every other type gives INFO.
        switch (type) {
            case THUNDERSTORM:
            case LIGHTNING:
            case TORNADO:
            case CYCLONE:
            case DATAFLOW:
            case ALERT:
            case FIRE:
            case WINDSHEAR:
            case UNKNOWN:
                return AlertTrigger.Condition.ALERT.createAlertTrigger(id);
            case DOWNBURST:
            case FLOOD:
            case HAIL:
            case ALERT_REPO:
            case SLEET:
                return AlertTrigger.Condition.WARNING.createAlertTrigger(id);
            default:
                return AlertTrigger.Condition.INFO.createAlertTrigger(id);
        }
    }

    /**
     * Lower severity numbers mean more urgent alerts, and each bound is inclusive. Examples: 15
     * gives ALERT, 16 and 45 give WARNING, 65 gives INFO, and 66 or more gives NONE.
     */
    private static AlertTrigger createAlertTrigger(String eventId, Alert alert) {
        int severity = alert.getSeverity();

        if (severity <= 15) {
            return AlertTrigger.Condition.ALERT.createAlertTrigger(eventId);
        } else if (severity <= 45) {
            return AlertTrigger.Condition.WARNING.createAlertTrigger(eventId);
        } else if (severity <= 65) {
            return AlertTrigger.Condition.INFO.createAlertTrigger(eventId);
        } else {
            return AlertTrigger.Condition.NONE.createAlertTrigger(eventId);
        }
    }

    public static TrackedAsset createTrackedAlert(Alert alert) {
        Event event = alert.getEvent();
        AlertCode code = event.getCode();

        switch (code) {
            case VAI_RADARSW_PROTECTED_AREA:
                if (event instanceof ProtectedAreaAlertEvent) {
                    ProtectedAreaAlertEvent aoiEvent = (ProtectedAreaAlertEvent) event;
                    // The asset id is the protected area id, not the warning id, so several
                    // warnings for the same area share one tracked asset.
                    String id = String.valueOf(aoiEvent.getProtectedAreaId());
                    TrackedAsset.Owner owner = AlertTrackingUtils.ORGANIZATION_ID
                            .equals(aoiEvent.getUserId()) ? TrackedAsset.Owner.ORGANIZATION
                            : TrackedAsset.Owner.INDIVIDUAL;
                    return TrackedAsset.Type.AOI.createTrackedAlert(id, owner);
                } else {
                    // The event carries no owner information; the area is treated as an organization area.
                    return TrackedAsset.Type.AOI.createTrackedAlert(event.getSource(), TrackedAsset.Owner.ORGANIZATION);
                }
            case VAI_RADARSW_DATAFLOW_FAILURE:
                // Dataflow failures are tracked per event source.
                return TrackedAsset.Type.DATAFLOW.createTrackedAlert(event.getSource());
            case VAI_RADARSW_ALERT_REPO:
                // All alert-repository alerts share a single "HouseKeeping" asset.
                return TrackedAsset.Type.HOUSEKEEPING.createTrackedAlert("HouseKeeping");
            default:
                // Unrecognized codes are logged and then folded into that same housekeeping asset,
                // so they are still tracked.
                ClientLog.error("Received unrecognized alert with id: " + alert.getId() + "  event type: " +
                                   event.getType());
                return TrackedAsset.Type.HOUSEKEEPING.createTrackedAlert("HouseKeeping");
        }
    }
}
