package com.landetia.wx.localization.shared.dto;

/**
 * Units values are shown in, each converting from the standard (SI) unit the data carries: meters, meters
 * per second, millimeters, millimeters per hour, minutes and degrees.
 */
public enum KnownUnit {
    DEGREE(1.0d, "unitDegree"),
    MS(1.0d, "unitMps"),
    KMH(3.6d, "unitKmh"),
    KILOMETER(0.001d, "lengthKm"),
    MILE(1.0d / 1609.344d, "lengthMi"),
    MILLIMETER(1.0d, "unitMm"),
    MM_PER_HOUR(1.0d, "unitMmPerHour"),
    MINUTE(1.0d, "unitMinute");

    private final GenericUnit genericUnit;

    KnownUnit(double multiplier, String langKey) {
        this.genericUnit = new GenericUnit(multiplier, 0.0d, langKey);
    }

    public GenericUnit getGenericUnit() {
        return genericUnit;
    }

    public String getLangKey() {
        return genericUnit.getUnitSymbol();
    }
}
