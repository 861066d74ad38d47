package com.landetia.wx.alert.header.dto.shared;

/**
 * Kind of an alert as the UI shows it; ALL stands for "any kind" in filters.
 */
public enum AlertType {
    ALL("ALL"), OPERATIONAL("OPERATIONAL"), TECHNICAL("TECHNICAL");

    /**
     * The platform alert type name, used as the translation type.
     */
    private final String type;

    private AlertType(final String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
