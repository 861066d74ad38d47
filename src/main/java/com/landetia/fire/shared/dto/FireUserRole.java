/*
 * User roles, each paired with the string stored for it in the database.
 */
package com.landetia.fire.shared.dto;

public enum FireUserRole {
    USER("user"),
    POWERUSER("poweruser"),
    FOCUSRADAR("focus-radar"),
    FOCUSLIGHTNING("focus-lightning"),
    ADMINISTRATOR("administrator");

    /**
     * Differs from name(): FOCUSRADAR, for example, stores "focus-radar", so name() cannot stand
     * in for it.
     */
    private final String databaseValue;

    FireUserRole(String databaseValue) {

        this.databaseValue = databaseValue;
    }

    public String databaseValue() {
        return databaseValue;
    }

}
