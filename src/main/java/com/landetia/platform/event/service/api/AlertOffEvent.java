package com.landetia.platform.event.service.api;

/**
 * An alert was switched off (older name of AlertInactivatedEvent).
 */
public class AlertOffEvent extends AlertBaseEvent {

    private static final long serialVersionUID = 1L;
}
