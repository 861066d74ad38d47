package com.landetia.fire.shared.dto.eventsandalerts;

import java.util.Arrays;

import javax.validation.constraints.NotNull;

/**
 * Field names are macro names<br/>
 * To access macro name string, use {@link #macroName()}<br/>
 * To access macro name string with enclosing brackets, use {@link #bracketedName()}<br/>
 * <p>
 * Note: Enums support a {@link #valueOf(String)} method - the search string must exactly match the enum instance
 * field name using the same upper or lower case letters. A case insensitive lookup is possible with help of the
 * {@link #lookupIgnoreCase(String match)} method which compares the given match string ignoring case.
 * <p>
 * Global static methods also support {@link #removeBrackets(String)} when cast the given string to a
 * valid macro name, as well as {@link #valueOfIgnoreCase(String)} to both remove brackets and upcase match.
 * <p>
 * A list of macro groupings is also available through the static methods {@link #systemMacros()}
 * returns the system related ones and {@link #aoiMacros()} returns the area of interest related
 * macro definitions.
 */
public enum NotificationTextMacros {
    ALERT_CODE,
    ALERT_ID,
    ALERT_FIRST_TIME,
    ALERT_LAST_TIME,
    ALERT_PRIORITY,
    ALERT_SEVERITY,
    ALERT_SEVERITY_NAME("alert_severity_name"),
    ALERT_TYPE,

    /**
     * These JSON names differ from the macro names, so [area_of_interest_id] is written as
     * protected_area_id.
     */
    AREA_OF_INTEREST_ID("protected_area_id"),
    AREA_OF_INTEREST_NAME("protected_area_name"),
    AREA_OF_INTEREST_WARNING_COUNT("protected_area_warning_count"),

    /**
     * Macro [code] is written as symbol in JSON.
     */
    CODE("symbol"),
    EVENT_CODE,
    EVENT_ID,
    EVENT_NAME,
    EVENT_LATITUDE,
    EVENT_LONGITUDE,
    EVENT_SOURCE,
    /**
     * Macro [event_time] is written as event_time_millis in JSON.
     */
    EVENT_TIME("event_time_millis"),
    EVENT_TYPE,

    MESSAGE_FIRST,
    MESSAGE_LAST
    ;

    private final String  jsonName;

    NotificationTextMacros(String jsonName) {
        this.jsonName = jsonName;
    }

    /**
     * Without an argument the JSON name equals the macro name, so ALERT_CODE gives alert_code.
     */
    NotificationTextMacros() {
        this.jsonName = this.macroName();
    }

    /**
     * Converts enum field name to lowercase string
     */
    public String macroName() {
        return name().toLowerCase();
    }

    public String jsonName() {
        return jsonName;
    }

    /**
     * Converts enum field name to lowercase string and adds enclosing []
     */
    public String bracketedName() {
        return "[" + macroName() + "]";
    }


    /**
     * Returns string that is expected to be a macro name without enclosing brackets.
     * If there are brackets present, they will be removed.
     * @param bracketedName  Name to remove brackets from
     * @return  The name with brackets removed
     */
    public static String removeBrackets(@NotNull String bracketedName) {
        // Strips one outer pair only, and only with something inside: "[a]" gives "a", "[]" stays
        // "[]", "[[a]]" gives "[a]". Null throws NullPointerException.
        final int len = bracketedName.length();
        if (bracketedName.length() > 2
            && bracketedName.charAt(0) == '['
            && bracketedName.charAt(len-1) == ']') {
            bracketedName = bracketedName.substring(1,len-1);
        }
        return bracketedName;
    }

    /**
     * Safe way to match a string to a NotificationTextMacro enum instance in a case insensitive
     * manner
     * @param match   Candidate string match
     * @return   A matching notification text enum instance or Null
     */
    public static NotificationTextMacros lookupIgnoreCase(final String match) {
        // Unlike valueOfIgnoreCase, a null or unknown name gives null rather than an exception.
        if (match == null) {
            return null;
        }

        final String lookFor = removeBrackets(match);
        // Compares against constant names, not jsonName, so "protected_area_id" finds nothing.
        return Arrays.stream(NotificationTextMacros.values())
                .filter(e -> e.name().compareToIgnoreCase(lookFor) == 0)
                .findFirst()
                .orElse(null);
    }

    /**
     * Return enum instance after removing any enclosing bracket characters and converting string
     * to upper case before calling normal valueOf lookup. <b>May throw an exception</b>.
     * @param match   Candidate string match
     * @return   A matching notification text enum instance
     * @throws java.lang.IllegalArgumentException  if no such macro name exists
     */
    public static NotificationTextMacros valueOfIgnoreCase(@NotNull String match) {
        // Null throws NullPointerException, and a name with no constant throws
        // IllegalArgumentException.
        return NotificationTextMacros.valueOf(removeBrackets(match).toUpperCase());
    }

    /**
     * Returns every constant in declaration order, in a new array on each call.
     */
    public static NotificationTextMacros[] aoiMacros() {
        return NotificationTextMacros.values();
    }

    /**
     * Leaves out the area-of-interest macros, CODE, EVENT_NAME, EVENT_LATITUDE and
     * EVENT_LONGITUDE.
     */
    public static NotificationTextMacros[] systemMacros() {
        return new NotificationTextMacros[] {
            ALERT_CODE,
            ALERT_ID,
            ALERT_FIRST_TIME,
            ALERT_LAST_TIME,
            ALERT_PRIORITY,
            ALERT_SEVERITY,
            ALERT_SEVERITY_NAME,
            ALERT_TYPE,
            EVENT_CODE,
            EVENT_ID,
            EVENT_SOURCE,
            EVENT_TIME,
            EVENT_TYPE,
            MESSAGE_FIRST,
            MESSAGE_LAST
        };
    }
}
