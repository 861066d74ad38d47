package com.landetia.platform.event.service.api;

/**
 * An alert was created (older name of AlertCreatedEvent).
 */
public class AlertEvent extends AlertBaseEvent {

    private static final long serialVersionUID = 1L;
}
