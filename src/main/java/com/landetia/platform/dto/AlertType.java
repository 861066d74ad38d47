package com.landetia.platform.dto;

/**
 * Kind of a platform alert: about the observed weather (operational) or about the system itself
 * (technical).
 */
public enum AlertType {
    OPERATIONAL, TECHNICAL
}
