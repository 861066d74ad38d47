package com.landetia.wx.alert.header.dto.shared;

import java.util.List;

/**
 * Tells the desktop header which alerts are current (changed or unchanged) and which were removed.
 */
public class AlertHeaderDtoChangeEvent {

    private final List<AlertHeaderDto> alertHeaderDtos;
    private final List<AlertHeaderDto> removedAlertHeaderDtos;

    public AlertHeaderDtoChangeEvent(final List<AlertHeaderDto> alertHeaderDtos,
            final List<AlertHeaderDto> removedAlertHeaderDtos) {
        this.alertHeaderDtos = alertHeaderDtos;
        this.removedAlertHeaderDtos = removedAlertHeaderDtos;
    }

    public List<AlertHeaderDto> getAlertHeaderDtos() {
        return alertHeaderDtos;
    }

    public List<AlertHeaderDto> getRemovedAlertHeaderDtos() {
        return removedAlertHeaderDtos;
    }
}
