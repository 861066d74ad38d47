package com.landetia.platform.event.service.api;

/**
 * An event about a change of an alert of the Alert service; it names the alert by id.
 */
public abstract class AlertBaseEvent extends DtoEvent {

    private static final long serialVersionUID = 1L;

    private String alertId;

    public String getAlertId() {
        return alertId;
    }

    /**
     * Fills an alert event of kind E, the id of its alert included.
     */
    public static class AlertEventBuilder<E extends AlertBaseEvent> extends DtoEventBuilder<AlertEventBuilder<E>, E> {

        private final AlertBaseEvent event;

        public AlertEventBuilder(final E event) {
            super(event);
            this.event = event;
        }

        public AlertEventBuilder<E> alertId(final String alertId) {
            event.alertId = alertId;
            return this;
        }
    }
}
