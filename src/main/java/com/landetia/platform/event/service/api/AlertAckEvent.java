package com.landetia.platform.event.service.api;

/**
 * An alert was acknowledged (older name of AlertAcknowledgedEvent).
 */
public class AlertAckEvent extends AlertBaseEvent {

    private static final long serialVersionUID = 1L;
}
