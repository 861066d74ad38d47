package com.landetia.platform.event.service.api;

/**
 * An alert was created (switched on).
 */
public class AlertCreatedEvent extends AlertBaseEvent {

    private static final long serialVersionUID = 1L;
}
