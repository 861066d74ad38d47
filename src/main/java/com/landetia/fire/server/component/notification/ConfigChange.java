package com.landetia.fire.server.component.notification;

/**
 * Marker interface for config changes. See {@link DataflowAlertConfigChange} for an implementation example.
 */
public interface ConfigChange {
}
