/*
 * Plays an alert sound when a tracked asset's alert turns on or off, then records the outcome on
 * the page body. Each state change picks a sound from the alert condition and from whether the
 * asset is a weather area. It then checks the user's preference for that kind of asset and the
 * per-trigger sound flag kept by AlertTrackingUtils. During the first five seconds after
 * construction at most one sound plays, and it is always the medium technical one. The decision is
 * logged and written as attributes on the document body whether or not a sound played.
 */
package com.landetia.fire.client.alerts;

import com.google.gwt.dom.client.BodyElement;
import com.google.gwt.dom.client.Document;
import com.google.gwt.media.client.Audio;
import com.landetia.fire.client.FirePreferences;
import com.landetia.fire.client.settings.UserPreferenceRepository;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.shared.dto.eventsandalerts.tracking.AlertTrigger;
import com.landetia.fire.shared.dto.eventsandalerts.tracking.AssetAlertTracker;
import com.landetia.fire.shared.dto.eventsandalerts.tracking.TrackedAsset;
import com.landetia.fire.shared.util.SessionUserDataUtils;
import com.landetia.platform.storemodel.shared.StoreKey;
import com.landetia.wx.webcomp.common.ClientLog;

public class AudioAlarm implements AssetAlertTracker.Listener {
    /**
     * Each constant names an audio file served under /fire/sounds/.
     */
    public enum Type {
        ALL_CLEAR("ALL_CLEAR.mp3"),
        WEATHER_ALERT_HIGH("WEATHER_ALERT_HIGH_01.m4a"),
        WEATHER_ALERT_MED("WEATHER_ALERT_MED_01.m4a"),
        WEATHER_ALERT_LOW("WEATHER_ALERT_LOW_01.m4a"),
        TECH_ALERT_HIGH("TECH_ALERT_HIGH_02.m4a"),
        TECH_ALERT_MED("TECH_ALERT_MED_02.m4a"),
        TECH_ALERT_LOW("TECH_ALERT_LOW_02.m4a");

        private final String resourceName;

        Type(String resourceName) {
            this.resourceName = resourceName;
        }

        /**
         * Creates a new audio element on each call, or returns null when the browser lacks audio
         * support, so callers must check for null.
         */
        Audio audio() {
            Audio audio = Audio.createIfSupported();
            if (audio != null) {
                audio.addSource("/fire/sounds/" + resourceName);
            }
            return audio;
        }
    }

    private final UserPreferenceRepository prefs;

    /**
     * Construction time, which marks the start of the startup throttling window.
     */
    private final long initialized = System.currentTimeMillis();
    /**
     * Counts sounds started inside the startup window; it is not incremented after that window.
     */
    private int playCount;

    public AudioAlarm(UserPreferenceRepository prefRepo) {
        this.prefs = prefRepo;
    }

    @Override
    public void stateChange(TrackedAsset alert, AlertTrigger trigger, boolean active) {
        // A change to inactive is treated as NONE, which selects the all-clear sound.
        AlertTrigger.Condition condition = active ? trigger.condition() : AlertTrigger.Condition.NONE;
        boolean isWeather = alert.type() == TrackedAsset.Type.AOI;

        Type sound = getSoundForCondition(condition, isWeather);
        boolean play = shouldWePlay(alert, trigger, active);
        if (play) {
            // Limit the amount of sounds played when loading browser page
            long now = System.currentTimeMillis();
            // Example: if two alerts arrive 1 s and 2 s after construction, the first plays
            // TECH_ALERT_MED whatever sound was chosen, and the second returns here without
            // logging or setting body attributes. An alert at 6 s skips this block and plays its
            // own sound.
            if (now - initialized < 5_000) {
                if (playCount > 0) {
                    // Do not play the sound
                    return;
                }
                playCount++;
                sound = Type.TECH_ALERT_MED;
            }

            Audio audio = sound.audio();
            if (audio != null) {
                audio.play();
            }
        }
        // The log and the attributes below use the sound chosen for this call, including the
        // startup override, even when nothing played.
        ClientLog.info((play ? "Playing " : "Alarm silenced - not playing ") + sound.resourceName
                + " for tracked alert asset: " + alert + " condition: " + trigger + " now: "
                + (active ? "ACTIVE" : "inactive"));

        // Records on the body element the last call that got this far: sound file, asset type and
        // id, condition, active state and whether it was silenced.
        BodyElement body = Document.get().getBody();
        body.setAttribute("last-audio-alert-sound", sound.resourceName);
        body.setAttribute("last-audio-alert-type", alert.type().name());
        body.setAttribute("last-audio-alert-asset", alert.id());
        body.setAttribute("last-audio-alert-condition", condition.name());
        body.setAttribute("last-audio-alert-active", Boolean.toString(active));
        body.setAttribute("last-audio-alert-silenced", Boolean.toString(!play));
    }

    /**
     * Condition sets the level (ALERT high, WARNING medium, INFO low), and the weather flag picks
     * the weather or technical file; NONE and any other value give ALL_CLEAR.
     */
    private Type getSoundForCondition(AlertTrigger.Condition condition, boolean isWeather) {
        switch (condition) {
            case ALERT:
                return isWeather
                        ? AudioAlarm.Type.WEATHER_ALERT_HIGH
                        : AudioAlarm.Type.TECH_ALERT_HIGH;
            case WARNING:
                return isWeather
                        ? AudioAlarm.Type.WEATHER_ALERT_MED
                        : AudioAlarm.Type.TECH_ALERT_MED;
            case INFO:
                return isWeather
                        ? AudioAlarm.Type.WEATHER_ALERT_LOW
                        : AudioAlarm.Type.TECH_ALERT_LOW;
            case NONE:
            default:
                return AudioAlarm.Type.ALL_CLEAR;
        }
    }

    /**
     * A sound plays only if the user's preference for this asset kind is on and the trigger's own
     * sound flag is on for this direction.
     */
    private boolean shouldWePlay(TrackedAsset alert, AlertTrigger trigger, boolean active) {
        boolean play;

        if (alert.type() == TrackedAsset.Type.AOI) {
            play = hasUserEnabledAoiSounds(alert);
        } else {
            play = hasUserEnabledTechAlertSounds();
        }

        return play && AlertTrackingUtils.isSoundEnabled(trigger, active);
    }

    /**
     * Admins are governed by the admin sound preference; all other users by the organization-area
     * preference.
     */
    private boolean hasUserEnabledTechAlertSounds() {
        StoreKey<Boolean> key = SessionUserDataUtils.hasAdminRole(GlobalClientSessionState.getSessionUserData())
                ? FirePreferences.NOTIFICATION_ADMIN_SOUND_KEY
                : FirePreferences.NOTIFICATION_ORG_AREA_SOUND_KEY;

        // An unset preference counts as disabled.
        return prefs.getStore(key).getValue() == Boolean.TRUE;
    }

    private boolean hasUserEnabledAoiSounds(TrackedAsset asset) {
        StoreKey<Boolean> key = isOrganizationAoi(asset)
                ? FirePreferences.NOTIFICATION_ORG_AREA_SOUND_KEY
                : FirePreferences.NOTIFICATION_PERSONAL_AREA_SOUND_KEY;

        return prefs.getStore(key).getValue() == Boolean.TRUE;

    }

    /**
     * Power users have every area treated as an organization area, whatever its owner.
     */
    private boolean isOrganizationAoi(TrackedAsset asset) {
        return asset.owner() == TrackedAsset.Owner.ORGANIZATION
                || GlobalClientSessionState.isPowerUser();
    }
}
