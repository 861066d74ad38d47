/*
 * State carried by each Alert: active, inactive or acknowledged.
 */
package com.landetia.fire.shared.dto;

public enum AlertStatus {
    ACTIVE,
    INACTIVE,
    ACKNOWLEDGED
}
