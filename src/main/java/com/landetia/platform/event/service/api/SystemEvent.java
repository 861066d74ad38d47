package com.landetia.platform.event.service.api;

/**
 * An event raised by a system component (data flow, housekeeping, area monitoring, ...).
 */
public class SystemEvent extends DtoEvent {

    private static final long serialVersionUID = 1L;

    public static class SystemEventBuilder extends DtoEventBuilder<SystemEventBuilder, SystemEvent> {
        public SystemEventBuilder() {
            super(new SystemEvent());
        }
    }
}
