/*
 * Signals a name clash as a checked validation exception that can also record the clashing color
 * scale name, the user and the organization code. The detail constructors chain: each calls the
 * next shorter one and then sets one more field, so any field that a shorter constructor omits
 * stays null.
 */
package com.landetia.fire.colorscale.shared;

/**
 * Thrown when there is already a color scale with the same name.
 */
public class DuplicateColorScaleException extends ColorScaleValidationException {

    private String username;
    private String organizationCode;
    private String colorScaleName;

    private DuplicateColorScaleException() {
    }

    public DuplicateColorScaleException(String message) {
        super(message);
    }

    public DuplicateColorScaleException(String message, Throwable cause) {
        super(message, cause);
    }

    public DuplicateColorScaleException(String message, String colorScaleName) {
        super(message);
        this.colorScaleName = colorScaleName;
    }

    public DuplicateColorScaleException(String message, String colorScaleName, String username) {
        this(message, colorScaleName);
        this.username = username;
    }

    public DuplicateColorScaleException(String message, String colorScaleName, String username, String organizationCode) {
        this(message, colorScaleName, username);
        this.organizationCode = organizationCode;
    }

    public String getColorScaleName() {
        return colorScaleName;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public String getUsername() {
        return username;
    }

    /**
     * True only when a non-null organization code was passed through the four-argument
     * constructor; every shorter constructor leaves it null and gives false.
     */
    public boolean isOrganizationRelated() {
        return organizationCode != null;
    }
}
