package com.landetia.wx.alert.header.dto.shared;

/**
 * Severity of an alert as the UI shows it, most severe first (the order is used for sorting).
 */
public enum AlertSeverity {
    ALARM, WARNING, INFO, DEBUG, UNKNOWN
}
