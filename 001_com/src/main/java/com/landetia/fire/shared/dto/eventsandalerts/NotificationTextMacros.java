/*
 * Defines the placeholders that notification text may contain, each with a lowercase macro name, a
 * bracketed form such as "[event_id]" and a JSON field name. Lookups accept a name with or without
 * brackets, in any case, and systemMacros returns a subset of the full set.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import java.util.Arrays;

import javax.validation.constraints.NotNull;

public enum NotificationTextMacros {
    ALERT_CODE,
    ALERT_ID,
    ALERT_FIRST_TIME,
    ALERT_LAST_TIME,
    ALERT_PRIORITY,
    ALERT_SEVERITY,
    ALERT_TYPE,
    EVENT_CODE,
    EVENT_ID,
    EVENT_NAME,
    EVENT_LATITUDE,
    EVENT_LONGITUDE,
    EVENT_SOURCE,
    /**
     * Here the JSON name differs from the macro name: the text uses [event_time], but the JSON
     * field is event_time_millis.
     */
    EVENT_TIME("event_time_millis"),
    EVENT_TYPE,
    AREA_OF_INTEREST_ID("protected_area_id"),
    AREA_OF_INTEREST_NAME("protected_area_name"),
    AREA_OF_INTEREST_WARNING_COUNT("protected_area_warning_count"),
    MESSAGE_FIRST,
    MESSAGE_LAST;

    private final String jsonName;

    NotificationTextMacros(String jsonName) {
        this.jsonName = jsonName;
    }

    /**
     * Most constants use this constructor, so ALERT_ID gets the JSON name alert_id; name() is
     * already set by the time this runs.
     */
    NotificationTextMacros() {
        this.jsonName = this.macroName();
    }

    public String macroName() {
        return this.name().toLowerCase();
    }

    public String jsonName() {
        return jsonName;
    }

    public String bracketedName() {
        return "[" + macroName() + "]";
    }

    public static String removeBrackets(@NotNull String bracketedName) {
        int len = bracketedName.length();

        // Strips only one outer pair, so "[alert_id]" gives "alert_id", while "[]", "alert_id]"
        // and "alert_id" come back unchanged.
        if (bracketedName.length() > 2 && bracketedName.charAt(0) == '[' && bracketedName.charAt(len - 1) == ']') {
            bracketedName = bracketedName.substring(1, len - 1);
        }

        return bracketedName;
    }

    /**
     * Returns null for a null input or an unknown name, whereas valueOfIgnoreCase lets
     * Enum.valueOf throw IllegalArgumentException.
     */
    public static NotificationTextMacros lookupIgnoreCase(String match) {
        if (match == null) return null;

        final String lookFor = removeBrackets(match);

        return Arrays.stream(NotificationTextMacros.values())
                .filter(enumInstance -> enumInstance.name().compareToIgnoreCase(lookFor) == 0)
                .findFirst()
                .orElse(null);
    }

    public static NotificationTextMacros valueOfIgnoreCase(@NotNull String match) {
        return NotificationTextMacros.valueOf(removeBrackets(match).toUpperCase());
    }

    public static NotificationTextMacros[] aoiMacros() {
        return NotificationTextMacros.values();
    }

    /**
     * Leaves out the two coordinate macros and the three area-of-interest macros, so it holds 15
     * of the 20 constants.
     */
    public static NotificationTextMacros[] systemMacros() {
        return new NotificationTextMacros[] {
                ALERT_CODE,
                ALERT_ID,
                ALERT_FIRST_TIME,
                ALERT_LAST_TIME,
                ALERT_PRIORITY,
                ALERT_SEVERITY,
                ALERT_TYPE,
                EVENT_CODE,
                EVENT_ID,
                EVENT_NAME,
                EVENT_SOURCE,
                EVENT_TIME,
                EVENT_TYPE,
                MESSAGE_FIRST,
                MESSAGE_LAST,
        };
    }
}
