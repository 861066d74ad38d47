package com.landetia.platform.event.service.api;

/**
 * An alert was acknowledged.
 */
public class AlertAcknowledgedEvent extends AlertBaseEvent {

    private static final long serialVersionUID = 1L;
}
