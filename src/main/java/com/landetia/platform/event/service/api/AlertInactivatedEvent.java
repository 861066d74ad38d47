package com.landetia.platform.event.service.api;

/**
 * An alert was inactivated (switched off).
 */
public class AlertInactivatedEvent extends AlertBaseEvent {

    private static final long serialVersionUID = 1L;
}
